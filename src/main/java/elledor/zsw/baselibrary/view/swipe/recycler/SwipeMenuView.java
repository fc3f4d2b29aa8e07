package elledor.zsw.baselibrary.view.swipe.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A menu side (swipe_left / swipe_right) of SwipeMenuLayout: its menu items in a row.
 */
public class SwipeMenuView extends LinearLayout {

    public SwipeMenuView(Context context) {
        super(context);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
