/*
 * Keeps its gestures away from an enclosing pager. At each down event seen while intercepting, it
 * asks its parents not to intercept the rest of that gesture, and otherwise intercepts as
 * TimePicker does.
 */
package elledor.zsw.baselibrary.view.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.TimePicker;

/**
 * A TimePicker that keeps its touch gestures: a pager around it does not take them as page swipes.
 */
public class CustomTimePicker extends TimePicker {

    public CustomTimePicker(Context context) {
        super(context);
    }

    public CustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        // Once per gesture is enough, since a ViewGroup resets this request at the next down
        // event.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
