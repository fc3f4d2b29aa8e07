/*
 * Scales the header's figure with the pull, from nothing up to full size at the view's height.
 * onStart sets it to full size, shows the speed lines and spins the figure using
 * GoogleRefreshHeaderView.spin. onReset cancels the spin, sets the angle back to 0 and hides the
 * lines again.
 */
package elledor.zsw.baselibrary.view.swipe.load.header;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.swipe.load.SwipeTriggerLayout;

/**
 * Refresh header of layout_jd_header: the figure grows with the pull; while refreshing the
 * speed lines show and the figure spins.
 */
public class JdRefreshHeaderView extends SwipeTriggerLayout {

    private ImageView ivRefresh;
    private ImageView ivSpeed;
    private ObjectAnimator spinner;

    public JdRefreshHeaderView(Context context) {
        this(context, null);
    }

    public JdRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivRefresh = findViewById(R.id.ivRefresh);
        ivSpeed = findViewById(R.id.ivSpeed);
        // Resetting at inflation hides the speed lines before the first pull.
        onReset();
    }

    @Override
    public void onMove(int distance, boolean reachedTrigger) {
        // With a height of 100, a 40 px pull scales the figure to 0.4, and anything from 100 px on
        // stays at 1. A height of 0 gives full size.
        float scale = getHeight() == 0 ? 1f : Math.min(1f, distance / (float) getHeight());
        ivRefresh.setScaleX(scale);
        ivRefresh.setScaleY(scale);
    }

    @Override
    public void onStart() {
        // Full size is set here because setRefreshing(true) can start a refresh without any onMove
        // having grown the figure.
        ivRefresh.setScaleX(1f);
        ivRefresh.setScaleY(1f);
        ivSpeed.setVisibility(VISIBLE);
        spinner = GoogleRefreshHeaderView.spin(ivRefresh);
    }

    @Override
    public void onReset() {
        if (spinner != null) {
            spinner.cancel();
            spinner = null;
        }
        // The scale is not changed here; the next pull's onMove sets it again.
        ivRefresh.setRotation(0f);
        ivSpeed.setVisibility(GONE);
    }
}
