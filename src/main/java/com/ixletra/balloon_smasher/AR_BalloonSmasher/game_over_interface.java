/*
 * Host-activity callbacks for the game-over dialog's finish and replay buttons.
 */
package com.ixletra.balloon_smasher.AR_BalloonSmasher;

public interface game_over_interface {
    void game_finish();
    void game_reply();
}
