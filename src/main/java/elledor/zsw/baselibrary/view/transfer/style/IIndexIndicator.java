package elledor.zsw.baselibrary.view.transfer.style;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows which image of the list the viewer is on.
 */
public interface IIndexIndicator {

    /** Adds the indicator's view to the viewer's root. */
    void attach(FrameLayout parent);

    /** The viewer is shown on viewPager; follow its page changes. */
    void onShow(ViewPager viewPager);

    /** The viewer is closing. */
    void onHide();
}
