package elledor.zsw.baselibrary.view.swipe.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the yanzhenjie_item_default row layout, holding the row content (swipe_content) and
 * its left / right menus (swipe_left, swipe_right); a plain frame.
 */
public class SwipeMenuLayout extends FrameLayout {

    public SwipeMenuLayout(Context context) {
        super(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
