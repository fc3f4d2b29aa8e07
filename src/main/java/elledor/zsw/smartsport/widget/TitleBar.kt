package elledor.zsw.smartsport.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

import com.dhs.tennis.R

/**
 * Screen title bar: a back button on the left, the title in the centre and an optional text
 * button on the right. The title can also come from android:text in the layout.
 * Until setBackOnclickListener is called, the back button finishes the hosting activity.
 * Without a background from the layout or the code, the bar takes the app's main colour.
 */
class TitleBar : RelativeLayout {

    private val backView = ImageView(context)
    private val titleView = TextView(context)
    private val rightView = TextView(context)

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
        val padding = dp(12f)
        backView.setPadding(padding, 0, padding, 0)
        backView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        backView.setImageResource(R.drawable.title_bar_back)
        backView.setOnClickListener { findActivity()?.finish() }
        addView(backView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_START)
            addRule(CENTER_VERTICAL)
        })

        titleView.setTextColor(Color.WHITE)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        titleView.gravity = Gravity.CENTER
        titleView.setSingleLine()
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT)
        })

        rightView.setTextColor(Color.WHITE)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        rightView.gravity = Gravity.CENTER
        rightView.setPadding(padding, 0, padding, 0)
        rightView.visibility = View.GONE
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_END)
            addRule(CENTER_VERTICAL)
        })

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
            titleView.text = a.getText(0)
            a.recycle()
        }
        if (minimumHeight == 0) minimumHeight = dp(48f)
        if (background == null) setBackgroundResource(R.color.main_orange)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    /** Shows the right-hand text button with [text]; a tap calls [listener]. */
    fun setRightTV(text: CharSequence?, listener: View.OnClickListener?) {
        rightView.text = text
        rightView.setOnClickListener(listener)
        rightView.visibility = View.VISIBLE
    }

    fun setRightTextColor(color: Int) {
        rightView.setTextColor(color)
    }

    /** Replaces the back button's default action (finishing the activity). */
    fun setBackOnclickListener(listener: View.OnClickListener?) {
        backView.setOnClickListener(listener)
    }

    fun setBackSrc(@DrawableRes resId: Int) {
        backView.setImageResource(resId)
    }

    fun showBackButton() {
        backView.visibility = View.VISIBLE
    }

    fun hideBackButton() {
        backView.visibility = View.GONE
    }

    private fun findActivity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
