/*
 * Draws only the empty web, with no data values: four concentric hexagons at a quarter, half,
 * three quarters and all of the radius, then six spokes from the centre out to the outer hexagon's
 * corners.
 */
package elledor.zsw.smartsport.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

/**
 * Radar chart web: a six-axis polygon grid of four levels with its spokes, centred in the view.
 */
class RadarChartView : View {

    private val webPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        style = Paint.Style.STROKE
        strokeWidth = 1.5f
    }
    private val path = Path()
    private val axisCount = 6
    private val levels = 4

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // The radius is half the smaller content size after padding, scaled to 90% to leave a
        // margin; for 400 × 300 px with no padding that is 150 × 0.9 = 135 px.
        val radius = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f * 0.9f
        // A view with no room inside its padding draws nothing.
        if (radius <= 0) return
        // 60° per axis; with x from sin and y from minus cos, axis 0 points straight up and the
        // axes follow clockwise on screen.
        val step = (2 * Math.PI / axisCount)
        for (level in 1..levels) {
            // Level 2 of 4 with a 135 px radius gives a 67.5 px hexagon.
            val r = radius * level / levels
            path.reset()
            for (i in 0 until axisCount) {
                val x = cx + r * sin(step * i).toFloat()
                val y = cy - r * cos(step * i).toFloat()
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
            canvas.drawPath(path, webPaint)
        }
        for (i in 0 until axisCount) {
            canvas.drawLine(cx, cy, cx + radius * sin(step * i).toFloat(), cy - radius * cos(step * i).toFloat(), webPaint)
        }
    }
}
