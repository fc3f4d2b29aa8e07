/*
 * Shows one message that is passed in through the intent extra "data" and reports it as read.
 * initArgs restores the MessageVo, initData copies its title, time and content into the text
 * views, and then getData sends a silent message_read request with the message id. If the extra is
 * missing, the fields are set from null and the request carries a null id.
 */
package elledor.zsw.smartsport.module.common.ui

import android.content.Intent
import app.databinding.ActivityMessageDetailBinding
import app.network.request.ApiRequest
import app.presenter3.StubPresenter
import app.contract.MessageDetailPresenter
import app.contract.MessageDetailView
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.MessageVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class MessageDetailActivity : BaseMVPActivity<MessageDetailPresenter>(), MessageDetailView {
    private lateinit var binding: ActivityMessageDetailBinding
    private var message: MessageVo? = null
    override fun getData(silence: Boolean) {
        val model = BaseModel()
        model.accountId = SpUtil.getAccountId()
        model.token = SpUtil.getToken()
        model.id = message?.id
        mPresenter.request(ApiRequest(Constant.MESSAGE_READ, "message_read", model, silence))
    }

    override fun initArgs(intent: Intent?) {
        message = intent?.getSerializableExtra("data") as MessageVo?
    }

    override fun initData() {
        binding.titleBar.setTitle("消息详情")
        binding.mTvTitle.text = message?.title
        binding.mTvTime.text = message?.createTime
        binding.mTvContent.text = message?.info
        getData(true)
    }

    override fun initView() {
        binding = ActivityMessageDetailBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // The presenter only has to send the read request; this view does not show any result from
        // it.
        mPresenter = StubPresenter(this)
    }
}
