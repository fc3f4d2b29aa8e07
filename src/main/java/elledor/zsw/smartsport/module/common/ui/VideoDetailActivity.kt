/*
 * Shows one published video post: its author, time, text, video and like and comment counts in a
 * header, followed by a paged list of comments. The flow is a chain of presenter calls and
 * callbacks. initData requests the detail, and showDetail fills the header. showDetail then
 * requests the first 14 likes and the first comment page, which arrive in showLikes and
 * onCommentsLoaded. Comment paging is tracked by commentPage and pageSize, and later pages are
 * fetched by onLoadMore. Posting a comment or a like sends a request, and the matching
 * onCommentAdded or onLikeAdded callback updates the header and lists locally without reloading.
 */
package elledor.zsw.smartsport.module.common.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DynamicDetailBinding
import app.network.request.ApiRequest
import app.presenter3.DynamicDetailPresenter
import com.dhs.tennis.R
import java.math.BigDecimal
import adapter.CommentAdapter
import adapter.LikeAdapter
import app.contract.DynamicDetailCallback
import app.contract.DynamicDetailView
import elledor.zsw.baselibrary.util.common.CalendarUtil
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter
import elledor.zsw.baselibrary.view.jcvp.JZVideoPlayerStandard
import elledor.zsw.baselibrary.view.recycler.DividerGridItemDecoration
import elledor.zsw.baselibrary.view.recycler.DividerItemDecoration
import elledor.zsw.baselibrary.view.recycler.HeaderAndFooter.SampleFooter
import elledor.zsw.baselibrary.view.recycler.HeaderAndFooter.SampleHeader
import elledor.zsw.baselibrary.view.swipe.load.OnLoadMoreListener
import elledor.zsw.baselibrary.view.swipe.load.OnRefreshListener
import elledor.zsw.baselibrary.view.transfer.TransferImage
import elledor.zsw.baselibrary.widget.text.TimeSinceTextView
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.CommentListVo
import elledor.zsw.smartsport.entitys.response.CommentVo
import elledor.zsw.smartsport.entitys.response.DynamicDetailVo
import elledor.zsw.smartsport.entitys.response.LikeListVo
import elledor.zsw.smartsport.entitys.response.LikeVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil
import elledor.zsw.smartsport.util.image.ImageUtil

class VideoDetailActivity : BaseMVPActivity<DynamicDetailCallback>(), DynamicDetailView, OnLoadMoreListener, OnRefreshListener, View.OnClickListener {

    private lateinit var mBinding: DynamicDetailBinding
    private var headerView: View? = null
    private var headerImage: ImageView? = null
    private var nameView: TextView? = null
    private var dateView: TimeSinceTextView? = null
    private var infoView: TextView? = null
    private var videoPlayer: JZVideoPlayerStandard? = null
    private var goodIcon: ImageView? = null
    private var goodCountView: TextView? = null
    private var commentIcon: ImageView? = null
    private var commentCountView: TextView? = null
    private var goodList: RecyclerView? = null
    private var commentAdapter: CommentAdapter? = null
    private var likeAdapter: LikeAdapter? = null
    private var liked: Boolean = false
    private var transferImage: TransferImage? = null
    /**
     * Number of comments asked for per page; onCommentsLoaded treats a shorter page as the last
     * one.
     */
    private var pageSize: Int = 15
    /**
     * Zero-based index of the next comment page to fetch; it is advanced only after a page with
     * non-null data arrives.
     */
    private var commentPage: Int = 0
    /**
     * Taken from the "id" intent extra, or empty when absent, and sent as id or publishId in every
     * request.
     */
    private var publishId = ""
    /**
     * Holds the posted text between onUpload and onCommentAdded, so the locally added comment
     * matches what was sent.
     */
    private var commentText: String = ""


    override fun initArgs(intent: Intent) {
        publishId = intent.getStringExtra("id") ?: ""
    }

    @SuppressLint("CutPasteId")
    override fun initData() {
        mBinding.titleBar.setTitle("动态详情")
        initHeaderView()
        val model = BaseModel()
        model.accountId = SpUtil.getAccountId()
        model.token = SpUtil.getToken()
        model.id = publishId
        mPresenter.request(ApiRequest(Constant.DYNAMIC_DETAIL, "dynamic_detail", model))
    }

    @SuppressLint("InflateParams")
    private fun initHeaderView() {
        // Inflated without a parent because it is attached as the comment adapter's header, so the
        // post details scroll together with the comments.
        headerView = layoutInflater.inflate(R.layout.head_video_detail, null, false)
        headerImage = headerView?.findViewById(R.id.mImageView)
        nameView = headerView?.findViewById(R.id.mTvName)
        dateView = headerView?.findViewById(R.id.mTvDate)
        infoView = headerView?.findViewById(R.id.mTvInfo)
        videoPlayer = headerView?.findViewById(R.id.mJZVideoPlayerStandard)
        goodIcon = headerView?.findViewById(R.id.mIvGood)
        goodCountView = headerView?.findViewById(R.id.mTvGood)
        commentIcon = headerView?.findViewById(R.id.mIvComment)
        commentCountView = headerView?.findViewById(R.id.mTvComment)
        goodList = headerView?.findViewById(R.id.mRvGood)

        goodIcon?.setOnClickListener(this)
        goodCountView?.setOnClickListener(this)
        likeAdapter = LikeAdapter()
        goodList?.addItemDecoration(DividerGridItemDecoration(this, 0, 1, 1, true))
        // Seven columns, so the 14 likes requested in showDetail fill two rows.
        goodList?.layoutManager = GridLayoutManager(this, 7)
        goodList?.adapter = likeAdapter
        commentAdapter = CommentAdapter()
        mBinding.recyclerView.run {
            addItemDecoration(DividerItemDecoration(1, 0))
            layoutManager = LinearLayoutManager(this@VideoDetailActivity)
            adapter = commentAdapter
            addOnScrollListener(ScrollLoadListener(mBinding))
        }
        mBinding.swipeToLoadLayout.setOnRefreshListener(this)
        mBinding.swipeToLoadLayout.setOnLoadMoreListener(this)

        commentAdapter?.addHeaderView(headerView)
        commentAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position -> })
    }

    override fun initView() {
        mBinding = DynamicDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mPresenter = DynamicDetailPresenter(this)
        mBinding.confirmText.setOnClickListener { onUpload(it) }
        transferImage = TransferImage.getDefault(this)
        // Pull-to-refresh starts disabled; only loading more at the bottom is offered.
        mBinding.swipeToLoadLayout.setRefreshEnabled(false)
    }

    fun onUpload(v: View) {
        // A blank or whitespace-only comment shows a toast and sends nothing; the text is trimmed
        // before checking.
        if (isFastClick()) return
        commentText = mBinding.editText.text.toString().trim()
        if (StringUtils.isBlank(commentText)) {
            showToast("请输入评论信息")
        } else {
            val baseModel = BaseModel()
            baseModel.accountId = SpUtil.getAccountId()
            baseModel.token = SpUtil.getToken()
            baseModel.publishId = publishId
            baseModel.comment = commentText
            mPresenter.request(ApiRequest(Constant.DYNAMIC_COMMENT_IT, "dynamic_comment_it", baseModel))
        }
    }


    override fun onRefresh() {
        commentAdapter?.clear()
        commentAdapter?.removeAllFooterView()
        commentAdapter?.removeAllHeaderView()
        // Resetting to 0 makes the following getData fetch the first page again, and load-more is
        // re-enabled in case the last page had turned it off.
        commentPage = 0
        mBinding.swipeToLoadLayout.setLoadMoreEnabled(true)
        mBinding.swipeToLoadLayout.setRefreshEnabled(false)
        getData(true)
    }


    override fun onLoadMore() {
        getData(true)
    }

    override fun onCommentAdded() {
        // The count text must hold an integer, as set in showDetail; for example "12" becomes 13,
        // while non-numeric or fractional text makes BigDecimal or intValueExact throw.
        val comment = (BigDecimal(commentCountView?.text.toString()).intValueExact() + 1)
        commentCountView?.text = "$comment"
        val addData = CommentVo()
        addData.comment = commentText
        addData.createTime = CalendarUtil.getDateTimeNow()
        addData.nickname = SpUtil.getNickname()
        addData.avatar = SpUtil.getAvatar()
        // The new entry is built locally from the saved text and the stored user profile and
        // inserted at index 0, so it appears first.
        commentAdapter?.addData(0, addData)
        mBinding.editText.setText("")
    }


    override fun onClick(v: View?) {
        // Shared by the like icon and the like count, both registered in initHeaderView.
        if (isFastClick()) return
        val baseModel = BaseModel()
        baseModel.accountId = SpUtil.getAccountId()
        baseModel.token = SpUtil.getToken()
        baseModel.publishId = publishId
        mPresenter.request(ApiRequest(Constant.DYNAMIC_LIKE_IT, "dynamic_like_it", baseModel))
    }


    @SuppressLint("SetTextI18n")
    override fun onLikeAdded() {
        liked = true
        goodIcon?.setImageResource(R.mipmap.i_good_p)
        // Shown again here because showLikes hides the grid when the post had no likes.
        goodList?.visibility = View.VISIBLE
        val good = (BigDecimal(goodCountView?.text.toString()).intValueExact() + 1)
        goodCountView?.text = "$good"
        val likeVo = LikeVo()
        likeVo.accountId = SpUtil.getAccountId()
        likeVo.nickname = SpUtil.getNickname()
        likeVo.avatar = SpUtil.getAvatar()
        // the like grid holds at most 14 entries
        if (likeAdapter?.itemCount!! >= 14) {
            // With 14 entries, index 13 (the oldest shown) is dropped before the new like goes in
            // at index 0, keeping the grid at 14.
            likeAdapter?.remove(13)
            likeAdapter?.addData(0, likeVo)
        } else {
            likeAdapter?.addData(0, likeVo)
        }
    }

    override fun showDetail(item: DynamicDetailVo) {
        headerImage?.let { ImageUtil.loadImageRound(it, Constant.getPic(item.userAccount?.avatar)) }
        nameView?.text = item.userAccount?.nickname
        dateView?.setDate(CalendarUtil.getDate(item.createTime, CalendarUtil.STR_FOMATER_DATA_TIME))
        infoView?.text = item.info
        videoPlayer?.setUp(Constant.getVideo(item.video), 1, "")
        // The non-null assertion requires the header to be inflated, which initHeaderView does
        // before the detail request.
        ImageUtil.loadImageCorners(videoPlayer?.thumbImageView!!, Constant.getPic(item.image))
        goodCountView?.text = "${item.likeCount}"
        commentCountView?.text = "${item.commentCount}"
        // An isLiked value of 0 means not liked; any other value is treated as liked.
        if (item.isLiked == 0) {
            goodIcon?.setImageResource(R.mipmap.i_good_n)
            liked = false
        } else {
            goodIcon?.setImageResource(R.mipmap.i_good_p)
            liked = true
        }
        val baseModel = BaseModel()
        baseModel.accountId = SpUtil.getAccountId()
        baseModel.token = SpUtil.getToken()
        baseModel.publishId = publishId
        baseModel.pageNow = "0"
        baseModel.pageSize = "14"
        mPresenter.request(ApiRequest(Constant.DYNAMIC_LIKE, "dynamic_like", baseModel, true))
        // The first comment page is requested only after the detail arrives, so comments never
        // load before the header is filled.
        getData(true)
    }

    override fun showLikes(item: LikeListVo) {
        // An empty or null like list hides the grid rather than leaving blank space.
        if (item.data == null || item.data!!.isEmpty()) {
            goodList?.visibility = View.GONE
        } else {
            likeAdapter?.setData(item.data)
        }
    }

    override fun onCommentsLoaded(item: CommentListVo) {
        mBinding.run {
            if (item.data != null) {
                commentAdapter?.addData(item.data!!)
                // For example, with pageSize 15, a first page of 15 keeps load-more on and sets
                // commentPage to 1, and a second page of 4 adds the footer, turns load-more off
                // and sets commentPage to 2.
                if (item.data!!.size < pageSize) {
                    // An empty first page shows a placeholder header sized to the list instead of
                    // an end footer.
                    if (item.data!!.isEmpty() && commentPage == 0) {
                        commentAdapter?.addHeaderView(SampleHeader(this@VideoDetailActivity, recyclerView.width, recyclerView.height))
                    } else {
                        commentAdapter?.addFooterView(SampleFooter(this@VideoDetailActivity))
                    }
                    swipeToLoadLayout.setLoadMoreEnabled(false)
                }
                commentPage++
            } else {
                // A null list is handled like an empty final page, but commentPage is not
                // advanced.
                if (commentPage == 0) {
                    commentAdapter?.addHeaderView(SampleHeader(this@VideoDetailActivity, recyclerView.width, recyclerView.height))
                } else {
                    commentAdapter?.addFooterView(SampleFooter(this@VideoDetailActivity))
                }
                swipeToLoadLayout.setLoadMoreEnabled(false)
            }
        }
    }

    override fun disLoading() {
        // Clears both the load-more and refresh indicators, whichever one triggered the request.
        mBinding.swipeToLoadLayout.isLoadingMore = false
        mBinding.swipeToLoadLayout.isRefreshing = false
    }

    override fun getData(loadMore: Boolean) {
        val baseModel = BaseModel()
        baseModel.accountId = SpUtil.getAccountId()
        baseModel.token = SpUtil.getToken()
        baseModel.publishId = publishId
        baseModel.pageSize = pageSize.toString()
        // Sends the current commentPage; only onCommentsLoaded and onRefresh change it, so a
        // repeated call asks for the same page again.
        baseModel.pageNow = commentPage.toString()
        mPresenter.request(ApiRequest(Constant.DYNAMIC_COMMENT, "dynamic_comment", baseModel, true))
    }

    /**
     * A nested, non-inner class that holds only the binding, not the activity.
     */
    private class ScrollLoadListener constructor(val binding : DynamicDetailBinding) : RecyclerView.OnScrollListener(){
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Direction 1 checks downward scrolling, so this is true once the list rests at
                // its bottom.
                if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                    // 滚动到底部后, 如果希望"上拉加载更多"直接可用,
                    // 可使用下面的方法.
                    binding.swipeToLoadLayout.isLoadingMore = true
                }
            }
        }
    }
}
