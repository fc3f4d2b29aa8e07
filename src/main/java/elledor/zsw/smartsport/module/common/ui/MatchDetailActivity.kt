/*
 * Shows one match's details: initArgs reads the match id from the launching intent, getData sends
 * it with the stored account id and token through the presenter, and the presenter hands the
 * resulting MatchVo back to showDetail, which renders its info text. binding is lateinit and only
 * inflated in initView, so initView must run before initData touches the title bar.
 */
package elledor.zsw.smartsport.module.common.ui

import android.content.Intent
import app.databinding.ActivityMatchDetailBinding
import app.presenter3.MatchDetailPresenter
import app.network.request.ApiRequest
import app.contract.MatchDetailCallback
import app.contract.MatchDetailView
import org.greenrobot.eventbus.Subscribe
import elledor.zsw.baselibrary.util.common.Util
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.MatchVo
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class MatchDetailActivity : BaseMVPActivity<MatchDetailCallback>(), MatchDetailView {
    private lateinit var binding: ActivityMatchDetailBinding
    /**
     * Stays null when the intent carries no "id" extra, and the request is then sent with a null
     * id.
     */
    private var matchId: String? = null
    override fun getData(silence: Boolean) {
        val model = BaseModel()
        model.accountId = SpUtil.getAccountId()
        model.token = SpUtil.getToken()
        model.id = matchId
        // The silence flag passed to getData goes into the request unchanged; initData passes
        // false.
        mPresenter.request(ApiRequest(Constant.MATCH_DETAIL, "match_detail", model, silence))
    }

    override fun initArgs(intent: Intent) {
        matchId = intent.getStringExtra("id")
    }

    override fun initData() {
        binding.titleBar.setTitle("比赛详情")
        getData(false)
    }

    override fun initView() {
        binding = ActivityMatchDetailBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        mPresenter = MatchDetailPresenter(this)
    }

    @Subscribe
    fun onEvent(event: PersonalInfoVo) {
    }

    override fun showDetail(matchVo: MatchVo) {
        // The dialog is closed before the content is rendered.
        disDialog()
        val info = matchVo.info
        // The same info string is given to both the web view and the rich text view, and
        // Util.setWebData fills them.
        Util.setWebData(info, binding.webView, binding.richText)
    }
}
