package elledor.zsw.baselibrary.view.slider.SliderTypes

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * One slide of a [elledor.zsw.baselibrary.view.slider.SliderLayout]: an image from a url, with
 * placeholders, a tap listener and a bundle for the caller's own data. Subclasses make the
 * slide's view.
 */
abstract class BaseSliderView protected constructor(@JvmField protected val mContext: Context) {

    /** How the image fills the slide. */
    enum class ScaleType {
        /** Fills the slide, cropping what overflows. */
        FitCenterCrop
    }

    /** Receives taps on a slide. */
    fun interface OnSliderClickListener {
        fun onSliderClick(slider: BaseSliderView)
    }

    /** The caller's own data; bundle(Bundle) replaces it. */
    var bundle: Bundle = Bundle()
        private set
    private var url: String? = null
    private var errorRes = 0
    private var emptyRes = 0
    private var errorDisappear = false
    private var scaleType = ScaleType.FitCenterCrop
    private var onSliderClickListener: OnSliderClickListener? = null

    fun image(url: String?): BaseSliderView = apply { this.url = url }

    /** Drawable shown when the image fails to load. */
    fun error(resId: Int): BaseSliderView = apply { errorRes = resId }

    /** Drawable shown while the image loads. */
    fun empty(resId: Int): BaseSliderView = apply { emptyRes = resId }

    /** Whether the image view is hidden when loading fails. */
    fun errorDisappear(disappear: Boolean): BaseSliderView = apply { errorDisappear = disappear }

    fun setScaleType(type: ScaleType): BaseSliderView = apply { scaleType = type }

    fun setOnSliderClickListener(listener: OnSliderClickListener?): BaseSliderView =
        apply { onSliderClickListener = listener }

    fun bundle(bundle: Bundle): BaseSliderView = apply { this.bundle = bundle }

    /** A new view of this slide (the pager may show one slide in several places). */
    abstract fun getView(): View

    /** Sets the tap listener on view and loads the image into targetImageView. */
    protected fun bindEventAndShow(view: View, targetImageView: ImageView, loadingBar: View?) {
        view.setOnClickListener { onSliderClickListener?.onSliderClick(this) }
        loadingBar?.visibility = View.VISIBLE
        // The application context keeps Glide off its support-library activity path.
        var request: DrawableRequestBuilder<String> = Glide.with(mContext.applicationContext).load(url)
        if (emptyRes != 0) request = request.placeholder(emptyRes)
        if (errorRes != 0) request = request.error(errorRes)
        if (scaleType == ScaleType.FitCenterCrop) {
            targetImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            request = request.centerCrop()
        }
        request.listener(object : RequestListener<String, GlideDrawable> {
            override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?,
                                     isFirstResource: Boolean): Boolean {
                loadingBar?.visibility = View.GONE
                if (errorDisappear) targetImageView.visibility = View.INVISIBLE
                return false
            }

            override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?,
                                         isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                loadingBar?.visibility = View.GONE
                return false
            }
        }).into(targetImageView)
    }
}
