/*
 * Rotates the footer's icon to follow the pull, one degree per pixel pulled, with the sign flipped
 * so it turns the other way from GoogleRefreshHeaderView's icon. onStart starts an endless spin
 * from the current angle; onReset cancels it and sets the angle back to 0. onComplete is not
 * overridden, so the icon keeps spinning through the done delay until the reset.
 */
package elledor.zsw.baselibrary.view.swipe.load.footer;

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
 * Load-more footer of layout_google_footer: the icon turns with the pull and spins while
 * loading.
 */
public class GoogleLoadMoreFooterView extends SwipeTriggerLayout {

    private ImageView ivLoadMore;
    private ObjectAnimator spinner;

    public GoogleLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public GoogleLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivLoadMore = findViewById(R.id.ivLoadMore);
    }

    @Override
    public void onMove(int distance, boolean reachedTrigger) {
        // A 45 px pull turns the icon to -45 degrees.
        ivLoadMore.setRotation(-distance);
    }

    @Override
    public void onStart() {
        // The spin starts from the angle the pull left, so the icon does not jump when loading
        // begins.
        float from = ivLoadMore.getRotation();
        spinner = ObjectAnimator.ofFloat(ivLoadMore, View.ROTATION, from, from + 360f);
        // 800 ms per full turn, at constant speed.
        spinner.setDuration(800);
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.setInterpolator(new LinearInterpolator());
        spinner.start();
    }

    @Override
    public void onReset() {
        // The spinner can be null because onReset also arrives after a short pull that never
        // started loading.
        if (spinner != null) {
            spinner.cancel();
            spinner = null;
        }
        ivLoadMore.setRotation(0f);
    }
}
