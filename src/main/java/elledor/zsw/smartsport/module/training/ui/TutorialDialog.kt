/*
 * Shows a centered XPopup dialog built from dialog_tutorial, 320 dp wide and 60 dp shorter than
 * the screen. Its content text scrolls inside its TextView, and its confirm button closes the
 * dialog.
 */
package elledor.zsw.smartsport.module.training.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.ScrollingMovementMethod
import app.databinding.DialogTutorialBinding
import com.dhs.tennis.R
import com.lxj.xpopup.core.CenterPopupView
import elledor.zsw.baselibrary.util.common.DimenUtils

@SuppressLint("ViewConstructor")
class TutorialDialog(ctx: Context) : CenterPopupView(ctx) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tutorial
    }

    override fun getPopupWidth(): Int {
        return DimenUtils.dpToPx(resources, 320)
    }

    override fun getPopupHeight(): Int {
        return DimenUtils.getScreenHeight(context) - DimenUtils.dpToPx(resources, 60)
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogTutorialBinding.bind(popupImplView)
        with(binding) {
            // Without a movement method a plain TextView does not scroll, so text longer than the
            // popup height would be cut off.
            tvContent.movementMethod = ScrollingMovementMethod.getInstance()
            btnConfirm.setOnClickListener {
                this@TutorialDialog.dismiss()
            }
        }
    }

    /**
     * 获取DataBinding
     */
    private lateinit var binding: DialogTutorialBinding
}
