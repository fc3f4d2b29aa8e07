package elledor.zsw.smartsport.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A tab item: an icon above its label (android:drawableTop and android:text in the layout, whose
 * selectors follow the selected state), with an optional red dot badge at the top-right of the
 * icon.
 */
class IconText : AppCompatTextView {

    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private var badgeShown = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** The tab's selected state, the same as isSelected. */
    val selected: Boolean
        get() = isSelected

    fun showCirclePointBadge() {
        badgeShown = true
        invalidate()
    }

    fun hiddenBadge() {
        badgeShown = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!badgeShown) return
        val radius = 4 * resources.displayMetrics.density
        val icon = compoundDrawables[1]
        // Beside the top-right corner of the icon, or the view's top-right corner without one.
        val cx = if (icon != null) (width + icon.bounds.width()) / 2f else width - radius * 2
        val cy = paddingTop + radius
        canvas.drawCircle(cx, cy, radius, badgePaint)
    }
}
