/*
 * Centered popup that shows scrollable text with a single confirm button that closes it. Its size
 * is computed from the screen rather than taken from the layout.
 */
package elledor.zsw.smartsport.module.common.ui

import android.content.Context
import android.text.method.ScrollingMovementMethod
import app.databinding.DialogTutorialBinding
import com.dhs.tennis.R
import com.lxj.xpopup.core.CenterPopupView
import elledor.zsw.baselibrary.util.common.DimenUtils

class PrivateDialog(ctx: Context) : CenterPopupView(ctx) {

    private lateinit var binding: DialogTutorialBinding
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tutorial
    }

    override fun getPopupHeight(): Int {
        // Example: on a screen 2000 px high at 3x density, the height is 2000 - 180 = 1820 px.
        return DimenUtils.getScreenHeight(context) - DimenUtils.dpToPx(resources, 60)
    }

    /**
     * A fixed width of 320 dp, whatever the screen width.
     */
    override fun getPopupWidth(): Int {
        return DimenUtils.dpToPx(resources, 320)
    }

    override fun onCreate() {
        super.onCreate()
        // bind is used instead of inflate because it attaches to the view the popup already
        // created from getImplLayoutId.
        binding = DialogTutorialBinding.bind(popupImplView)
        //让文字滚动
        binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance())
        // Tapping btnConfirm calls dismiss().
        binding.btnConfirm.setOnClickListener { dismiss() }
    }

}
