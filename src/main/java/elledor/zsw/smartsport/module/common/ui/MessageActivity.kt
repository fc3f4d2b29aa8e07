/*
 * Lists messages page by page in a swipe layout that supports pull-to-refresh and load-more.
 * getData asks the presenter for page pageNow of size pageSize, and showMessages appends each
 * returned page to the adapter and decides whether more pages may exist. onRefresh clears the
 * adapter and resets the paging state before asking again. Opening the list clears the stored
 * system-message flag and posts "readSysMessage" on EventBus2, and tapping an item opens
 * MessageDetailActivity with that item.
 */
package elledor.zsw.smartsport.module.common.ui

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.MessageAdapter
import app.databinding.CustomRecycleViewBinding
import event.EventBus2
import app.network.request.ApiRequest
import app.presenter3.MessageListPresenter
import app.contract.MessageListCallback
import app.contract.MessageListView
import com.dhs.tennis.R
import org.greenrobot.eventbus.Subscribe
import elledor.zsw.baselibrary.view.recycler.DividerItemDecoration
import elledor.zsw.baselibrary.view.recycler.HeaderAndFooter.SampleFooter
import elledor.zsw.baselibrary.view.recycler.HeaderAndFooter.SampleHeader
import elledor.zsw.baselibrary.view.swipe.load.OnLoadMoreListener
import elledor.zsw.baselibrary.view.swipe.load.OnRefreshListener
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.MessageVo
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class MessageActivity : BaseMVPActivity<MessageListCallback>(), MessageListView, OnLoadMoreListener, OnRefreshListener {
    private lateinit var binding: CustomRecycleViewBinding
    private var adapter: MessageAdapter? = null
    /**
     * Zero-based index of the next page to request; it advances only when a non-null page arrives.
     */
    private var pageNow = 0
    private var pageSize = 15
    /**
     * Example with pageSize 15: a full page of 15 moves pageNow from 0 to 1 and leaves load-more
     * on; a later page of 7 is appended, a footer is added, load-more is turned off and pageNow
     * becomes 2.
     */
    override fun showMessages(messageVos: List<MessageVo>?) {
        if (messageVos != null) {
            adapter?.addData(messageVos)
            if (messageVos.size < pageSize) {
                // An empty first page gets a header sized to the recycler view, while a short
                // later page gets a footer.
                if (messageVos.size == 0 && pageNow == 0) {
                    adapter?.addHeaderView(SampleHeader(this, binding.recyclerView.width, binding.recyclerView.height))
                } else {
                    adapter?.addFooterView(SampleFooter(this))
                }
                //代表所有都加完了
                binding.swipeToLoadLayout.isLoadMoreEnabled = false
            }
            // Advances even on a short or empty page, so pageNow counts the non-null pages
            // received.
            pageNow++
        } else {
            // A null result is handled like an empty page, but pageNow is not advanced.
            if (pageNow == 0) {
                adapter?.addHeaderView(SampleHeader(this, binding.recyclerView.width, binding.recyclerView.height))
            } else {
                adapter?.addFooterView(SampleFooter(this))
            }
            //代表所有都加完了
            binding.swipeToLoadLayout.isLoadMoreEnabled = false
        }
    }

    /**
     * Stops both the load-more and the refresh indicators, whichever one started the request.
     */
    override fun disLoading() {
        binding.swipeToLoadLayout.isLoadingMore = false
        binding.swipeToLoadLayout.isRefreshing = false
    }

    override fun getData(silence: Boolean) {
        val model = BaseModel()
        model.accountId = SpUtil.getAccountId()
        model.token = SpUtil.getToken()
        // Page size and index are sent as strings.
        model.pageSize = "" + pageSize
        model.pageNow = "" + pageNow
        mPresenter.request(ApiRequest(Constant.MESSAGE_LIST, "message_list", model))
    }

    override fun initArgs(intent: Intent?) {}
    override fun initData() {
        binding.titleBar.setTitle("消息列表")
        adapter = MessageAdapter()
        binding.recyclerView.addItemDecoration(DividerItemDecoration(RecyclerView.VERTICAL, resources.getColor(R.color.line)))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            val messageVo = adapter?.getItem(position) as MessageVo
            val vo = adapter?.getData()!![position] as MessageVo
            // Marks the tapped message as read in the local list only, then redraws the list so
            // the change is visible.
            vo.isRead = 1
            adapter?.notifyDataSetChanged()
            val intent = Intent(this@MessageActivity, MessageDetailActivity::class.java)
            // MessageDetailActivity reads this back with getSerializableExtra("data").
            intent.putExtra("data", messageVo)
            start(intent)
        }
        binding.swipeToLoadLayout.setOnRefreshListener(this)
        binding.swipeToLoadLayout.setOnLoadMoreListener(this)
        getData(false)
        // Opening the list clears the stored system-message flag, and the post tells other
        // subscribers that it was read.
        SpUtil.setSysMessage(false)
        EventBus2.getDefault().post("readSysMessage")
    }

    override fun initView() {
        binding = CustomRecycleViewBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        mPresenter = MessageListPresenter(this)
    }

    @Subscribe
    fun onEvent(event: PersonalInfoVo) {
    }

    override fun onLoadMore() {
        getData(true)
    }

    /**
     * Header, footer and items are all removed and pageNow returns to 0, so the next showMessages
     * call is treated as a first page again.
     */
    override fun onRefresh() {
        adapter?.clear()
        adapter?.removeAllFooterView()
        adapter?.removeAllHeaderView()
        pageNow = 0
        binding.swipeToLoadLayout.isLoadMoreEnabled = true
        binding.swipeToLoadLayout.isRefreshEnabled = true
        getData(true)
    }
}
