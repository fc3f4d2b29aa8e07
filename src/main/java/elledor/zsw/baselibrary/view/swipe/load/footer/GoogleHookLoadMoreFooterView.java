package elledor.zsw.baselibrary.view.swipe.load.footer;

import android.content.Context;
import android.util.AttributeSet;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.swipe.load.SwipeTriggerLayout;
import elledor.zsw.baselibrary.view.swipe.load.drawable.google.GoogleCircleProgressView;

/**
 * Load-more footer of layout_google_hook_footer: the ring fills while pulled and turns while
 * loading.
 */
public class GoogleHookLoadMoreFooterView extends SwipeTriggerLayout {

    private GoogleCircleProgressView progressView;

    public GoogleHookLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public GoogleHookLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressView = findViewById(R.id.googleProgress);
    }

    @Override
    public void onMove(int distance, boolean reachedTrigger) {
        progressView.setProgress(getHeight() == 0 ? 1f : distance / (float) getHeight());
    }

    @Override
    public void onStart() {
        progressView.start();
    }

    @Override
    public void onReset() {
        progressView.stop();
        progressView.setProgress(0f);
    }
}
