/*
 * Holds four corner points in view coordinates, placed by presetCheckArea, moved by dragging while
 * not training, and checked by startTraining before they are locked. The training flag decides
 * both whether touches move corners and whether the handles are drawn. Ball points arrive through
 * addPingPongPoints and build up in framePoints until clearLastFramePoints or reset empties them.
 * onDraw paints the quadrilateral, the handles while unlocked, and every stored point.
 */
package elledor.zsw.smartsport.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Overlay on the camera preview. Before training the user drags the four corner handles onto the
 * table's corners; while training the corners are fixed and the ball points of the latest frame
 * are drawn.
 */
class TableFloatingLayerView : View {

    /**
     * The corners are null until presetCheckArea runs and again after reset(true); other code can
     * read them, but only this class replaces them, and a drag moves these same objects in place.
     */
    var topLeftP: PointF? = null
        private set
    var bottomLeftP: PointF? = null
        private set
    var bottomRightP: PointF? = null
        private set
    var topRightP: PointF? = null
        private set

    /** True between startTraining and pauseTraining / reset; the corners cannot move then. */
    private var training = false
    /** The corner being dragged, or null. */
    private var dragging: PointF? = null

    /**
     * Appended to rather than replaced, so points from earlier calls stay on screen until
     * clearLastFramePoints or reset.
     */
    private val framePoints = ArrayList<PointF>()

    /**
     * Sizes are given in dp and turned into pixels here: a 16 dp handle ring, a 5 dp ball dot and
     * 2 dp lines.
     */
    private val density = resources.displayMetrics.density
    private val areaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GREEN
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val ballPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF8800")
        style = Paint.Style.FILL
    }
    private val areaPath = Path()
    private val handleRadius = 16 * density
    private val ballRadius = 5 * density

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Places the four corner handles (view coordinates). */
    fun presetCheckArea(topLeft: PointF, bottomLeft: PointF, bottomRight: PointF, topRight: PointF) {
        // Copies, so dragging, which calls set on the stored points, never moves the caller's
        // PointF objects.
        topLeftP = PointF(topLeft.x, topLeft.y)
        bottomLeftP = PointF(bottomLeft.x, bottomLeft.y)
        bottomRightP = PointF(bottomRight.x, bottomRight.y)
        topRightP = PointF(topRight.x, topRight.y)
        invalidate()
    }

    /**
     * Fixes the corners and starts training. Refused (false) unless all four corners are set,
     * opposite edges do not cross and the shape is a table seen in perspective (a trapezoid).
     */
    fun startTraining(): Boolean {
        val topLeft = topLeftP ?: return false
        val bottomLeft = bottomLeftP ?: return false
        val bottomRight = bottomRightP ?: return false
        val topRight = topRightP ?: return false
        val valid = PointUtils.isNotCrossArea(topLeft, bottomLeft, bottomRight, topRight)
                && PointUtils.isTrapezoid(topLeft, bottomLeft, bottomRight, topRight)
        // training takes the result of the check, so a refused shape leaves the corners movable.
        training = valid
        // Drops any drag in progress, so a MOVE arriving after a later pause without a new DOWN
        // cannot move a stale corner.
        dragging = null
        invalidate()
        return valid
    }

    /** Stops training; the corners can be moved again and the drawn points stay. */
    fun pauseTraining() {
        training = false
        invalidate()
    }

    /** Stops training and clears the ball points; with clearArea the corners are removed too. */
    fun reset(clearArea: Boolean) {
        training = false
        dragging = null
        framePoints.clear()
        if (clearArea) {
            topLeftP = null
            bottomLeftP = null
            bottomRightP = null
            topRightP = null
        }
        invalidate()
    }

    fun clearLastFramePoints() {
        framePoints.clear()
        invalidate()
    }

    fun addPingPongPoints(points: List<PointF>?) {
        if (points != null) {
            framePoints.addAll(points)
        }
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (training) {
            // While training, touches go to the default View handling and no corner can move.
            return super.onTouchEvent(event)
        }
        val touch = PointF(event.x, event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A DOWN away from every handle leaves dragging null and falls through to the
                // default handling.
                dragging = cornerAt(touch)
                if (dragging != null) {
                    // Returning true on DOWN is what brings the following MOVE and UP events here;
                    // the parent is told not to take over the gesture during the drag.
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val corner = dragging
                if (corner != null) {
                    // Clamping keeps the corner inside the view: on a 1080 px wide view, x = -20
                    // becomes 0 and x = 1200 becomes 1080.
                    corner.set(clamp(touch.x, width), clamp(touch.y, height))
                    invalidate()
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The corner keeps its last clamped position; its shape is not checked until
                // startTraining.
                if (dragging != null) {
                    dragging = null
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun cornerAt(touch: PointF): PointF? {
        // Corners are tried in the order topLeft, bottomLeft, bottomRight, topRight, so where hit
        // areas overlap the first one wins; the hit radius passed is twice the drawn handle
        // radius.
        return listOf(topLeftP, bottomLeftP, bottomRightP, topRightP).firstOrNull {
            it != null && PointUtils.isInCircle(touch, it, handleRadius * 2)
        }
    }

    private fun clamp(value: Float, max: Int): Float {
        return Math.max(0f, Math.min(value, max.toFloat()))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val topLeft = topLeftP
        val bottomLeft = bottomLeftP
        val bottomRight = bottomRightP
        val topRight = topRightP
        // The area is drawn only once all four corners exist; the ball points below are drawn
        // either way.
        if (topLeft != null && bottomLeft != null && bottomRight != null && topRight != null) {
            areaPath.reset()
            areaPath.moveTo(topLeft.x, topLeft.y)
            areaPath.lineTo(bottomLeft.x, bottomLeft.y)
            areaPath.lineTo(bottomRight.x, bottomRight.y)
            areaPath.lineTo(topRight.x, topRight.y)
            areaPath.close()
            canvas.drawPath(areaPath, areaPaint)
            // Handles are shown only while the corners can be dragged.
            if (!training) {
                canvas.drawCircle(topLeft.x, topLeft.y, handleRadius, handlePaint)
                canvas.drawCircle(bottomLeft.x, bottomLeft.y, handleRadius, handlePaint)
                canvas.drawCircle(bottomRight.x, bottomRight.y, handleRadius, handlePaint)
                canvas.drawCircle(topRight.x, topRight.y, handleRadius, handlePaint)
            }
        }
        for (p in framePoints) {
            canvas.drawCircle(p.x, p.y, ballRadius, ballPaint)
        }
    }
}
