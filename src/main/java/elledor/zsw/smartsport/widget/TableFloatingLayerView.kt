package elledor.zsw.smartsport.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay on the camera preview. Before training the user drags the four corner handles onto the
 * table's corners; while training the corners are fixed and the ball points of the latest frame
 * are drawn. Written in Java so that Kotlin callers can use both getTopLeftP() and topLeftP.
 */
public class TableFloatingLayerView extends View {

    private PointF topLeftP;
    private PointF bottomLeftP;
    private PointF bottomRightP;
    private PointF topRightP;

    /** True between startTraining and pauseTraining / reset; the corners cannot move then. */
    private boolean training = false;
    /** The corner being dragged, or null. */
    private PointF dragging;

    private final List<PointF> framePoints = new ArrayList<>();

    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path areaPath = new Path();
    private final float handleRadius;
    private final float ballRadius;

    public TableFloatingLayerView(Context context) {
        this(context, null);
    }

    public TableFloatingLayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableFloatingLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 16 * density;
        ballRadius = 5 * density;
        areaPaint.setColor(Color.GREEN);
        areaPaint.setStyle(Paint.Style.STROKE);
        areaPaint.setStrokeWidth(2 * density);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(2 * density);
        ballPaint.setColor(Color.parseColor("#FF8800"));
        ballPaint.setStyle(Paint.Style.FILL);
    }

    /** Places the four corner handles (view coordinates). */
    public void presetCheckArea(PointF topLeft, PointF bottomLeft, PointF bottomRight, PointF topRight) {
        topLeftP = new PointF(topLeft.x, topLeft.y);
        bottomLeftP = new PointF(bottomLeft.x, bottomLeft.y);
        bottomRightP = new PointF(bottomRight.x, bottomRight.y);
        topRightP = new PointF(topRight.x, topRight.y);
        invalidate();
    }

    public PointF getTopLeftP() {
        return topLeftP;
    }

    public PointF getBottomLeftP() {
        return bottomLeftP;
    }

    public PointF getBottomRightP() {
        return bottomRightP;
    }

    public PointF getTopRightP() {
        return topRightP;
    }

    /**
     * Fixes the corners and starts training. Refused (false) unless all four corners are set,
     * opposite edges do not cross and the shape is a table seen in perspective (a trapezoid).
     */
    public boolean startTraining() {
        if (topLeftP == null || bottomLeftP == null || bottomRightP == null || topRightP == null) {
            return false;
        }
        boolean valid = PointUtils.INSTANCE.isNotCrossArea(topLeftP, bottomLeftP, bottomRightP, topRightP)
                && PointUtils.INSTANCE.isTrapezoid(topLeftP, bottomLeftP, bottomRightP, topRightP);
        training = valid;
        dragging = null;
        invalidate();
        return valid;
    }

    /** Stops training; the corners can be moved again and the drawn points stay. */
    public void pauseTraining() {
        training = false;
        invalidate();
    }

    /** Stops training and clears the ball points; with clearArea the corners are removed too. */
    public void reset(boolean clearArea) {
        training = false;
        dragging = null;
        framePoints.clear();
        if (clearArea) {
            topLeftP = null;
            bottomLeftP = null;
            bottomRightP = null;
            topRightP = null;
        }
        invalidate();
    }

    public void clearLastFramePoints() {
        framePoints.clear();
        invalidate();
    }

    public void addPingPongPoints(List<PointF> points) {
        if (points != null) {
            framePoints.addAll(points);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (training) {
            return super.onTouchEvent(event);
        }
        PointF touch = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = cornerAt(touch);
                if (dragging != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging != null) {
                    dragging.set(clamp(touch.x, getWidth()), clamp(touch.y, getHeight()));
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null) {
                    dragging = null;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private PointF cornerAt(PointF touch) {
        PointF[] corners = {topLeftP, bottomLeftP, bottomRightP, topRightP};
        for (PointF corner : corners) {
            if (corner != null && PointUtils.INSTANCE.isInCircle(touch, corner, handleRadius * 2)) {
                return corner;
            }
        }
        return null;
    }

    private static float clamp(float value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (topLeftP != null && bottomLeftP != null && bottomRightP != null && topRightP != null) {
            areaPath.reset();
            areaPath.moveTo(topLeftP.x, topLeftP.y);
            areaPath.lineTo(bottomLeftP.x, bottomLeftP.y);
            areaPath.lineTo(bottomRightP.x, bottomRightP.y);
            areaPath.lineTo(topRightP.x, topRightP.y);
            areaPath.close();
            canvas.drawPath(areaPath, areaPaint);
            if (!training) {
                canvas.drawCircle(topLeftP.x, topLeftP.y, handleRadius, handlePaint);
                canvas.drawCircle(bottomLeftP.x, bottomLeftP.y, handleRadius, handlePaint);
                canvas.drawCircle(bottomRightP.x, bottomRightP.y, handleRadius, handlePaint);
                canvas.drawCircle(topRightP.x, topRightP.y, handleRadius, handlePaint);
            }
        }
        for (PointF p : framePoints) {
            canvas.drawCircle(p.x, p.y, ballRadius, ballPaint);
        }
    }
}
