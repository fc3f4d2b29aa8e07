package elledor.zsw.baselibrary.view.rain

import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * Rain of items (e.g. red packets): one view per adapter item, each starting at its own time and
 * moving by the animation its adapter makes, then disappearing. The listener hears the start and
 * the end of the rain, when every item has landed.
 */
class FallingView : FrameLayout {

    interface OnFallingListener {
        fun onStart()
        fun onStop()
    }

    /** When and along which path one item falls. */
    class Config {
        internal var delay = 0L
        internal var fallPath: Path? = null

        /** Delay in ms from the start of the rain. */
        fun setStartTime(time: Long) {
            delay = time
        }

        fun setPath(path: Path) {
            fallPath = path
        }
    }

    /** One falling item: its view, its index in the adapter's data and its config. */
    class Holder(val view: View, val position: Int) {
        val config = Config()
    }

    /** Items of the rain, each shown with the layout layoutId. */
    abstract class IFallingAdapter<T>(@LayoutRes val layoutId: Int) {
        val datas = ArrayList<T>()

        /** Binds the item's view; may set the start time in holder.config. */
        abstract fun convert(parent: ViewGroup, holder: Holder)

        /** The animation that moves the item, made when the item starts to fall. */
        abstract fun convertAnim(parent: ViewGroup, holder: Holder): Animation
    }

    var onFallingListener: OnFallingListener? = null

    private var adapter: IFallingAdapter<*>? = null
    private val pending = ArrayList<Runnable>()
    private var falling = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setAdapter(adapter: IFallingAdapter<*>) {
        this.adapter = adapter
    }

    /** Starts the rain of the adapter's items; waits for the first layout if there was none. */
    fun startFalling() {
        val adapter = adapter ?: return
        if (width == 0 || height == 0) {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    if (width > 0 && height > 0) {
                        removeOnLayoutChangeListener(this)
                        startFalling()
                    }
                }
            })
            return
        }
        stopFalling()
        val inflater = LayoutInflater.from(context)
        falling = adapter.datas.size
        onFallingListener?.onStart()
        for (position in adapter.datas.indices) {
            val view = inflater.inflate(adapter.layoutId, this, false)
            view.visibility = View.INVISIBLE
            addView(view)
            val holder = Holder(view, position)
            adapter.convert(this, holder)
            val start = Runnable { fall(adapter, holder) }
            pending.add(start)
            postDelayed(start, holder.config.delay)
        }
        if (falling == 0) onFallingListener?.onStop()
    }

    private fun fall(adapter: IFallingAdapter<*>, holder: Holder) {
        val animation = adapter.convertAnim(this, holder)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                holder.view.visibility = View.GONE
                falling--
                if (falling == 0) onFallingListener?.onStop()
            }
        })
        holder.view.visibility = View.VISIBLE
        holder.view.startAnimation(animation)
    }

    /** Ends the rain at once and removes the items, without calling onStop. */
    fun stopFalling() {
        for (r in pending) removeCallbacks(r)
        pending.clear()
        falling = -1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.animation?.setAnimationListener(null)
            child.clearAnimation()
        }
        removeAllViews()
    }
}
