/*
 * Draws one dashed stroke through the middle of the view, as thick as the view's short side, so
 * the dashes fill the view across its narrow dimension. All three constructors run init, which
 * sets up the paint once; onDraw rebuilds the path from the current size on every draw.
 */
package elledor.zsw.smartsport.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * A dashed line across the view: horizontal when the view is wider than tall, else vertical.
 * The dash colour comes from android:color in the layout (grey by default).
 */
class DashView : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        var color = Color.parseColor("#CCCCCC")
        if (attrs != null) {
            // A one-element attribute array, so index 0 is android.R.attr.color; getColor falls
            // back to the grey when the layout leaves it unset, and recycle returns the
            // TypedArray.
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.color))
            color = a.getColor(0, color)
            a.recycle()
        }
        val density = resources.displayMetrics.density
        paint.color = color
        paint.style = Paint.Style.STROKE
        // Dashes are 4 dp long with 3 dp gaps, e.g. 8 px on and 6 px off at density 2.
        paint.pathEffect = DashPathEffect(floatArrayOf(4 * density, 3 * density), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        // A square view takes the horizontal branch; a stroke as wide as the height, centred at
        // height / 2, covers the full height.
        if (width >= height) {
            paint.strokeWidth = height.toFloat()
            path.moveTo(0f, height / 2f)
            path.lineTo(width.toFloat(), height / 2f)
        } else {
            paint.strokeWidth = width.toFloat()
            path.moveTo(width / 2f, 0f)
            path.lineTo(width / 2f, height.toFloat())
        }
        canvas.drawPath(path, paint)
    }
}
