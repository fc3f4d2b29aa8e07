/*
 * Wraps a Techniques entry in a composer. Its playOn builds that animation for a view, sets a
 * one-second duration and starts it, returning the running Animator.
 */
package elledor.zsw.baselibrary.view.animations.lib;

import android.animation.Animator;
import android.view.View;

/**
 * Plays a Techniques animation on a view: {@code YoYo.with(Techniques.Shake).playOn(view)}.
 */
public class YoYo {

    private static final long DEFAULT_DURATION = 1000;

    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(technique);
    }

    public static class AnimationComposer {
        private final Techniques technique;

        AnimationComposer(Techniques technique) {
            this.technique = technique;
        }

        /**
         * Each call creates a new animator, so playing on several views runs them independently.
         */
        public Animator playOn(View target) {
            Animator animator = technique.create(target);
            animator.setDuration(DEFAULT_DURATION);
            animator.start();
            return animator;
        }
    }
}
