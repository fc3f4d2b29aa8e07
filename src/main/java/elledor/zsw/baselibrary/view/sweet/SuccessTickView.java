/*
 * Draws a check mark from three points placed as fractions of the view's size, so it scales with
 * the view. startTickAnim drives progress from 0 to 1 over 500 ms and redraws on each step; onDraw
 * turns progress into how much of each stroke shows.
 */
package elledor.zsw.baselibrary.view.sweet;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The check mark of the success alert; startTickAnim() draws it stroke by stroke.
 */
public class SuccessTickView extends View {

    private static final int TICK_COLOR = 0xFFA5DC86;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0: nothing drawn, 1: the whole tick. */
    private float progress = 1f;

    public SuccessTickView(Context context) {
        this(context, null);
    }

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(TICK_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void startTickAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        // Each animation frame stores the value and redraws; calling startTickAnim again starts a
        // new animator from 0.
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Short stroke from (x1, y1) down to the corner (x2, y2), then the long one up to (x3, y3).
        float x1 = w * 0.25f, y1 = h * 0.52f;
        float x2 = w * 0.43f, y2 = h * 0.70f;
        float x3 = w * 0.77f, y3 = h * 0.33f;
        // The short stroke takes the first 35% of progress (175 ms of the 500), the long stroke
        // the rest.
        float split = 0.35f;
        if (progress <= split) {
            // progress 0.175 gives f = 0.5, half the short stroke.
            float f = progress / split;
            canvas.drawLine(x1, y1, x1 + (x2 - x1) * f, y1 + (y2 - y1) * f, paint);
        } else {
            // progress 0.675 gives f = (0.675 − 0.35) / 0.65 = 0.5: the short stroke whole and the
            // long stroke half drawn.
            float f = (progress - split) / (1f - split);
            canvas.drawLine(x1, y1, x2, y2, paint);
            canvas.drawLine(x2, y2, x2 + (x3 - x2) * f, y2 + (y3 - y2) * f, paint);
        }
    }
}
