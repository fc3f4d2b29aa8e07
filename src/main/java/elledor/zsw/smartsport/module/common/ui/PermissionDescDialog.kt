package elledor.zsw.smartsport.module.common.ui

import android.content.Context
import app.databinding.DialogPermissionDescBinding
import com.dhs.tennis.R
import com.lxj.xpopup.core.CenterPopupView

class PermissionDescDialog(ctx: Context, val title: String, val content: String) : CenterPopupView(ctx) {

    private lateinit var binding: DialogPermissionDescBinding
    var onConfirmClick: (() -> Unit)? = null
    var onCancelClick: (() -> Unit)? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_permission_desc
    }

    /**
     * The view binding is only available once popupImplView exists, so it is bound here after
     * super.onCreate().
     */
    override fun onCreate() {
        super.onCreate()
        binding = DialogPermissionDescBinding.inflate(popupImplView)
        binding.tvTitle.text = title
        binding.tvContent.text = content
        // Each button calls dismiss() and then its callback. A callback left null means only dismiss() runs.
        binding.btnRefuse.setOnClickListener {
            dismiss()
            onCancelClick?.invoke()
        }
        binding.btnConfirm.setOnClickListener {
            dismiss()
            onConfirmClick?.invoke()
        }
    }

}
