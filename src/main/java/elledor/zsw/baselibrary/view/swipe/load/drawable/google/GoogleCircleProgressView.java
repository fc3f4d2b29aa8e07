/*
 * Draws one stroked arc, centred in the view, from two fields: progress sets how far the arc
 * sweeps and rotation sets where it starts. setProgress clamps its argument and redraws, for pull
 * feedback. start() fixes the sweep at three quarters and runs an endless ValueAnimator that
 * advances rotation until stop() cancels it and sets rotation back to 0. Detaching calls stop, so
 * the spinner does not keep running after the view is gone.
 */
package elledor.zsw.baselibrary.view.swipe.load.drawable.google;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Google style progress ring: setProgress draws that share of the ring (while pulling), start()
 * turns a three-quarter ring until stop().
 */
public class GoogleCircleProgressView extends View {

    private static final int RING_COLOR = 0xFF4285F4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private float rotation;
    private ValueAnimator spinner;

    public GoogleCircleProgressView(Context context) {
        this(context, null);
    }

    public GoogleCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(RING_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A stroke 3 dp wide, converted to pixels by the screen density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param progress 0 to 1; values above 1 draw the full ring
     */
    public void setProgress(float progress) {
        // For example, 1.4 is drawn as 1 (the full ring) and -0.2 as 0 (nothing).
        this.progress = Math.max(0f, Math.min(progress, 1f));
        invalidate();
    }

    public void start() {
        // Stopping first keeps a repeated start() from leaving an older spinner running unseen.
        stop();
        progress = 0.75f;
        spinner = ValueAnimator.ofFloat(0f, 360f);
        // One full turn each second, at constant speed, repeated without end.
        spinner.setDuration(1000);
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.setInterpolator(new LinearInterpolator());
        spinner.addUpdateListener(a -> {
            rotation = (float) a.getAnimatedValue();
            invalidate();
        });
        spinner.start();
    }

    public void stop() {
        if (spinner != null) {
            spinner.cancel();
            spinner = null;
        }
        rotation = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring sits in the largest centred square, inset by the stroke width so the stroke's
        // rounded edges stay inside the view.
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        // On a Canvas 0 degrees points to the right, so subtracting 90 starts the arc at the top
        // before rotation is added.
        canvas.drawArc(bounds, rotation - 90f, progress * 360f, false, paint);
    }
}
