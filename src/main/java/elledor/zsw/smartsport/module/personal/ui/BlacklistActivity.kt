/*
 * Shows the user's blacklist, lets the user open a listed account's profile and remove it, and
 * keeps the IM client's blacklist in step with each loaded page. initData sets up the adapter and
 * refresh listeners, then getData asks the presenter for a page. The presenter answers through
 * showBlackList, showUserInfo and onDeleteSuccess. pageNow and the adapter are shared state:
 * onRefresh resets both before reloading, and each non-null page advances pageNow. initData relies
 * on binding, which is only assigned in initView.
 */
package elledor.zsw.smartsport.module.personal.ui

import app.contract.BlacklistPresenter
import app.contract.BlacklistView
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BlacklistAdapter
import app.databinding.ActivityBlacklistBinding
import app.network.request.ApiRequest
import app.presenter.BlackListPresenter
import cn.jpush.im.android.api.JMessageClient
import com.dhs.tennis.R
import org.greenrobot.eventbus.Subscribe
import app.model.UserInfo2
import elledor.zsw.baselibrary.view.recycler.DividerItemDecoration
import elledor.zsw.baselibrary.view.recycler.HeaderAndFooter.SampleFooter
import elledor.zsw.baselibrary.view.recycler.HeaderAndFooter.SampleHeader
import elledor.zsw.baselibrary.view.swipe.load.OnLoadMoreListener
import elledor.zsw.baselibrary.view.swipe.load.OnRefreshListener
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.base.MyApplication
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.BlackVo
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil
import elledor.zsw.smartsport.util.image.ImageUtil

class BlacklistActivity : BaseMVPActivity<BlacklistPresenter>(),BlacklistView,OnLoadMoreListener,OnRefreshListener{
    // Lets the blacklist sync callback reach the protected application instance
    internal val myApplication: MyApplication
        get() = mApplication

    /**
     * After the server confirms a removal, the account is also dropped from the application's
     * blacklist, the profile panel is hidden, and the list reloads from page 0. selectedItem must
     * already be set by a row click, or the !! throws.
     */
    override fun onDeleteSuccess() {
        disDialog()
        val deleteIds = arrayListOf<String>()
        deleteIds.add(selectedItem?.blackAccountId!!)
        mApplication.removeFromBlacklist(deleteIds)
        binding.userInfoLayout.visibility=View.GONE
        onRefresh()
    }

    /**
     * Fills and shows the overlay profile panel. Its remove button sends a delete request for this
     * account, which is answered by onDeleteSuccess.
     */
    override fun showUserInfo(userInfo: UserInfo2) {
        disLoading()
        disDialog()
        binding.userInfoLayout.visibility=View.VISIBLE
        ImageUtil.loadImageRound(binding.photoView, Constant.getPic(userInfo.avatar()))
        binding.nameText.text=userInfo.nickname()
        binding.infoText.text=userInfo.description()
        binding.userInfoLayout.setOnClickListener {
            //阻止点击事件
        }

        binding.removeText.setOnClickListener {
            val model=BaseModel()
            model.accountId=SpUtil.getAccountId()
            model.token=SpUtil.getToken()
            model.blackAccountId=userInfo.accountId()
            mPresenter.request(ApiRequest(Constant.BLACK_DELETE,"blacklist_delete",model))
        }
        binding.closeButton.setOnClickListener {
            binding.userInfoLayout.visibility=View.GONE
        }
    }

    /**
     * A page shorter than pageSize ends paging. An empty first page shows the full-size empty
     * header, any other short page gets an end footer, and load-more is switched off. For example,
     * 20 rows on page 0 with pageSize 999 add a footer and stop paging. A null list is treated as
     * the end, with the same header-or-footer choice made by pageNow.
     */
    override fun showBlackList(list: List<BlackVo>?) {
        if(list!=null){
            adapter?.addData(list)
            if(list.size< pageSize){
                if(list.isEmpty()&& pageNow==0){
                    adapter?.addHeaderView(SampleHeader(this,binding.targetList.width,binding.targetList.height))
                }else{
                    adapter?.addFooterView(SampleFooter(this))
                }
                binding.refreshLayout.setLoadMoreEnabled(false)
            }
            // Each loaded page goes to BlacklistCallback, which compares it with the IM blacklist
            // once the IM client replies.
            JMessageClient.getBlacklist(BlacklistCallback(list,this))
            // pageNow only advances on a non-null page, so the next getData asks for the following
            // page.
            pageNow++
        }else{
            if(pageNow==0){
                adapter?.addHeaderView(SampleHeader(this,binding.targetList.width,binding.targetList.height))
            }else{
                adapter?.addFooterView(SampleFooter(this))
            }
            binding.refreshLayout.setLoadMoreEnabled(false)
        }

    }

    /**
     * Stops both the refresh and the load-more spinners, whichever one was running.
     */
    override fun disLoading() {
        binding.refreshLayout.setLoadingMore(false)
        binding.refreshLayout.setRefreshing(false)
    }

    /**
     * The loadMore flag is not read. The page requested always comes from pageNow, and the paging
     * values are sent as strings.
     */
    override fun getData(loadMore: Boolean) {
        val model=BaseModel()
        model.accountId=SpUtil.getAccountId()
        model.token=SpUtil.getToken()
        model.pageSize=pageSize.toString()+""
        model.pageNow=pageNow.toString()+""
        mPresenter.request(ApiRequest(Constant.BLACK_LIST,"black_list",model))
    }

    override fun initArgs(intent: Intent?) {

    }

    private lateinit var binding:ActivityBlacklistBinding
    private var pageNow:Int=0
    /**
     * The size is large enough that most lists arrive in a single page.
     */
    private var pageSize:Int=999
    /**
     * The row last tapped. onDeleteSuccess reads its id to update the local blacklist.
     */
    private var selectedItem: BlackVo?=null
    private var adapter:BlacklistAdapter?=null
    override fun initData() {
        binding.titleBar.setTitle("黑名单")
        adapter= BlacklistAdapter()
        binding.targetList.addItemDecoration(DividerItemDecoration(1, resources.getColor(R.color.line)));
        binding.targetList.layoutManager= LinearLayoutManager(this)
        binding.targetList.adapter=adapter
        // Tapping a row remembers it and requests that account's profile, which arrives in
        // showUserInfo.
        adapter?.setOnItemClickListener { _, _, position ->
            selectedItem=(adapter?.getItem(position)as BlackVo?)!!
            val model=BaseModel()
            model.accountId=SpUtil.getAccountId()
            model.token=SpUtil.getToken()
            model.id=selectedItem?.blackAccountId
            mPresenter.request(ApiRequest(Constant.USER_INFO,"user_info",model))
        }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        getData(false)
    }

    override fun initView() {
        binding= ActivityBlacklistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter= BlackListPresenter(this)
    }

    @Subscribe
    fun onEvent(event: PersonalInfoVo){

    }

    override fun onLoadMore() {
        getData(true)
    }

    /**
     * Clears the rows, the header and the footer, then resets pageNow to 0 and re-enables
     * load-more. This lets the reloaded first page again choose between the empty header and the
     * end footer.
     */
    override fun onRefresh() {
        adapter?.clear()
        adapter?.removeAllFooterView()
        adapter?.removeAllHeaderView()
        pageNow=0
        binding.refreshLayout.setLoadMoreEnabled(true)
        binding.refreshLayout.setRefreshEnabled(true)
        getData(true)

    }
}
