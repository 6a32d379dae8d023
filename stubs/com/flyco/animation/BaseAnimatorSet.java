// Stand-in for Flyco Animation's BaseAnimatorSet: an enter or exit effect played as a plain Android AnimatorSet.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * An effect that a dialog plays on its content view when it shows or goes away. One instance may
 * be handed to several dialogs, so every run builds a fresh AnimatorSet.
 */
public abstract class BaseAnimatorSet {

    protected long duration = 300;
    protected AnimatorSet animatorSet;

    /** Adds the animators of this effect for the given view to {@link #animatorSet}. */
    public abstract void setAnimation(View view);

    /** Runs the effect on the view; the listener, if any, hears its end. */
    public void playOn(View view, Animator.AnimatorListener listener) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
