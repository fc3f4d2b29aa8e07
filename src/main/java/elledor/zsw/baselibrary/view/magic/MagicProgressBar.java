/*
 * Draws a horizontal bar with semicircular ends. A translucent white track fills the whole view,
 * then an orange bar from the left covers the fraction percent of the width. percent is worked out
 * once in the constructor from android:max and android:progress, so only the layout values set how
 * full the bar is.
 */
package elledor.zsw.baselibrary.view.magic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat, fully rounded horizontal progress bar. The part filled is android:progress out of
 * android:max (100 by default) from the layout.
 */
public class MagicProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percent;

    public MagicProgressBar(Context context) {
        this(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        fillPaint.setColor(Color.parseColor("#FF8800"));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.max, android.R.attr.progress});
            int max = a.getInt(0, 100);
            int progress = a.getInt(1, 0);
            a.recycle();
            // The fraction is clamped to 0..1, for example max 200 and progress 50 give 0.25, and
            // progress 300 gives 1. A max of 0 or less gives 0, which avoids dividing by zero.
            percent = max > 0 ? Math.max(0f, Math.min(1f, progress / (float) max)) : 0f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (percent > 0) {
            // The fill keeps the full height but only percent of the width, for example 400 px
            // wide at 0.25 gives 100 px.
            rect.set(0, 0, getWidth() * percent, getHeight());
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}
