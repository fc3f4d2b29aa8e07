/*
 * Animation that applies no transform of its own and instead passes each frame's interpolated time
 * to an optional listener, so callers can run custom drawing off the standard animation clock.
 */
package elledor.zsw.baselibrary.custom.support;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class LinearAnimation extends Animation {

    private LinearAnimationListener mListener = null;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // With no listener set, frames still run but nothing is notified.
        if (mListener != null)
            mListener.applyTans(interpolatedTime);
    }

    public void setLinearAnimationListener(LinearAnimationListener listener) {
        mListener = listener;
    }

    public interface LinearAnimationListener {
        public void applyTans(float interpolatedTime);
    }
}
