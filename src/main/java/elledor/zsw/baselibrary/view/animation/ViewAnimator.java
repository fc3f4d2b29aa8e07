package elledor.zsw.baselibrary.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Fluent view animation over android.animation:
 * {@code ViewAnimator.animate(view).alpha(1f, 0f).duration(1000).onStop(...).start()}.
 */
public class ViewAnimator {

    /** Called once the animation has ended or been cancelled. */
    public interface OnStop {
        void onStop();
    }

    private final AnimatorSet animatorSet = new AnimatorSet();
    private OnStop onStop;

    private ViewAnimator() {
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Read at the end, so a listener given after start() is still called.
                if (onStop != null) {
                    onStop.onStop();
                }
            }
        });
    }

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(new ViewAnimator(), views);
    }

    public ViewAnimator onStop(OnStop onStop) {
        this.onStop = onStop;
        return this;
    }

    /**
     * Collects the property animations of the views; start() plays them together.
     */
    public static class AnimationBuilder {
        private final ViewAnimator viewAnimator;
        private final View[] views;
        private final List<Animator> animators = new ArrayList<>();
        private long duration = 300;

        AnimationBuilder(ViewAnimator viewAnimator, View[] views) {
            this.viewAnimator = viewAnimator;
            this.views = views;
        }

        /**
         * Animates the alpha through values, e.g. (1f, 0f) fades out.
         */
        public AnimationBuilder alpha(float... values) {
            for (View view : views) {
                animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, values));
            }
            return this;
        }

        public AnimationBuilder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationBuilder onStop(OnStop onStop) {
            viewAnimator.onStop(onStop);
            return this;
        }

        public ViewAnimator start() {
            viewAnimator.animatorSet.playTogether(animators);
            viewAnimator.animatorSet.setDuration(duration);
            viewAnimator.animatorSet.start();
            return viewAnimator;
        }
    }
}
