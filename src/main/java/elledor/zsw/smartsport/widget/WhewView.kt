package elledor.zsw.smartsport.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Scanning ripple: rings grow out of the centre and fade while [start] is in effect, until
 * [stop].
 */
class WhewView : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    /** Current radius of each ring as a fraction 0..1 of the largest radius. */
    private val rings = ArrayList<Float>()

    /** True between start() and stop(). */
    var isStarting = false
        private set

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun start() {
        if (isStarting) return
        isStarting = true
        rings.clear()
        rings.add(0f)
        invalidate()
    }

    fun stop() {
        isStarting = false
        rings.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isStarting) return
        val cx = width / 2f
        val cy = height / 2f
        val maxRadius = minOf(width, height) / 2f
        for (i in rings.indices) {
            val f = rings[i]
            paint.alpha = ((1f - f) * 255).toInt()
            canvas.drawCircle(cx, cy, f * maxRadius, paint)
            rings[i] = f + 0.01f
        }
        // A new ring starts each time the newest one passes a third of the way out.
        if (rings.last() > 0.33f) rings.add(0f)
        rings.removeAll { it >= 1f }
        postInvalidateOnAnimation()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
