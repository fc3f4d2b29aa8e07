/*
 * A CoordinatorLayout behavior that makes its child depend on any AppBarLayout sibling and accepts
 * only vertical nested scrolls. On each pre-scroll it adds dy to sinceDirectionChange. When the
 * sign flips, it first cancels the child's running animation and resets the sum, then compares the
 * total with the child's height. No scroll distance is written to consumed.
 */
package elledor.zsw.smartsport.util.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * 依赖AppBarLayout的行为
 */

class CommonBehavior(private val mContext: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>() {

    /**
     * 记录上一个Y轴方向的滑动位置
     */
    private var sinceDirectionChange = 0


    /**
     * Returning true for an AppBarLayout makes CoordinatorLayout lay out the app bar before this
     * child. It also calls onDependentViewChanged whenever the app bar changes.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        //这里判断传递过来的dependency对象是不是为AppBarLayout组件
        return dependency is AppBarLayout
    }

    /**
     * Returning true tells CoordinatorLayout the child changed, although this method moves
     * nothing.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return true
    }

    /**
     * The cast throws ClassCastException if the view's layout params are not margin params.
     * Reassigning layoutParams requests a new layout.
     */
    private fun setPosition(view: View, leftMargin: Int, topMargin: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = leftMargin
        params.topMargin = topMargin
        view.layoutParams = params

    }

    /**
     * Returning false for non-vertical scrolls means no later nested-scroll callbacks reach this
     * behavior for that gesture.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, nestedScrollAxes: Int): Boolean {
        //确认滚动的方向是否为垂直方向
        return nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }



    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray) {
        //dy>0表示上拉,dy<0表示下滑

        if ((dy > 0 && sinceDirectionChange < 0) || (dy < 0 && sinceDirectionChange > 0)) {
            // Example: after an upward total of 30, a dy of -5 flips direction. Any running child
            // animation is cancelled and the sum restarts at 0 before -5 is added.
            child.animate().cancel()
            sinceDirectionChange = 0
        }

        // A running total of dy since the last direction change: positive after upward pulls,
        // negative after downward ones.
        sinceDirectionChange += dy
        if ((sinceDirectionChange > child.height) && child.visibility == View.VISIBLE) {
        } else if (sinceDirectionChange < 0 && child.visibility != View.VISIBLE) {
        }
    }
}
