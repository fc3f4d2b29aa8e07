/*
 * Shows the user's trainings as a paged list loaded through TrainingListPresenter. initData sets
 * up the list and requests page 0. showTrainings appends each returned page and advances
 * pageIndex; a short, empty or null page turns off load-more and adds either an empty-state header
 * or an end footer. Pull-to-refresh clears the list and its header and footer, resets pageIndex to
 * 0 and requests again, while load-more requests the next page. pageIndex changes only in
 * showTrainings and onRefresh, and this is what picks the page sent in each request.
 */
package elledor.zsw.smartsport.module.training.ui

import app.ui.adapter.TrainingAdapter
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.dhs.tennis.R
import app.contract.TrainingListMarker
import app.contract.TrainingListView
import app.databinding.MyTrainingBinding
import app.presenter2.TrainingListPresenter
import app.network.request.ApiRequest
import elledor.zsw.baselibrary.util.common.DimenUtils
import elledor.zsw.baselibrary.view.recycler.DividerItemDecoration
import elledor.zsw.baselibrary.view.recycler.HeaderAndFooter.SampleFooter
import elledor.zsw.baselibrary.view.recycler.HeaderAndFooter.SampleHeader
import elledor.zsw.baselibrary.view.swipe.load.OnLoadMoreListener
import elledor.zsw.baselibrary.view.swipe.load.OnRefreshListener
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.TrainingVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class MyTrainingActivity : BaseMVPActivity<TrainingListMarker>(), TrainingListView, OnLoadMoreListener, OnRefreshListener {
    private lateinit var binding: MyTrainingBinding
    private var adapter: TrainingAdapter? = null
    /**
     * Zero-based page number sent as pageNow; it equals the number of non-null pages received
     * since the last reset.
     */
    private var pageIndex = 0
    private var pageSize = 15

    /**
     * With pageSize 15, a page of 15 rows only advances pageIndex; a page of 7 adds a footer and
     * stops paging; an empty first page shows the empty header instead. A null list does the same
     * but leaves pageIndex unchanged.
     */
    override fun showTrainings(list: List<TrainingVo?>?) {
        if (list != null) {
            adapter?.addData(list)
            if (list.size < pageSize) {
                if (list.isEmpty() && pageIndex == 0) {
                    // The header is sized to the recycler's current width and height so that it
                    // fills the empty list area.
                    adapter?.addHeaderView(SampleHeader(this, binding.recyclerView.width, binding.recyclerView.height))
                } else {
                    adapter?.addFooterView(SampleFooter(this))
                }
                binding.swipeLayout.setLoadMoreEnabled(false)
            }
            pageIndex++
        } else {
            if (pageIndex == 0) {
                adapter?.addHeaderView(SampleHeader(this, binding.recyclerView.width, binding.recyclerView.height))
            } else {
                adapter?.addFooterView(SampleFooter(this))
            }
            binding.swipeLayout.setLoadMoreEnabled(false)
        }
    }

    override fun disLoading() {
        binding.swipeLayout.setLoadingMore(false)
        binding.swipeLayout.setRefreshing(false)
    }


    /**
     * loadMore is not read here; the requested page comes only from pageIndex, and both numbers
     * are sent as strings.
     */
    override fun getData(loadMore: Boolean) {
        val model = BaseModel()
        model.accountId = SpUtil.getAccountId()
        model.token = SpUtil.getToken()
        model.pageSize = "" + pageSize
        model.pageNow = "" + pageIndex
        mPresenter.load(ApiRequest(Constant.TRAINING_LIST, "training_list", model))
    }

    override fun initArgs(intent: Intent?) {

    }

    override fun initData() {
        binding.titleBar.setTitle("我的训练")
        adapter = TrainingAdapter()
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, 1, R.color.window_background, DimenUtils.dpToPx(resources, 8), true))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The clicked item is cast to TrainingVo and passed whole as the "data" extra to
        // TrainingDetailActivity.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val vo = adapter.getItem(position) as TrainingVo
            val intent = Intent()
            intent.setClass(this, TrainingDetailActivity::class.java)
            intent.putExtra("data", vo)
            start(intent)
        }
        binding.swipeLayout.setOnRefreshListener(this)
        binding.swipeLayout.setOnLoadMoreListener(this)
        getData(false)
    }

    override fun initView() {
        binding = MyTrainingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = TrainingListPresenter(this)
    }

    override fun onLoadMore() {
        getData(true)
    }

    /**
     * The old header, footer and disabled load-more from the previous end of list are reset, so
     * the reloaded first page can page again.
     */
    override fun onRefresh() {
        adapter?.clear()
        adapter?.removeAllFooterView()
        adapter?.removeAllHeaderView()
        pageIndex = 0
        binding.swipeLayout.setLoadMoreEnabled(true)
        binding.swipeLayout.setRefreshEnabled(true)
        getData(true)
    }
}
