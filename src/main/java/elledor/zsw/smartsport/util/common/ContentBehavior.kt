/*
 * A CoordinatorLayout behavior that ties its child's visibility and alpha to how far a
 * SwipeToLoadLayout sibling has moved up. On each dependency change, the negated top is checked
 * against half of h40 and against h100. Below the first, the child is gone; above the second, it
 * is fully opaque; between them, alpha rises linearly. Nested scrolls use the same direction-reset
 * running sum as CommonBehavior.
 */
package elledor.zsw.smartsport.util.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import elledor.zsw.baselibrary.util.common.DimenUtils
import elledor.zsw.baselibrary.view.swipe.load.SwipeToLoadLayout

/**
 * 渐变透明度的行为
 */

class ContentBehavior(private val mContext: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>() {

    /**
     * 记录上一个Y轴方向的滑动位置
     */
    private var sinceDirectionChange = 0
    /**
     * Both thresholds are converted to pixels once, at construction. Later uses take h40 / 2 with
     * integer division, so an odd pixel count rounds down.
     */
    private val h40 = DimenUtils.dpToPx(mContext.resources, 40)
    private val h100 = DimenUtils.dpToPx(mContext.resources, 100)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        //这里判断传递过来的dependency对象是不是为SwipeToLoadLayout组件
        return dependency is SwipeToLoadLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Negating top turns the dependency's upward travel, where top is negative, into a
        // positive distance.
        val top = -dependency.top
        // Example with h40 = 120 and h100 = 300: a top of 50 is below 60, so the child is hidden.
        if (top < h40 / 2) {
            //可见的小于1半的时候,就消失,不显示
            child.visibility = View.GONE
        } else if (top > h100) {
            //可见的大于h100显示完全显示就不透明度就是1
            child.visibility = View.VISIBLE
            child.alpha = 1f
        } else {
            //可见的在h40/2到h100之间就进行透明度的渐变
            val alpha = (top - h40 / 2) / (h100 - h40 / 2).toFloat()
            child.visibility = View.VISIBLE
            // Alpha rises from 0 at h40/2. At top = h100 it reaches 1, matching the value used
            // past h100.
            child.alpha = alpha
        }
        // Returning true reports to CoordinatorLayout that the child's state changed on every
        // dependency move.
        return true
    }

    /**
     * The cast throws ClassCastException for layout params that lack margins. Reassigning
     * layoutParams requests a new layout.
     */
    private fun setPosition(view: View, leftMargin: Int, topMargin: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = leftMargin
        params.topMargin = topMargin
        view.layoutParams = params

    }

    /**
     * Only vertical nested scrolls are accepted. Others never reach onNestedPreScroll.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, nestedScrollAxes: Int): Boolean {
        //确认滚动的方向是否为垂直方向
        return nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }



    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray) {
        //dy>0表示上拉,dy<0表示下滑

        if ((dy > 0 && sinceDirectionChange < 0) || (dy < 0 && sinceDirectionChange > 0)) {
            // Example: after a downward total of -20, a dy of 8 reverses direction. The running
            // animation is cancelled and counting restarts from 0.
            child.animate().cancel()
            sinceDirectionChange = 0
        }

        // A running total of dy since the last reversal, compared next with the child's height.
        sinceDirectionChange += dy
        if ((sinceDirectionChange > child.height) && child.visibility == View.VISIBLE) {
        } else if (sinceDirectionChange < 0 && child.visibility != View.VISIBLE) {
        }
    }
}
