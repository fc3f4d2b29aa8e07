package elledor.zsw.baselibrary.view.times;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One month of the calendar: its title above a {@link CalendarGridView}, stacked vertically.
 */
public class MonthView extends LinearLayout {

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
