/*
 * Turns the header's icon to follow the pull, one degree per pixel pulled. onStart spins it
 * without end through spin(), and onReset cancels the spin and sets the angle back to 0. spin() is
 * package-visible so JdRefreshHeaderView can use the same animation.
 */
package elledor.zsw.baselibrary.view.swipe.load.header;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.swipe.load.SwipeTriggerLayout;

/**
 * Refresh header of layout_google_header: the icon turns with the pull and spins while
 * refreshing.
 */
public class GoogleRefreshHeaderView extends SwipeTriggerLayout {

    private ImageView ivRefresh;
    private ObjectAnimator spinner;

    public GoogleRefreshHeaderView(Context context) {
        this(context, null);
    }

    public GoogleRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivRefresh = findViewById(R.id.ivRefresh);
    }

    @Override
    public void onMove(int distance, boolean reachedTrigger) {
        // A 90 px pull turns the icon a quarter turn.
        ivRefresh.setRotation(distance);
    }

    @Override
    public void onStart() {
        spinner = spin(ivRefresh);
    }

    @Override
    public void onReset() {
        // The spinner is null when the pull was released short and no refresh started.
        if (spinner != null) {
            spinner.cancel();
            spinner = null;
        }
        ivRefresh.setRotation(0f);
    }

    /** Turns view round and round until the returned animator is cancelled. */
    static ObjectAnimator spin(View view) {
        // Starting from the current angle lets the spin carry on from where the pull left the
        // icon; 800 ms per turn at constant speed.
        float from = view.getRotation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, from, from + 360f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        return animator;
    }
}
