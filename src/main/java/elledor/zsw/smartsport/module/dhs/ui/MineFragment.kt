/*
 * Personal page fragment that shows the profile, a coupon count and a coupon list. inflateViews
 * binds the layout, creates MainResponsePresenter and wires the click handlers. setupViews reads a
 * cached DataBaseVo under obj_db and requests the database only when none is cached; it also
 * requests the profile and the system coupons. Replies arrive through the HomeView callbacks,
 * which store state and fill the views. A PersonalInfoVo posted on the event bus triggers a
 * profile reload.
 */
package elledor.zsw.smartsport.module.dhs.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dhs.tennis.R
import com.lzy.okgo.cache.CacheMode
import org.greenrobot.eventbus.Subscribe
import app.view.HomeView
import app.coupon.CouponAdapter
import app.databinding.PersonalFragmentBinding
import app.network.request.ApiRequest
import app.presenter4.MainResponsePresenter
import elledor.zsw.baselibrary.util.common.DimenUtils
import elledor.zsw.baselibrary.view.recycler.DividerItemDecoration
import elledor.zsw.smartsport.base.BaseMvpFragment
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.DHSCouponVo
import elledor.zsw.smartsport.entitys.response.DataBaseVo
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.module.common.ui.SettingActivity
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil
import elledor.zsw.smartsport.util.common.isVisible
import elledor.zsw.smartsport.util.image.ImageUtil

class MineFragment : BaseMvpFragment<MainResponsePresenter>(), HomeView {

    private lateinit var mBinding: PersonalFragmentBinding

    /**
     * This stays null until showPersonalInfo runs, so a profile or settings screen opened before
     * then would receive a null data extra.
     */
    private var personalInfo: PersonalInfoVo? = null
    /**
     * Holds either the cached copy from SpUtil or the latest value passed to showData.
     */
    private var dataBase : DataBaseVo? = null

    private val couponAdapter by lazy { CouponAdapter() }

    override fun initViewModel(savedInstanceState: Bundle?) {
    }

    override fun setupViews() {
        // A cached copy skips the database request below; only a cache miss sends it.
        dataBase = SpUtil.getObject("obj_db", DataBaseVo::class.java)
        if (dataBase == null) {
            val model = BaseModel()
            model.accountId = SpUtil.getAccountId()
            model.token = SpUtil.getToken()
            mPresenter.sendRequest(ApiRequest(Constant.DATABASE, "database", model, true))
        }
        // The first load passes false as the loading flag, whereas the event-driven reload passes
        // true.
        loadPersonalInfo(false)

        val list = arrayListOf(
            DHSCouponVo(1), DHSCouponVo(2),)
        couponAdapter.setData(list)

        loadSystemCoupons()
        buildCouponQuery()
    }

    override fun showPersonalInfo(data : PersonalInfoVo) {
        personalInfo = data
        ImageUtil.loadImageCorners(mBinding.avatarImage, Constant.getPic(data.avatar))
        mBinding.nicknameText.text = data.nickname
        mBinding.vipLevelText.isVisible(data.isVIP == 1)
        // A null coin shows as 0点; for example, coin 12 shows as 12点.
        mBinding.rdCountText.text = "${data.coin ?: 0}点"
        mBinding.idText.text = "ID:" + data.id
    }

    /**
     * DHSPersonalInfoActivity posts the saved profile; the shown one is read again from the server.
     */
    @Subscribe
    fun onEvent(event: PersonalInfoVo) {
        // The event's payload is ignored; the profile is fetched again with the loading flag on.
        loadPersonalInfo(true)
    }

    override fun showData(vo: DataBaseVo) {
        dataBase = vo
    }

    override fun showCoupons(list : List<DHSCouponVo>?) {
        // The count is the full list size, 0 for a null list, formatted into user_coupon_x.
        mBinding.couponCountText.text = String.format(getString(R.string.user_coupon_x), list?.size ?: 0)
        couponAdapter.setData(list)
    }

    override fun showMoreCoupons(list : List<DHSCouponVo>?) {
        // Only coupons with status 1 are counted. For example, statuses [1, 2, 1] give 2张, and a
        // null list gives 0张.
        val validCouponList = list?.filter { it.status == 1 }
        mBinding.couponCountText.text = "${validCouponList?.size ?: 0}张"
    }

    override fun inflateViews(savedInstanceState: Bundle?) {
        mBinding = PersonalFragmentBinding.inflate(layoutInflater)
        setRootView(mBinding.root)
        // setupViews sends every request through mPresenter, so it depends on this assignment
        // having already run.
        mPresenter = MainResponsePresenter(this)

        mBinding.couponList.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // Items are separated by an 8 dp white divider.
        mBinding.couponList.addItemDecoration(DividerItemDecoration(requireActivity(), RecyclerView.VERTICAL, R.color.white, DimenUtils.dpToPx(resources, 8), true))
        mBinding.couponList.adapter = couponAdapter

        mBinding.avatarImage.setOnClickListener { openPersonalInfoFromAvatar(it) }
        mBinding.nicknameText.setOnClickListener { openPersonalInfoFromName(it) }
        mBinding.idText.setOnClickListener { openPersonalInfo(it) }
        mBinding.rdLabelText.setOnClickListener { onPlaceholderClick(it) }
        mBinding.couponLabel.setOnClickListener { onEmptyClick(it) }
        mBinding.settingsIcon.setOnClickListener { onSettingsClick(it) }
    }

    private fun openPersonalInfo(view : View) {
        val intent = Intent()
        intent.setClass(requireActivity(), DHSPersonalInfoActivity::class.java)
        intent.putExtra("data", personalInfo)
        startActivity(intent)
    }

    private fun onPlaceholderClick(view: View) {
    }

    private fun onEmptyClick(view: View) {
    }

    private fun onSettingsClick(view : View) {
        // Settings needs the profile. Without it, the tap only starts a reload, and the user has
        // to tap again after showPersonalInfo has run.
        if (personalInfo == null) {
            loadPersonalInfo(false)
            return
        }
        val intent = Intent(requireActivity(), SettingActivity::class.java)
        intent.putExtra("data", personalInfo)
        launchActivity(intent)
    }

    /**
     * Each call builds a fresh request from the stored account id and token, and passes
     * submitLoading to ApiRequest unchanged.
     */
    fun loadPersonalInfo(submitLoading: Boolean) {
        val model = BaseModel()
        model.accountId = SpUtil.getAccountId()
        model.token = SpUtil.getToken()
        val request = ApiRequest(Constant.PERSONAL_INFO, "account", model, submitLoading)
        // REQUEST_FAILED_READ_CACHE makes OkGo return cached account data when the network request
        // fails.
        request.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
        mPresenter.sendRequest(request)
    }

    private fun loadSystemCoupons() {
        val baseModel = BaseModel()
        baseModel.accountId = SpUtil.getAccountId()
        baseModel.token = SpUtil.getToken()

        // This uses the list method with the loading flag on, and falls back to the cache the same
        // way the profile request does.
        val request = ApiRequest(Constant.SYSTEM_COUPONS, "list", baseModel, true)
        request.setType(1048576)
        request.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
        mPresenter.sendRequest(request)
    }

    private fun buildCouponQuery() {
        val baseModel = BaseModel()
        baseModel.accountId = SpUtil.getAccountId()
        baseModel.token = SpUtil.getToken()
        baseModel.type = "1"
        baseModel.page = 1
        baseModel.size = 500
    }

    private fun openPersonalInfoFromAvatar(view: View) {
        val intent = Intent()
        intent.setClass(requireActivity(), DHSPersonalInfoActivity::class.java)
        intent.putExtra("data", personalInfo)
        startActivity(intent)
    }

    private fun openPersonalInfoFromName(view: View) {
        val intent = Intent()
        intent.setClass(requireActivity(), DHSPersonalInfoActivity::class.java)
        intent.putExtra("data", personalInfo)
        startActivity(intent)
    }
}
