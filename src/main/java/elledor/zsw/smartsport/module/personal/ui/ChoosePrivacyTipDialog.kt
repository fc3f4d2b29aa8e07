/*
 * Shows a centered popup whose text turns the user-agreement and privacy-policy titles into orange
 * links, each opening WebActivity with its own title and URL. The confirm button closes the popup
 * and then runs the caller's callback. All setup happens in onCreate, after the popup has inflated
 * the layout named by getImplLayoutId.
 */
package elledor.zsw.smartsport.module.personal.ui

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.dhs.tennis.R
import com.dhs.tennis.databinding.DialogUserUncheckProtocalTipBinding
import com.lxj.xpopup.core.CenterPopupView

import elledor.zsw.smartsport.module.common.ui.WebActivity

class ChoosePrivacyTipDialog(
    ctx: Context,
    private val confirmCallback: () -> Unit
) : CenterPopupView(ctx) {
    /**
     * Bound to popupImplView in onCreate, so it must not be read before then.
     */
    private lateinit var binding: DialogUserUncheckProtocalTipBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_uncheck_protocal_tip
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogUserUncheckProtocalTipBinding.bind(popupImplView)
        val content = binding.tvContent.text.toString()
        val spannable = SpannableString(content)

        // 设置用户协议的可点击span
        var pos = content.indexOf("《用户协议》")
        // The range pos to pos + 6 covers the bracketed title, which is six characters counting
        // both brackets; the text must contain it, since indexOf returns -1 otherwise.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(Intent(context, WebActivity::class.java).apply {
                    putExtra("title", "用户协议")
                    putExtra("url", "https://web.example/agreements.html")
                })
            }

        }, pos, pos + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // Uses the same range as the click span so the whole link shows in the orange color.
        spannable.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.main_orange)),
            pos,
            pos + 6,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // 设置隐私政策的可点击span
        pos = content.indexOf("《隐私政策》")
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(Intent(context, WebActivity::class.java).apply {
                    putExtra("title", "隐私政策")
                    putExtra("url", "https://web.example/privacy.html")
                })
            }

        }, pos, pos + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.main_orange)),
            pos,
            pos + 6,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.tvContent.text = spannable
        // Without LinkMovementMethod, taps on the text are not passed to the ClickableSpans.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()

        binding.btnConfirm.setOnClickListener(this::onConfirmClick)
        binding.btnCancel.setOnClickListener(this::onCancelClick)
    }

    private fun onConfirmClick(view: View) {
        // Closes before running the callback; cancel below only closes, so the callback runs only
        // on confirm.
        dismiss()
        confirmCallback()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}
