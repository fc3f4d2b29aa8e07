/*
 * Centered XPopup dialog that shows scrollable tutorial text from dialog_dhs_tutorial and closes
 * when its confirm button is tapped. Its size is fixed by getPopupWidth and getPopupHeight instead
 * of following the content.
 */
package elledor.zsw.smartsport.module.dhs.ui

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.dhs.tennis.R
import com.lxj.xpopup.core.CenterPopupView
import app.databinding.DhsTutorialBinding
import elledor.zsw.baselibrary.util.common.DimenUtils

class DHSTutorialDialog(ctx : Context) : CenterPopupView(ctx) {

    private lateinit var mBinding: DhsTutorialBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_dhs_tutorial
    }

    override fun onCreate() {
        super.onCreate()

        mBinding = DhsTutorialBinding.bind(popupImplView)
        // This lets tvContent scroll text that is taller than the view.
        mBinding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()

        mBinding.btnConfirm.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view : View) {
        dismiss()
    }

    override fun getPopupHeight(): Int {
        // The height is the screen height minus 60 dp. For example, a 2400 px screen at density 3
        // gives 2400 − 180 = 2220 px.
        return DimenUtils.getScreenHeight(context) - DimenUtils.dpToPx(resources, 60)
    }

    override fun getPopupWidth(): Int {
        // The width is fixed at 320 dp whatever the screen width, for example 960 px at density 3.
        return DimenUtils.dpToPx(resources, 320)
    }
}
