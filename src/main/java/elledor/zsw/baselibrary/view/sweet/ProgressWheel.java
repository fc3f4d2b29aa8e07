/*
 * Draws a turning arc by advancing an angle on each frame by the time since the last one, so the
 * speed stays the same whatever the frame rate. onSizeChanged fits the arc's square, and onDraw
 * advances, draws and asks for the next frame while the view is shown. A lastTime of 0 marks the
 * next frame as a fresh start with no advance.
 */
package elledor.zsw.baselibrary.view.sweet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate progress: an arc that turns around the view's centre while it is shown.
 */
public class ProgressWheel extends View {

    private static final int BAR_COLOR = 0xFFA5DC86;
    /** Degrees per second. */
    private static final float SPEED = 230f;
    private static final float SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private long lastTime;
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(BAR_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the stroke width is kept inside, so the stroke is not clipped at the edges.
        float inset = paint.getStrokeWidth() / 2;
        // The arc fits the largest centred square inside the padding: a 100×60 view with no
        // padding and a 4 px stroke gets bounds from 22,2 to 78,58.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        if (lastTime != 0) {
            // 230 degrees per second times the elapsed ms: a 16 ms frame adds 3.68°. The modulo
            // keeps angle below 360.
            angle = (angle + (now - lastTime) * SPEED / 1000f) % 360f;
        }
        lastTime = now;
        // drawArc counts from three o'clock, so the -90 starts the arc at twelve when angle is 0.
        canvas.drawArc(bounds, angle - 90f, SWEEP, false, paint);
        // Keeps redrawing every frame while shown; once hidden it stops and resets lastTime, so
        // the arc does not jump by the time spent hidden.
        if (isShown()) {
            postInvalidateOnAnimation();
        } else {
            lastTime = 0;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Restarts the frame loop when the view becomes visible again.
        if (visibility == VISIBLE) {
            lastTime = 0;
            invalidate();
        }
    }
}
