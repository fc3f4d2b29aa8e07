/*
 * Shows a paginated list of the stored account's posts below a profile header card, with
 * pull-to-refresh and load-more. The base activity's lifecycle hooks drive it: initView inflates
 * the binding and creates the presenter, initArgs stores the passed profile, and initData builds
 * the header and adapter and asks for the first page. getData sends pageNow and pageSize through
 * the presenter, which answers with showDynamics and disLoading. showDynamics appends each page
 * and advances pageNow, and onRefresh clears the list and starts again from page 0. pageNow is the
 * only paging state, and the adapter, the swipe layout and the presenter all share it.
 */
package elledor.zsw.smartsport.module.personal.ui

import app.contract.DynamicContract
import app.contract.DynamicView
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DynamicImageAdapter
import app.databinding.DynamicActivityBinding
import app.network.request.ApiRequest
import app.presenter.MyDynamicPresenter
import com.dhs.tennis.R
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter
import elledor.zsw.baselibrary.view.recycler.DividerItemDecoration
import elledor.zsw.baselibrary.view.recycler.HeaderAndFooter.SampleFooter
import elledor.zsw.baselibrary.view.swipe.load.OnLoadMoreListener
import elledor.zsw.baselibrary.view.swipe.load.OnRefreshListener
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.DataBaseVo
import elledor.zsw.smartsport.entitys.response.DynamicVo
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.module.common.ui.DynamicDetailActivity
import elledor.zsw.smartsport.module.common.ui.VideoDetailActivity
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil
import elledor.zsw.smartsport.util.image.ImageUtil

class MyDynamicActivity : BaseMVPActivity<DynamicContract>(), DynamicView, OnLoadMoreListener, OnRefreshListener {

    private var headerView: View? = null
    private var ivPhoto: ImageView? = null
    private var tvName: TextView? = null
    private var tvInfo: TextView? = null
    private var tvGrade: TextView? = null
    private var tvLevel: TextView? = null
    private var adapter: DynamicImageAdapter? = null
    /**
     * Zero-based index of the next page to request. It goes up only when showDynamics gets a
     * non-null list, and onRefresh sets it back to 0.
     */
    private var pageNow: Int = 0
    /**
     * A reply shorter than this is taken as the last page.
     */
    private var pageSize: Int = 15
    private var personalInfo: PersonalInfoVo? = null
    private lateinit var binding: DynamicActivityBinding

    companion object {
        /**
         * Lives in the companion, so the activity is passed in explicitly. The clicked item's id
         * goes under "id", and ptype picks the screen: 1 opens DynamicDetailActivity and 2 opens
         * VideoDetailActivity.
         */
        private fun openDynamicDetail(context: MyDynamicActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
            val vo = adapter.getItem(position) as DynamicVo
            val intent = Intent()
            intent.putExtra("id", vo.id)
            if (vo.ptype == 1)
                intent.setClass(context, DynamicDetailActivity::class.java)
            else if (vo.ptype == 2)
                intent.setClass(context, VideoDetailActivity::class.java)
            context.start(intent)
        }

    }

    override fun showDynamics(list: List<DynamicVo>?) {
        if (list!=null){
            adapter?.addData(list)
            // Example: 15 are requested and 9 arrive, so a footer is added and load-more is
            // switched off for good until the next refresh.
            if (list.size<pageSize){
                adapter?.addFooterView(SampleFooter(this))
                binding.swipeLayout.isLoadMoreEnabled = false
            }
            // pageNow also advances after a short last page; since load-more is then off, it is
            // not used again before onRefresh resets it.
            pageNow++
        }else{
            // A null list is handled as the end of the data, and pageNow does not advance.
            adapter?.addFooterView(SampleFooter(this))
            binding.swipeLayout.isLoadMoreEnabled = false
        }
    }

    override fun disLoading() {
        // Both indicators are cleared, so this one callback ends either a refresh or a load-more.
        binding.swipeLayout.isLoadingMore = false
        binding.swipeLayout.isRefreshing = false
    }

    override fun getData(loadMore: Boolean) {
        val model = BaseModel()
        model.accountId = SpUtil.getAccountId()
        model.token = SpUtil.getToken()
        // The request fields are strings, so the numbers are turned into text by concatenating
        // them with an empty string.
        model.pageSize = "" + pageSize
        model.pageNow = "" + pageNow
        mPresenter.request(ApiRequest(Constant.MY_DYNAMIC, "my_dynamic", model))
    }

    override fun initArgs(bundle: Intent?) {
        // The cast is nullable, so a missing extra leaves personalInfo null and initData leaves
        // the header's text unset.
        personalInfo = bundle?.getSerializableExtra("data") as PersonalInfoVo?
    }

    override fun initData() {
        binding.titleBar.setTitle("我的动态")
        // Inflated with no parent, because it is attached as an adapter header and not into the
        // activity layout.
        headerView = layoutInflater.inflate(R.layout.head_my_dynamic, null, false)
        ivPhoto = headerView?.findViewById(R.id.mIvPhoto)
        tvName = headerView?.findViewById(R.id.mTvName)
        tvInfo = headerView?.findViewById(R.id.mTvInfo)
        tvGrade = headerView?.findViewById(R.id.mTvGrade)
        tvLevel = headerView?.findViewById(R.id.mTvLevel)
        adapter = DynamicImageAdapter()
        binding.recyclerView.addItemDecoration(DividerItemDecoration(1, 0))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter?.addHeaderView(headerView)
        // The item click callback reaches the companion helper and passes this activity as the
        // context used to start the detail screen.
        adapter?.setOnItemClickListener({ _adapter, view, position -> openDynamicDetail(this, _adapter, view, position)})
        if (personalInfo!=null){
            // The !! on ivPhoto relies on head_my_dynamic containing mIvPhoto.
            ImageUtil.loadImageRound(ivPhoto!!, Constant.getPic(personalInfo!!.avatar))
            tvName?.text = personalInfo?.nickname
            tvInfo?.text = personalInfo?.signature
            tvGrade?.text = "综合评分:"+personalInfo?.mixScore
            // Cached lookup data read from SpUtil under "obj_db"; if nothing is cached, the level
            // text is not set.
            val databaseVo = SpUtil.getObject("obj_db", DataBaseVo::class.java) as DataBaseVo?
            if (databaseVo!=null){
                // Falls back to the first level when none matches
                val level = (if (!StringUtils.isBlank(personalInfo!!.ppLevel)) {
                    // Matches the level by id against ppLevel, and requires type5 to be non-null.
                    databaseVo.type5!!.firstOrNull{ it?.id == personalInfo!!.ppLevel }
                }else{
                    null
                }) ?: databaseVo.type5!![0]
                tvLevel?.text = level?.infoName
            }
        }
        binding.swipeLayout.setOnRefreshListener(this)
        binding.swipeLayout.setOnLoadMoreListener(this)
        // First load with pageNow still 0.
        getData(false)
    }

    override fun initView() {
        binding = DynamicActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = MyDynamicPresenter(this)
    }

    override fun onLoadMore() {
        getData(true)
    }

    override fun onRefresh() {
        // Clearing the items and the end-of-list footer first lets the page-0 reply replace the
        // list and not append to it, and load-more is switched back on after a previous last page
        // turned it off.
        adapter?.clear()
        adapter?.removeAllFooterView()
        pageNow = 0
        binding.swipeLayout.isLoadMoreEnabled = true
        binding.swipeLayout.isRefreshEnabled = true
        getData(true)
    }

}
