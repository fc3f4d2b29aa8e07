package elledor.zsw.baselibrary.view.swipe.load.footer;

import android.content.Context;
import android.util.AttributeSet;

import elledor.zsw.baselibrary.view.swipe.load.header.GoogleCircleHookRefreshHeaderView;

/**
 * Load-more footer of layout_google_hook_footer: the refresh header's ring, filling while pulled
 * and turning while loading.
 */
public class GoogleHookLoadMoreFooterView extends GoogleCircleHookRefreshHeaderView {

    public GoogleHookLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public GoogleHookLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
