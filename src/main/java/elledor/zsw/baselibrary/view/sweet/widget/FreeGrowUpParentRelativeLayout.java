package elledor.zsw.baselibrary.view.sweet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Container of the sweet sheet layouts; it does not clip its children, so content (the slider
 * icon) may grow out above it.
 */
public class FreeGrowUpParentRelativeLayout extends RelativeLayout {

    public FreeGrowUpParentRelativeLayout(Context context) {
        this(context, null);
    }

    public FreeGrowUpParentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }
}
