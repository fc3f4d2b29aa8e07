/*
 * attach builds the label once and adds it to the viewer's frame, onShow fills it from the pager
 * and keeps it current as pages change, and onHide hides it; onShow must follow attach.
 */
package elledor.zsw.smartsport.widget

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import elledor.zsw.baselibrary.view.transfer.style.IIndexIndicator

/**
 * Index indicator for the image viewer: "current/total" at the top centre of the viewer.
 */
class TextIndicator : IIndexIndicator {

    private var indexView: TextView? = null

    override fun attach(parent: FrameLayout) {
        val view = TextView(parent.context)
        view.setTextColor(Color.WHITE)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // A 24 dp top margin, converted to pixels and truncated.
        val top = (24 * parent.resources.displayMetrics.density).toInt()
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_HORIZONTAL or Gravity.TOP
        )
        lp.topMargin = top
        parent.addView(view, lp)
        indexView = view
    }

    override fun onShow(viewPager: ViewPager) {
        // Does nothing if attach has not run yet.
        val view = indexView ?: return
        // The total is read once here; with no adapter the text reads "1/0".
        val count = viewPager.adapter?.count ?: 0
        view.text = "${viewPager.currentItem + 1}/$count"
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Pager positions start at 0, so the first page shows as 1.
                view.text = "${position + 1}/$count"
            }
        })
    }

    override fun onHide() {
        // The label stays in the frame; it is only hidden.
        indexView?.visibility = View.GONE
    }
}
