/*
 * Supplies red-pack views to a FallingView and gives each one a random falling path and timing.
 * convert binds the icon, the click handler and a start time staggered by position. convertAnim
 * builds a curve with buildPath and wraps it in a RedPackAnim. buildPath spreads successive paths
 * over three horizontal bands kept in intervals, which is shared across calls.
 */
package app.ui.adapter

import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView

import com.dhs.tennis.R

import java.util.Random

import elledor.zsw.baselibrary.view.rain.FallingView
import elledor.zsw.baselibrary.view.rain.RedPackAnim
import elledor.zsw.smartsport.entitys.other.RedPackVo

class RedPackAdapter : FallingView.IFallingAdapter<RedPackVo>(R.layout.item_redpack_layout) {
    var clickListener: ((view: View, vo: RedPackVo) -> Unit)? = null
    private val random = Random()
    var duration: Long = 15000
    private val segmentCount = 30

    fun setData(data: List<RedPackVo>) {
        this.datas.clear()
        if (data.isNotEmpty()) {
            this.datas.addAll(data)
        }
    }

    private val intervals = ArrayList<Interval>()

    private fun buildPath(parent: ViewGroup, position: Int, view: View): Path {
        val path = Path()
        view.measure(0, 0)
        val width = parent.width - view.measuredWidth
        val height = parent.height

        val gap = width / 3f
        // Bands are refilled only when the list is empty, and each call removes the band it uses,
        // so every three consecutive paths fall in three different bands. With parent width 1080
        // and view width 120, gap is 320 and the bands are 60–320, 320–640 and 640–1020.
        if (intervals.isEmpty()) {
            intervals.add(Interval(view.measuredWidth / 2f, gap))
            intervals.add(Interval(gap, gap * 2))
            intervals.add(Interval(gap * 2, parent.width - view.measuredWidth / 2f))
        }
        val interval = if (intervals.size == 1) {
            intervals[0]
        } else {
            intervals[random.nextInt(intervals.size)]
        }
        intervals.remove(interval)

        //sx屏幕随机宽度内随机出生
        val sx = random.nextInt(width)
        //sy屏幕顶部出生
        val sy = -view.measuredHeight
        // Both control points and the end x lie inside the chosen band, the first in the upper
        // half of the parent and the second in the lower half. nextInt needs the band length,
        // width and height / 2 to be positive.
        val x: Float = random.nextInt(interval.length.toInt()) + interval.start
        val y: Float = 0f + random.nextInt(height / 2)
        val z: Float = random.nextInt(interval.length.toInt()) + interval.start
        val t: Float = (height / 2).toFloat() + random.nextInt(height / 2)

        path.moveTo(sx.toFloat(), sy.toFloat())
        path.cubicTo(
            x, y, z, t,
            random.nextInt(interval.length.toInt()) + interval.start, height.toFloat()
        )
        return path
    }

    override fun convert(parent: ViewGroup, holder: FallingView.Holder) {
        val vo: RedPackVo = datas[holder.position]
        val image = holder.view as ImageView
        image.setImageResource(R.drawable.ic_home_gold)
        holder.view.setOnClickListener {
            holder.view.clearAnimation()
            holder.view.visibility = View.GONE// 更新显示
            clickListener?.invoke(holder.view, vo)
        }
        // With the defaults, items start 15000 / 30 = 500 apart, so position 4 starts at 2000.
        holder.config.setStartTime(holder.position * (duration / segmentCount))
    }

    override fun convertAnim(parent: ViewGroup, holder: FallingView.Holder): Animation {
        val path: Path = buildPath(parent, holder.position, holder.view)
        holder.config.setPath(path)
        val randomAngle = if (random.nextInt(2) == 0) random.nextFloat() * 0f else -random.nextFloat() * 0f
        val roseAnimation = RedPackAnim(path, randomAngle, holder.view)
        // nextInt(8) gives 0 to 7, so with the default duration the animation lasts from 3000 to
        // 4575 ms.
        roseAnimation.duration = (duration * (0.2 + random.nextInt(8) * 0.015)).toLong()
        return roseAnimation
    }

    class Interval(val start: Float, val end: Float) {
        val length: Float
            get() = end - start
    }
}
