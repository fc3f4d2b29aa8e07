/*
 * Turns a date into a relative-age label by comparing it with the current clock. The text is
 * worked out once, when setDate is called, and the date is kept for getDate.
 */
package elledor.zsw.baselibrary.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows how long ago a date was: 刚刚 (under a minute), N分钟前, N小时前, N天前 (under 30 days), else the
 * date as yyyy-MM-dd. A null date shows nothing.
 */
public class TimeSinceTextView extends AppCompatTextView {

    /**
     * Durations in milliseconds, so they compare directly with the difference of the epoch times.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private Date date;

    public TimeSinceTextView(Context context) {
        super(context);
    }

    public TimeSinceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeSinceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
        if (date == null) {
            setText("");
            return;
        }
        long since = System.currentTimeMillis() - date.getTime();
        // Any gap under one minute, including a negative one for a date in the future, shows 刚刚.
        if (since < MINUTE) {
            setText("刚刚");
        } else if (since < HOUR) {
            setText(since / MINUTE + "分钟前");
        } else if (since < DAY) {
            // Integer division truncates: 90 minutes is 5,400,000 ms, and dividing by HOUR
            // (3,600,000) gives 1, so the label is 1小时前.
            setText(since / HOUR + "小时前");
        } else if (since < 30 * DAY) {
            setText(since / DAY + "天前");
        } else {
            // From 30 days on, a new formatter is built on each call to write the absolute date.
            setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
        }
    }
}
