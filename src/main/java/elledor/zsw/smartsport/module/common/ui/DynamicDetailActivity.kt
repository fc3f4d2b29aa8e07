/*
 * Shows one post in detail: a header with the author, text, image grid, like count and a grid of
 * likers sits above a paged comment list, and the user can like the post or add a comment. Each
 * action builds a BaseModel with the stored account id and token and hands it to the presenter,
 * which answers through the DynamicDetailView callbacks. initView must run before initData,
 * because initData uses the binding and presenter that initView creates. The chain goes initData
 * to the detail request, then showDetail fills the header and asks for the like list and the first
 * comment page. pageIndex, publishId and commentText carry state between a request and its
 * callback.
 */
package elledor.zsw.smartsport.module.common.ui

import adapter.CommentAdapter
import adapter.LikeAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dhs.tennis.R
import app.contract.DynamicDetailCallback
import app.contract.DynamicDetailView
import app.databinding.DynamicDetailBinding
import java.math.BigDecimal
import app.presenter3.DynamicDetailPresenter
import app.network.request.ApiRequest
import elledor.zsw.baselibrary.util.common.CalendarUtil
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.baselibrary.view.nine.GridImageView
import elledor.zsw.baselibrary.view.nine.NineGridImageView
import elledor.zsw.baselibrary.view.nine.NineGridImageViewAdapter
import elledor.zsw.baselibrary.view.recycler.DividerGridItemDecoration
import elledor.zsw.baselibrary.view.recycler.DividerItemDecoration
import elledor.zsw.baselibrary.view.swipe.load.OnLoadMoreListener
import elledor.zsw.baselibrary.view.swipe.load.OnRefreshListener
import elledor.zsw.baselibrary.view.transfer.TransferImage
import elledor.zsw.baselibrary.view.transfer.style.progress.ProgressPieIndicator
import elledor.zsw.baselibrary.widget.text.TimeSinceTextView
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.other.TransfereeDto
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.CommentListVo
import elledor.zsw.smartsport.entitys.response.CommentVo
import elledor.zsw.smartsport.entitys.response.DynamicDetailVo
import elledor.zsw.smartsport.entitys.response.LikeListVo
import elledor.zsw.smartsport.entitys.response.LikeVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil
import elledor.zsw.smartsport.util.image.ImageUtil
import elledor.zsw.smartsport.widget.TextIndicator

/**
 * Acts as the view of its own presenter and also handles load-more, refresh and header click
 * events.
 */
class DynamicDetailActivity : BaseMVPActivity<DynamicDetailCallback>(), DynamicDetailView, OnLoadMoreListener, OnRefreshListener, View.OnClickListener {

    private var headerView: View? = null
    private var avatarView: ImageView? = null
    private var nameView: TextView? = null
    private var dateView: TimeSinceTextView? = null
    private var infoView: TextView? = null
    private var imageGridView: NineGridImageView<String>? = null
    private var likeIconView: ImageView? = null
    private var likeCountView: TextView? = null
    private var commentIconView: ImageView? = null
    private var commentCountView: TextView? = null
    private var likeListView: RecyclerView? = null
    private var commentAdapter: CommentAdapter? = null
    private var likeAdapter: LikeAdapter? = null
    private var isLiked = false
    private var transferImage: TransferImage? = null

    /**
     * Zero-based comment page sent as pageNow; it only advances when a page arrives with data.
     */
    private var pageIndex = 0
    private lateinit var binding: DynamicDetailBinding
    /**
     * Comments per page; a page shorter than this ends paging.
     */
    private var pageSize = 15
    /**
     * Post id read from the "id" extra, or empty if the extra is missing; the detail request sends
     * it as id and the like and comment requests send it as publishId.
     */
    private var publishId = ""
    /**
     * Kept from onUpload until onCommentSuccess so that the row added locally shows the text that
     * was sent.
     */
    private var commentText = ""

    /**
     * Loads each grid URL center-cropped, and a tap opens the full-screen viewer at the tapped
     * index.
     */
    private val imageAdapter = object : NineGridImageViewAdapter<String>() {
        override fun onDisplayImage(context: Context, imageView: ImageView, s: String) {
            ImageUtil.loadImgCenterCrop(imageView, s)
        }

        override fun generateImageView(context: Context): ImageView {
            return GridImageView(context).apply {
                setScaleType(ImageView.ScaleType.FIT_XY)
            }
        }

        override fun onItemImageClick(context: Context?, index: Int, list: List<String>?, imageView: ImageView?, imageList: List<ImageView>?) {
            showImageTransfer(
                    TransfereeDto().also {
                        it.images = imageList
                        it.index = index
                        it.list = list
                        it.view = imageView
                    }
            )
        }
    }

    /**
     * Needs binding to be set first; the header is inflated without a parent because the comment
     * adapter adds it as its header, so it scrolls with the comments.
     */
    private fun initHeaderView() {
        headerView = layoutInflater.inflate(R.layout.head_dynamic_detail, null, false)
        avatarView = headerView?.findViewById(R.id.mImageView)
        nameView = headerView?.findViewById(R.id.mTvName)
        dateView = headerView?.findViewById(R.id.mTvDate)
        infoView = headerView?.findViewById(R.id.mTvInfo)
        imageGridView = headerView?.findViewById(R.id.mNineGridImageView)
        likeIconView = headerView?.findViewById(R.id.mIvGood)
        likeCountView = headerView?.findViewById(R.id.mTvGood)
        commentIconView = headerView?.findViewById(R.id.mIvComment)
        commentCountView = headerView?.findViewById(R.id.mTvComment)
        likeListView = headerView?.findViewById(R.id.mRvGood)
        // The like icon and the count both route to onClick, which sends the like request.
        likeIconView?.setOnClickListener(this)
        likeCountView?.setOnClickListener(this)
        likeAdapter = LikeAdapter()
        likeListView?.addItemDecoration(DividerGridItemDecoration(this, 0, 1, 1, true))
        // Seven columns, so the 14 likers kept by onLikeSuccess fill exactly two rows.
        likeListView?.layoutManager = GridLayoutManager(this, 7)
        likeListView?.adapter = likeAdapter

        commentAdapter = CommentAdapter()
        binding.recyclerView.addItemDecoration(DividerItemDecoration(1, 0))

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = commentAdapter
        // Starts load-more when the list reaches its bottom, in addition to the swipe gesture.
        binding.recyclerView.addOnScrollListener(BottomScrollListener(binding))
        binding.swipeToLoadLayout?.setOnRefreshListener(this)
        binding.swipeToLoadLayout?.setOnLoadMoreListener(this)

        commentAdapter?.addHeaderView(headerView)
        commentAdapter?.setOnItemClickListener { adapter, view, position -> }
    }

    /** Starts loading more comments once the list can no longer scroll down. */
    class BottomScrollListener(private val binding: DynamicDetailBinding) : RecyclerView.OnScrollListener() {

        /**
         * State 0 is RecyclerView's idle state, and canScrollVertically with direction 1 is false
         * only at the bottom, so loading starts after a fling comes to rest at the end.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == 0 && !ViewCompat.canScrollVertically(recyclerView, 1))
                binding.swipeToLoadLayout?.setLoadingMore(true)
        }
    }

    /**
     * With pageSize 15, a page of 15 moves pageIndex from 0 to 1 and leaves load-more on, while a
     * page of 9 is appended and turns load-more off. Null data turns it off without changing
     * pageIndex.
     */
    override fun onCommentsLoaded(list: CommentListVo) {
        val listVo = list.data

        if (listVo != null) {
            commentAdapter?.addData(listVo)
            if (listVo.size < pageSize)
                binding.swipeToLoadLayout.setLoadMoreEnabled(false)
            pageIndex++
        } else {
            binding.swipeToLoadLayout.setLoadMoreEnabled(false)
        }
    }

    override fun showDetail(detail: DynamicDetailVo) {
        avatarView?.let { ImageUtil.loadImageRound(it, Constant.getPic(detail.userAccount?.avatar)) }
        nameView?.text = detail.userAccount?.nickname
        dateView?.date = CalendarUtil.getDate(detail.createTime, CalendarUtil.STR_FOMATER_DATA_TIME)
        infoView?.text = detail.info
        // "a.jpg,,b.jpg" gives two entries, and a null or empty image field gives none, which
        // hides the grid.
        val images = detail.image.orEmpty().split(",").filter { it.isNotEmpty() }
        if (images.isNotEmpty()) {
            val tempList = mutableListOf<String>()

            for (url in images) {
                tempList.add(Constant.getPic(url))
            }

            imageGridView?.visibility = View.VISIBLE
            imageGridView?.setAdapter(imageAdapter)
            imageGridView?.setImagesData(tempList)
        } else {
            imageGridView?.visibility = View.GONE
        }

        likeCountView?.text = detail.likeCount.toString()
        commentCountView?.text = detail.commentCount.toString()
        // Only 0 means the user has not liked the post; any other value shows the pressed icon.
        if (detail.isLiked == 0) {
            likeIconView?.setImageResource(R.mipmap.i_good_n)
            isLiked = false
        } else {
            likeIconView?.setImageResource(R.mipmap.i_good_p)
            isLiked = true
        }

        val dtoRequest = BaseModel()
        dtoRequest.accountId = SpUtil.getAccountId()
        dtoRequest.token = SpUtil.getToken()
        dtoRequest.publishId = publishId
        // The first 14 likers are requested, which matches the limit that onLikeSuccess keeps.
        dtoRequest.pageNow = "0"
        dtoRequest.pageSize = "14"
        mPresenter.sendRequest(ApiRequest(Constant.DYNAMIC_LIKE, "dynamic_like", dtoRequest, true))
        // The first comment page is only requested once the detail has arrived.
        getData(true)
    }

    /**
     * Updates the header locally instead of reloading it. The grid is made visible again because
     * onLikesLoaded hides it when a post has no likes.
     */
    override fun onLikeSuccess() {
        likeListView?.visibility = View.VISIBLE
        likeIconView?.setImageResource(R.mipmap.i_good_p)
        isLiked = true
        // The count is parsed back from the displayed text; intValueExact throws if that text is
        // not a whole number.
        val count = BigDecimal(likeCountView?.text.toString()).intValueExact()
        likeCountView?.text = (count + 1).toString()
        val vo = LikeVo().apply {
            accountId = SpUtil.getAccountId()
            nickname = SpUtil.getNickname()
            avatar = SpUtil.getAvatar()
        }
        // The like list shows at most 14 users, newest first
        val count2 = likeAdapter?.itemCount
        // At 14 entries the last one, at index 13, is removed before the new one goes to index 0,
        // so the list stays at 14.
        if (count2!! >= 14) {
            likeAdapter?.run {
                remove(13)
                addData(0, vo)
            }
        } else {
            likeAdapter?.addData(0, vo)
        }
    }

    /**
     * Adds the comment locally as the first data row, below the header, using the text saved in
     * onUpload, then clears the input.
     */
    override fun onCommentSuccess() {
        val count = BigDecimal(commentCountView?.text.toString()).intValueExact()
        commentCountView?.text = (count + 1).toString()
        val vo = CommentVo().apply {
            comment = commentText
            createTime = CalendarUtil.getDateTimeNow()
            nickname = SpUtil.getNickname()
            avatar = SpUtil.getAvatar()
        }

        commentAdapter?.addData(0, vo)
        binding.editText.setText("")
    }

    /**
     * Stops both the load-more and the refresh indicators, whichever one was running.
     */
    override fun disLoading() {
        binding.swipeToLoadLayout.setLoadingMore(false)
        binding.swipeToLoadLayout.setRefreshing(false)
    }

    /**
     * Requests comment page pageIndex of size pageSize; the numbers are sent as strings.
     */
    override fun getData(refresh: Boolean) {
        val dto = BaseModel()
        dto.apply {
            accountId = SpUtil.getAccountId()
            token = SpUtil.getToken()
            publishId = this@DynamicDetailActivity.publishId
            pageSize = "" + this@DynamicDetailActivity.pageSize
            pageNow = "" + pageIndex
        }

        mPresenter.sendRequest(
                ApiRequest(Constant.DYNAMIC_COMMENT, "dynamic_comment", dto, true))
    }

    override fun initArgs(intent: Intent) {
        publishId = intent.getStringExtra("id") ?: ""
    }

    override fun initData() {
        binding.titleBar.setTitle("动态详情")
        initHeaderView()

        val dto = BaseModel()
        dto.accountId = SpUtil.getAccountId()
        dto.token = SpUtil.getToken()
        // The detail request carries the post id in id, while the other requests use publishId.
        dto.id = publishId

        mPresenter.sendRequest(
                ApiRequest(Constant.DYNAMIC_DETAIL, "dynamic_detail", dto))
    }

    override fun initView() {
        binding = DynamicDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = DynamicDetailPresenter(this)
        binding.confirmText.setOnClickListener { onUpload(it) }
        transferImage = TransferImage.getDefault(this)
        // Refresh starts disabled, so the swipe layout only offers load-more at the bottom.
        binding.swipeToLoadLayout.setRefreshEnabled(false)
    }

    /**
     * Opens the full-screen viewer at the tapped image, with the grid's ImageViews as the origin
     * views; event.index is always set by onItemImageClick.
     */
    fun showImageTransfer(event: TransfereeDto) {
        TransferImage.Builder(this)
                .setBackgroundColor(Color.BLACK)
                .setIndexIndicator(TextIndicator())
                .setOriginImageList(event.images)
                .setImageUrlList(event.list)
                .setShowIndex(event.index!!).setOffscreenPageLimit(1)
                .setProgressIndicator(ProgressPieIndicator())
                .setAnim(false)
                .setup(transferImage)
                .show()
    }

    /**
     * A null or empty list hides the like grid; otherwise its contents are replaced.
     */
    override fun onLikesLoaded(list: LikeListVo) {
        val listVo = list.data
        if (listVo != null && listVo.isNotEmpty()) {
            likeAdapter?.setData(listVo)
        } else {
            likeListView?.visibility = View.GONE
        }
    }

    /**
     * Any click on the like icon or count sends the same like request, and isFastClick drops
     * repeated taps.
     */
    override fun onClick(view: View?) {
        if (isFastClick()) return

        val dto = BaseModel()
        dto.accountId = SpUtil.getAccountId()
        dto.token = SpUtil.getToken()
        dto.publishId = publishId
        mPresenter.sendRequest(
                ApiRequest(Constant.DYNAMIC_LIKE_IT, "dynamic_like_it", dto))
    }

    /**
     * Requests the page at the current pageIndex, which onCommentsLoaded advances.
     */
    override fun onLoadMore() {
        getData(true)
    }

    /**
     * Clears the comments together with every header and footer, which includes the post header,
     * then reloads from page 0 with load-more turned back on.
     */
    override fun onRefresh() {
        commentAdapter?.clear()
        commentAdapter?.removeAllFooterView()
        commentAdapter?.removeAllHeaderView()
        pageIndex = 0
        binding.swipeToLoadLayout.setLoadMoreEnabled(true)
        binding.swipeToLoadLayout.setRefreshEnabled(false)
        getData(true)
    }

    /**
     * Sends the trimmed comment text; blank input only shows a toast and no request is sent.
     */
    fun onUpload(v: View) {
        if (isFastClick()) return
        commentText = binding.editText.text.toString().trim()
        if (StringUtils.isBlank(commentText)) {
            showToast("请输入评论信息")
            return
        }

        val dto = BaseModel()
        dto.accountId = SpUtil.getAccountId()
        dto.token = SpUtil.getToken()
        dto.publishId = publishId
        dto.comment = commentText
        mPresenter.sendRequest(
                ApiRequest(Constant.DYNAMIC_COMMENT_IT, "dynamic_comment_it", dto))
    }
}
