package elledor.zsw.smartsport.util.image

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget

/**
 * Loads network images into ImageViews with Glide (3.x API). Requests go through the application
 * context: Glide 3 looks for support-library activities otherwise.
 */
object ImageUtil {

    /** Scales the image to fill the view, cropping the overflow. */
    @JvmStatic
    fun loadImgCenterCrop(imageView: ImageView, url: String?) {
        Glide.with(imageView.context.applicationContext).load(url).centerCrop().into(imageView)
    }

    /** Crops the image to a circle (avatars). */
    @JvmStatic
    fun loadImageRound(imageView: ImageView, url: String?) {
        Glide.with(imageView.context.applicationContext).load(url).asBitmap().centerCrop()
            .into(object : BitmapImageViewTarget(imageView) {
                override fun setResource(resource: Bitmap?) {
                    if (resource == null) return
                    val drawable = RoundedBitmapDrawableFactory.create(imageView.resources, resource)
                    drawable.isCircular = true
                    imageView.setImageDrawable(drawable)
                }
            })
    }

    /** Crops the image to fill the view with rounded corners (radius 8 dp). */
    @JvmStatic
    fun loadImageCorners(imageView: ImageView, url: String?) {
        val radius = 8 * imageView.resources.displayMetrics.density
        Glide.with(imageView.context.applicationContext).load(url).asBitmap().centerCrop()
            .into(object : BitmapImageViewTarget(imageView) {
                override fun setResource(resource: Bitmap?) {
                    if (resource == null) return
                    val drawable = RoundedBitmapDrawableFactory.create(imageView.resources, resource)
                    drawable.cornerRadius = radius
                    imageView.setImageDrawable(drawable)
                }
            })
    }
}
