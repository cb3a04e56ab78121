package com.ixletra.balloon_smasher.AR_BalloonSmasher;

import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.google.android.cameraview.AspectRatio;

/**
 * Picks the camera's aspect ratio; the hosting activity receives the choice through Listener.
 */
public class AspectRatioFragment extends DialogFragment {

    public interface Listener {
        void onAspectRatioSelected(@NonNull AspectRatio ratio);
    }
}
