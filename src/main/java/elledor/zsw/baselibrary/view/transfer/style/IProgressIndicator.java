package elledor.zsw.baselibrary.view.transfer.style;

import android.widget.FrameLayout;

/**
 * Shows that the image of one page is still loading.
 */
public interface IProgressIndicator {

    /** Adds the indicator of page position to that page's frame. */
    void attach(int position, FrameLayout parent);

    /** The image of page position started loading. */
    void onStart(int position);

    /** The image of page position has loaded or failed. */
    void onFinish(int position);
}
