/*
 * Moves a view upward as an Android animation by subtracting a fixed pixel step from its Y
 * position on every frame the framework applies. The elapsed fraction and interpolator are not
 * used in the step, so the total travel depends on the number of frames, not the duration.
 * Movement halts once Y falls below the limit.
 */
package com.ixletra.balloon_smasher.AR_BalloonSmasher;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ViewHeightAnimation extends Animation {
    /**
     * maxLimit is a minimum Y: the view moves only while its Y is at or above it. For example,
     * Y=100, limit 50 and step 30 give 100→70→40, and then movement stops.
     */
    int maxLimit=0, distance=0;
    private final View view;

    public ViewHeightAnimation(View view, int duaration, int maxHeight, int distance) {
        this.view = view;
        this.maxLimit = maxHeight;
        this.distance = distance;
        this.setDuration(duaration);
        System.out.println("duration : " + duaration);
        this.setInterpolator(new AccelerateDecelerateInterpolator());

    }

    /**
     * interpolatedTime is ignored, so each frame moves the view the same distance.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        // Move the view up by a fixed step until it reaches the upper limit
        if(view.getY() >= maxLimit)
            view.setY(view.getY()-distance);

    }

    @Override
    public boolean willChangeBounds() {
        // Tells the framework that this animation alters the view's bounds.
        return true;
    }

    @Override
    public boolean hasEnded() {
        System.out.println("ended : "+ super.hasEnded());
        return super.hasEnded();
    }

    @Override
    public void setAnimationListener(AnimationListener listener) {
        super.setAnimationListener(listener);
        System.out.println("animation listener");
    }
}
