package elledor.zsw.baselibrary.view.swipe.load;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the refresh headers and load-more footers of SwipeToLoadLayout, which tells them the
 * steps of a pull. Each step does nothing unless overridden.
 */
public abstract class SwipeTriggerLayout extends FrameLayout {

    public SwipeTriggerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While pulled by hand: distance pulled in pixels, and whether letting go now starts it.
     */
    public void onMove(int distance, boolean reachedTrigger) {
    }

    /** Refreshing / loading has started. */
    public void onStart() {
    }

    /** Refreshing / loading has finished; the view is about to slide away. */
    public void onComplete() {
    }

    /** Back at rest, out of sight. */
    public void onReset() {
    }
}
