package elledor.zsw.baselibrary.view.swipe.load.header;

import android.content.Context;
import android.util.AttributeSet;

import elledor.zsw.baselibrary.view.swipe.load.SwipeTriggerLayout;

/**
 * Refresh header of layout_gif_header; the animated picture it holds plays by itself, so the
 * pull steps change nothing here.
 */
public class GifRefreshHeaderView extends SwipeTriggerLayout {

    public GifRefreshHeaderView(Context context) {
        this(context, null);
    }

    public GifRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
