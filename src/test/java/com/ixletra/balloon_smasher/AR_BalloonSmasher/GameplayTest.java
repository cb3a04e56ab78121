/*
 * Plays the AR game screen frame by frame under Robolectric with the camera granted, counting
 * balloons and butterflies as ImageViews appear in the main layout. The tests cover start-up
 * logging, wave sizes and timing, the tiered rise of side balloons, game over by a butterfly, the
 * finish, back and replay paths, the saved high score, stopping the wave loop on close, and
 * randInt's bounds. The helpers share the seen set, so a view counts as new only the first time it
 * is found, and playToGameOver chains twelve waves into a whole game.
 */
package com.ixletra.balloon_smasher.AR_BalloonSmasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixletra.balloon_smasher.BalloonSmasherMainActivity;
import com.ixletra.balloon_smasher.R;
import com.ixletra.balloon_smasher.SharedPreferenceManager;
import com.ixletra.balloon_smasher.scheduler.SampleAlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Jobs 2, 4, 5 and 6 and the high score: the game screen as it runs, a frame at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class GameplayTest {

    private BalloonSmasherActivity activity;
    private RelativeLayout layout;
    private Button score;
    /**
     * Holds every ImageView that nextWave has already reported; JUnit makes a new test instance
     * for each test, so this set starts empty every time.
     */
    private final Set<View> seen = new HashSet<>();

    @Before
    public void openGame() {
        // Frames come only as the clock moves, so the waves' endless animations can't stall idling.
        ShadowChoreographer.setPaused(true);
        // Granted so the screen opens its camera instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(BalloonSmasherActivity.class).setup().get();
        layout = activity.findViewById(R.id.main_layout);
        score = activity.findViewById(R.id.score);
    }

    /** Lets time pass a frame at a time until the next wave comes; returns the views it added. */
    private List<ImageView> nextWave() {
        // Checks before advancing the clock, so views already present count as the first wave.
        // After 400 frames of 16 ms (6.4 s) with no new view, it returns an empty list, which
        // tests use to prove that no wave came.
        for (int frame = 0; frame < 400; frame++) {
            List<ImageView> added = new ArrayList<>();
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                // Set.add is false for a view seen before, so balloons still rising from earlier
                // waves are skipped.
                if (child instanceof ImageView && seen.add(child)) {
                    added.add((ImageView) child);
                }
            }
            if (!added.isEmpty()) {
                return added;
            }
            pass(16);
        }
        return new ArrayList<>();
    }

    /**
     * Advances the main looper's clock and runs whatever falls due, including the frames of the
     * paused choreographer.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Splits a wave by drawable: a view with a drawable is taken as a balloon, and one without as
     * a butterfly.
     */
    private static List<ImageView> pick(List<ImageView> views, boolean balloons) {
        List<ImageView> kept = new ArrayList<>();
        for (ImageView view : views) {
            if ((view.getDrawable() != null) == balloons) {
                kept.add(view);
            }
        }
        return kept;
    }

    private int score() {
        // Reads the score button's text, which must hold a plain integer.
        return Integer.parseInt(score.getText().toString());
    }

    /** Plays to wave 12, popping every balloon when pop is set, and taps one of its butterflies. */
    private DialogFragment playToGameOver(boolean pop) {
        // Waves 1 to 11 must carry balloons only. Popping all of them gives 1 + 2 + 9 × 3 = 30
        // points, the high score expected later.
        for (int wave = 1; wave < 12; wave++) {
            List<ImageView> views = nextWave();
            assertTrue("no butterflies before wave 12", pick(views, false).isEmpty());
            for (ImageView balloon : pop ? pick(views, true) : new ArrayList<ImageView>()) {
                balloon.performClick();
            }
        }
        List<ImageView> butterflies = pick(nextWave(), false);
        // Wave 12 carries two or three butterflies; tapping one ends the game, and one more frame
        // lets the dialog show.
        assertTrue(butterflies.size() == 2 || butterflies.size() == 3);
        butterflies.get(0).performClick();
        pass(16);
        // This dialog is a framework DialogFragment, so it is found through getFragmentManager
        // rather than the support manager.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void gameScreenOpensWithOneScreenViewAnAdRequestAndTheFirstWave() {
        // Exactly one tracker log and one ad log show that each is sent once on opening.
        assertEquals(1, ShadowLog.getLogsForTag("Tracker").size());
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("Balloon Smasher AR camera"));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(1, pick(nextWave(), true).size());
    }

    @Test
    public void wavesBringOneTwoThenThreeBalloonsEachAfterMaxDelayAndATapScores() {
        int[] expected = {1, 2, 3, 3, 3};
        for (int wave = 0; wave < expected.length; wave++) {
            // maxDelay is read before waiting, since the screen may change it as the game goes on.
            int delay = activity.maxDelay;
            long before = SystemClock.uptimeMillis();
            List<ImageView> balloons = pick(nextWave(), true);
            // The first wave is already there on opening, so only later waves are timed, and each
            // must land within one 16 ms frame of the delay.
            if (wave > 0) {
                long waited = SystemClock.uptimeMillis() - before;
                assertTrue("waited " + waited + " for " + delay, waited > delay - 16 && waited <= delay + 16);
            }
            assertEquals(expected[wave], balloons.size());
            for (ImageView balloon : balloons) {
                int was = score();
                balloon.performClick();
                assertEquals(was + 1, score());
                // A popped balloon must leave the layout at once.
                assertNull(balloon.getParent());
            }
        }
    }

    @Test
    public void sideBalloonsRiseFasterFromScore15AndAgainFrom20() {
        Set<Integer> tiersSeen = new HashSet<>();
        Set<Long> fastestDurations = new HashSet<>();
        // Stops when the fastest tier has shown as many distinct durations as heightVariation has
        // entries, or after 80 waves.
        for (int wave = 1; wave <= 80 && fastestDurations.size() < activity.heightVariation.length; wave++) {
            int before = score();
            List<ImageView> balloons = pick(nextWave(), true);
            // The tier comes from the score before the wave: below 15 it is 10, with 17 points it
            // is 15, and with 20 or more it is 20.
            int tier = before >= 20 ? 20 : before >= 15 ? 15 : 10;
            List<ImageView> fastest = new ArrayList<>();
            // Index 0 is skipped, so only the later balloons are checked as side balloons, and
            // only those animated by ViewHeightAnimation.
            for (ImageView side : balloons.subList(1, balloons.size())) {
                if (side.getAnimation() instanceof ViewHeightAnimation) {
                    assertEquals(tier, ((ViewHeightAnimation) side.getAnimation()).distance);
                    tiersSeen.add(tier);
                    if (tier == 20) {
                        fastest.add(side);
                        fastestDurations.add(side.getAnimation().getDuration());
                    }
                }
            }
            if (!fastest.isEmpty()) {
                // A missed balloon of the fastest tier is gone within the slowest tier's longest rise.
                for (int frame = 0; frame < (activity.durationVariation[2] + 200) / 16; frame++) {
                    pass(16);
                }
                for (ImageView side : fastest) {
                    assertNull(side.getParent());
                }
            }
            // Pop up to 15 and stay there until that tier has risen, then up to 20.
            int target = tiersSeen.contains(15) ? 20 : 15;
            for (ImageView balloon : balloons) {
                if (score() < target) {
                    balloon.performClick();
                }
            }
        }
        assertEquals(3, tiersSeen.size());
    }

    @Test
    public void aButterflyTapEndsTheGameWithAFixedDialogAndNoFurtherWave() {
        DialogFragment dialog = playToGameOver(false);
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(dialog.isCancelable());
        // Ten seconds with no wave, followed by nextWave's own 6.4 s, show that the loop stopped
        // at game over.
        pass(10000);
        assertTrue(nextWave().isEmpty());
    }

    @Test
    public void finishAndBackCloseTheGameAndOpenTheMenuWithoutSplash() {
        playToGameOver(false).getDialog().findViewById(R.id.finish).performClick();
        assertTrue(activity.isFinishing());
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(BalloonSmasherMainActivity.class.getName(), menu.getComponent().getClassName());
        // The menu is reopened with splash=false so that Play shows at once.
        assertFalse(menu.getBooleanExtra("splash", true));

        // A second screen checks the back key on its own, apart from the game-over path.
        BalloonSmasherActivity other = Robolectric.buildActivity(BalloonSmasherActivity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
        menu = shadowOf(other).getNextStartedActivity();
        assertEquals(BalloonSmasherMainActivity.class.getName(), menu.getComponent().getClassName());
        assertFalse(menu.getBooleanExtra("splash", true));
    }

    @Test
    public void replayStartsAgainFromZeroWithOneBalloonAndANewAd() {
        playToGameOver(true).getDialog().findViewById(R.id.replay).performClick();
        assertEquals(0, score());
        // A second ad log shows that replay requests a fresh ad.
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
        List<ImageView> balloons = pick(nextWave(), true);
        assertEquals(1, balloons.size());
        balloons.get(0).performClick();
        assertEquals(1, score());
    }

    @Test
    public void gameOverKeepsTheBestScoreAsHighScore() {
        playToGameOver(true).getDialog().findViewById(R.id.replay).performClick();
        SharedPreferenceManager preferences = new SharedPreferenceManager(activity);
        preferences.connectDB();
        // 30 is the sum from popping every balloon of waves 1 to 11.
        assertEquals(30, preferences.getInt("high_score"));

        SampleAlarmReceiver reminder = new SampleAlarmReceiver();
        Set<String> texts = new HashSet<>();
        // Fires 100 times because the reminder picks its text at random; notification i is the
        // i-th post.
        for (int i = 0; i < 100; i++) {
            reminder.onReceive(activity, new Intent());
            NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            texts.add(shadowOf(manager).getNotification(i).extras.getString(Notification.EXTRA_TEXT));
        }
        assertTrue(texts.contains("Let's break highscore 30 today!"));

        // A later game that ends at 0 points must leave the stored best unchanged.
        playToGameOver(false);
        assertEquals(30, preferences.getInt("high_score"));
    }

    @Test
    public void closingEitherGameScreenStopsItsWaveLoop() {
        // Runs the same check on both game screens; seen carries over, so the first screen's views
        // are not taken for the second screen's wave.
        for (Class<? extends AppCompatActivity> screen : Arrays.asList(BalloonSmasherActivity.class, BalloonSmasher.class)) {
            ActivityController<? extends AppCompatActivity> game = Robolectric.buildActivity(screen).setup();
            layout = game.get().findViewById(R.id.main_layout);
            assertFalse(nextWave().isEmpty());
            // After destroy, 6.4 s with no new view shows that the wave loop stopped.
            game.pause().stop().destroy();
            assertTrue(nextWave().isEmpty());
        }
    }

    @Test
    public void randIntKeepsBothBoundsAndRejectsAnEmptyRange() {
        Set<Integer> drawn = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            // With 200 draws from a two-value range, getting both values is near certain, which
            // shows that both bounds are inclusive.
            drawn.add(BalloonSmasherActivity.randInt(2, 3));
        }
        assertEquals(new HashSet<>(Arrays.asList(2, 3)), drawn);
        assertEquals(5, BalloonSmasherActivity.randInt(5, 5));
        // A lower bound above the upper bound is expected to throw.
        assertThrows(IllegalArgumentException.class, () -> BalloonSmasherActivity.randInt(3, 2));
    }
}
