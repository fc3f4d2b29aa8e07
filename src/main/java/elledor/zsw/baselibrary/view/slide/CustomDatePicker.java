/*
 * Keeps its gestures away from an enclosing pager. On each down event it reaches while
 * intercepting, it asks its parents not to intercept the rest of that gesture, then intercepts
 * exactly as DatePicker does.
 */
package elledor.zsw.baselibrary.view.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.DatePicker;

/**
 * A DatePicker that keeps its touch gestures: a pager around it does not take them as page swipes.
 */
public class CustomDatePicker extends DatePicker {

    public CustomDatePicker(Context context) {
        super(context);
    }

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        // Asking on down is enough, because a ViewGroup clears this request when the next gesture
        // begins.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
