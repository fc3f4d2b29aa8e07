/*
 * Collects feedback text and a contact, checks both, and sends them with the stored account id and
 * token in a feedback request. The confirm button is the only trigger. onClick validates, the
 * presenter sends the request, and onFeedbackSuccess shows a toast and closes the screen.
 */
package elledor.zsw.smartsport.module.common.ui

import android.content.Intent
import android.view.View
import app.contract.FeedbackCallback
import app.contract.FeedbackView
import app.databinding.FeedbackBinding
import org.jetbrains.anko.toast
import app.presenter3.FeedbackPresenter
import app.network.request.ApiRequest
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.baselibrary.view.animations.lib.Techniques
import elledor.zsw.baselibrary.view.animations.lib.YoYo
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

/**
 *@Description: 意见反馈
 */
class FeedBackActivity : BaseMVPActivity<FeedbackCallback>(), FeedbackView, View.OnClickListener {

    private lateinit var binding: FeedbackBinding

    override fun onFeedbackSuccess() {
        toast("意见反馈成功")
        finish()
    }

    override fun initArgs(intent: Intent?) {

    }

    override fun initData() {
        binding.titleBar.setTitle("意见反馈")
    }

    /**
     * The confirm button is the only view wired to onClick.
     */
    override fun initView() {
        binding = FeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = FeedbackPresenter(this)
        binding.confirmButton.setOnClickListener(this)
    }

    /**
     * Both fields are trimmed and checked in order, and the first failing rule shakes its field
     * and stops. Content must have at least 10 characters and the contact at least 5, so "  short
     * " trims to 5 characters and fails the content rule.
     */
    override fun onClick(v: View) {
        if (isFastClick()) return
        val contentStr = binding.contentEdit.text.toString().trim()
        val contactStr = binding.contactEdit.text.toString().trim()

        when {
            StringUtils.isBlank(contentStr) -> {
                YoYo.with(Techniques.Shake).playOn(binding.contentEdit)
                toast("请输入反馈内容")
                return
            }
            contentStr.length < 10 -> {
                YoYo.with(Techniques.Shake).playOn(binding.contentEdit)
                toast("请至少输入10个字的反馈内容")
                return
            }
            StringUtils.isBlank(contactStr) -> {
                YoYo.with(Techniques.Shake).playOn(binding.contactEdit)
                toast("请输入联系方式")
                return
            }
            contactStr.length < 5 -> {
                YoYo.with(Techniques.Shake).playOn(binding.contactEdit)
                toast("请至少输入5个字的联系方式")
                return
            }
            else -> {
                // The request is only built once every rule passes.
                val dto = BaseModel()
                dto.accountId = SpUtil.getAccountId()
                dto.token = SpUtil.getToken()
                dto.feedback = contentStr
                dto.contact = contactStr

                mPresenter.sendRequest(
                        ApiRequest(Constant.FEEDBACK, "feedback", dto))
            }
        }
    }
}
