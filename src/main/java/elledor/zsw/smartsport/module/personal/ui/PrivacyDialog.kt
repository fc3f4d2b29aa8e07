/*
 * A centered popup that shows the privacy text from its layout, with its agree and refuse buttons.
 * onCreate binds the inflated layout, turns the bracketed policy title inside the text into an
 * orange tappable link to a web page, and wires the buttons. Agreeing saves a flag through SpUtil
 * and runs the application's deferred setup once. Refusing closes the popup and asks the
 * application to exit.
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
import app.databinding.PrivacyDialogBinding
import com.dhs.tennis.R
import com.lxj.xpopup.core.CenterPopupView
import elledor.zsw.smartsport.base.BaseApplication
import elledor.zsw.smartsport.base.MyApplication
import elledor.zsw.smartsport.module.common.ui.WebActivity
import elledor.zsw.smartsport.util.common.SpUtil

class PrivacyDialog(context: Context) : CenterPopupView(context) {

    private lateinit var binding: PrivacyDialogBinding

    /**
     * CenterPopupView inflates this layout into popupImplView, which onCreate then binds.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_privacy

    override fun onCreate() {
        super.onCreate()
        binding = PrivacyDialogBinding.bind(popupImplView)

        // 设置带颜色的隐私政策文字
        val fullText = binding.tvContent.text.toString()
        val spannableString = SpannableString(fullText)
        // The title is looked up in the text read from the layout, and both spans below cover the
        // same range from startIndex to startIndex plus the title length.
        val startIndex = fullText.indexOf("《隐私政策》")
        
        // Opens WebActivity with the "title" and "url" extras.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("title", "隐私政策")
                intent.putExtra("url", "https://www.sports-app.example/privacy.html")
                context.startActivity(intent)
            }
        }
        
        spannableString.setSpan(
            clickableSpan,
            startIndex,
            startIndex + "《隐私政策》".length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        
        // 设置橙色
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.main_orange)),
            startIndex,
            startIndex + "《隐私政策》".length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        
        binding.tvContent.text = spannableString
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()

        binding.btnConfirm.setOnClickListener { view -> onAgreeClick(view) }
        binding.btnRefuse.setOnClickListener { view -> onRefuseClick(view) }
    }

    /**
     * 用户同意隐私政策
     */
    private fun onAgreeClick(view: View) {
        // 保存隐私政策已同意的标记
        SpUtil.saveString("privacy_flag", "1")
        val context = BaseApplication.context
        // The setup runs only when the application is a MyApplication and privacyAccepted is still
        // false, so agreeing again does not repeat it.
        if (context is MyApplication) {
            if (!context.privacyAccepted) {
                context.initAfterPrivacy()
            }
        }
        dismiss()
    }

    /**
     * 用户拒绝隐私政策
     */
    private fun onRefuseClick(view: View) {
        // The popup is closed before exitApp is called, but exitApp is only called when the
        // application is a MyApplication.
        dismiss()
        val context = BaseApplication.context
        if (context is MyApplication) {
            context.exitApp()
        }
    }
}
