package com.ixletra.balloon_smasher.AR_BalloonSmasher;

import android.support.annotation.NonNull;

import com.google.android.cameraview.AspectRatio;

/**
 * Holds the interface through which a game screen receives a chosen aspect ratio.
 */
public class AspectRatioFragment {

    public interface Listener {
        void onAspectRatioSelected(@NonNull AspectRatio ratio);
    }
}
