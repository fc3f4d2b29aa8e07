package elledor.zsw.baselibrary.view.sweet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator slot of sweetsheet_layout_vp_sweet; it draws nothing of its own.
 */
public class IndicatorView extends View {

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
