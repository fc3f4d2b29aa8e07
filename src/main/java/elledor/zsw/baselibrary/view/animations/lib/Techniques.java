package elledor.zsw.baselibrary.view.animations.lib;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Ready-made attention animations for YoYo.
 */
public enum Techniques {
    /** Shakes the view sideways, each swing smaller than the one before. */
    Shake {
        @Override
        Animator create(View target) {
            return ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
        }
    };

    abstract Animator create(View target);
}
