/*
 * Passes each pull step on to its GoogleCircleProgressView child. onMove fills the ring by the
 * share of the view's height that has been pulled, onStart spins it, and onReset stops it and
 * empties it. GoogleHookLoadMoreFooterView extends this class to use it as a footer.
 */
package elledor.zsw.baselibrary.view.swipe.load.header;

import android.content.Context;
import android.util.AttributeSet;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.swipe.load.SwipeTriggerLayout;
import elledor.zsw.baselibrary.view.swipe.load.drawable.google.GoogleCircleProgressView;

/**
 * Refresh header of layout_google_hook_header: the ring fills while pulled and turns while
 * refreshing.
 */
public class GoogleCircleHookRefreshHeaderView extends SwipeTriggerLayout {

    private GoogleCircleProgressView progressView;

    public GoogleCircleHookRefreshHeaderView(Context context) {
        this(context, null);
    }

    public GoogleCircleHookRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressView = findViewById(R.id.googleProgress);
    }

    @Override
    public void onMove(int distance, boolean reachedTrigger) {
        // With a height of 120, a 60 px pull draws half the ring; from 120 px on, setProgress
        // clamps it to a full ring. A height of 0 draws the full ring.
        progressView.setProgress(getHeight() == 0 ? 1f : distance / (float) getHeight());
    }

    @Override
    public void onStart() {
        progressView.start();
    }

    @Override
    public void onReset() {
        // Stop comes first because start() set the sweep to three quarters; the setProgress(0)
        // call afterwards empties the ring.
        progressView.stop();
        progressView.setProgress(0f);
    }
}
