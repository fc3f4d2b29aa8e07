/*
 * Home screen fragment in the MVP pattern: a header with a carousel slider and a score label sits
 * above a RecyclerView list of games. initBinding creates the view binding and the presenter.
 * initView builds the header, wires the swipe layout and adapter, then starts the main request and
 * either shows a cached best score or requests it. The presenter answers through onMainLoaded and
 * onBestLoaded, which fill the UI, and through disLoading, which stops the swipe indicators.
 * Slider auto-cycling follows onPause and onResume and runs only when there is more than one
 * slide.
 */
package app.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentMainBinding
import app.main.adapter.MainGameAdapter
import app.mvp.contract.MainPresenter
import app.mvp.contract.MainView
import app.mvp.presenter.MainPresenterImpl
import app.network.request.ApiRequest
import com.dhs.tennis.R
import com.lzy.okgo.cache.CacheMode
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter
import elledor.zsw.baselibrary.view.recycler.DividerItemDecoration
import elledor.zsw.baselibrary.view.slider.Animations.NoAnimation
import elledor.zsw.baselibrary.view.slider.Indicators.PagerIndicator
import elledor.zsw.baselibrary.view.slider.SliderLayout
import elledor.zsw.baselibrary.view.slider.SliderTypes.BaseSliderView
import elledor.zsw.baselibrary.view.slider.SliderTypes.TextSliderView
import elledor.zsw.baselibrary.view.swipe.load.OnLoadMoreListener
import elledor.zsw.baselibrary.view.swipe.load.OnRefreshListener
import elledor.zsw.smartsport.base.BaseMvpFragment
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.BestVo
import elledor.zsw.smartsport.entitys.response.MainVo
import elledor.zsw.smartsport.module.common.ui.MatchDetailActivity
import elledor.zsw.smartsport.module.common.ui.WebActivity
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class HomeFragment : BaseMvpFragment<MainPresenter>(), MainView,
    OnLoadMoreListener, OnRefreshListener {

    private var adapter: MainGameAdapter? = null
    private var headerView: View? = null
    private var slider: SliderLayout? = null
    private var pointText: TextView? = null
    private var moveText: TextView? = null
    private var trainText: TextView? = null
    private var indicator: PagerIndicator? = null
    /**
     * Stays null until the first onMainLoaded, and onHiddenChanged uses that null as its signal to
     * retry the load.
     */
    private var mainData: MainVo? = null
    /**
     * Assigned in initBinding; initView, loadMain and the swipe callbacks read it, so any earlier
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentMainBinding

    override fun initBinding(savedInstanceStateon: Bundle?) {
        mBinding = FragmentMainBinding.inflate(layoutInflater)
        setRootView(mBinding.root)
        presenter = MainPresenterImpl(this)
    }

    @SuppressLint("InflateParams") //去除布局文件传递null到parent的编译警告
    override fun initView() {
        headerView = requireActivity().layoutInflater.inflate(R.layout.head_main, null, false)
        slider = headerView?.findViewById(R.id.mSlider)
        pointText = headerView?.findViewById(R.id.mTvPoint)
        moveText = headerView?.findViewById(R.id.mTvMove)
        trainText = headerView?.findViewById(R.id.mTvTrain)
        slider = headerView?.findViewById(R.id.mSlider)
        indicator = headerView?.findViewById(R.id.mPagerIndicator)
        //设置slider高度为屏幕的一半
        val sliderParams = slider?.layoutParams
        // The !! throws if the slider view was not found or has no layout params; if getScreenSize
        // returned 1920, the height becomes 960.
        sliderParams!!.height = (getScreenSize() * 0.5).toInt()
        slider?.layoutParams = sliderParams

        slider?.setCustomIndicator(indicator)
        slider?.setPresetTransformer(SliderLayout.Transformer.Stack)
        slider?.setCustomAnimation(NoAnimation())
        adapter = MainGameAdapter()
        mBinding.recyclerView.addItemDecoration(DividerItemDecoration(1, 0))
        mBinding.recyclerView.setLayoutManager(LinearLayoutManager(activity));
        mBinding.recyclerView.setAdapter(adapter)
        mBinding.swipeLayout.setOnRefreshListener(this)
        mBinding.swipeLayout.setOnLoadMoreListener(this)
        // Load-more starts off; when it fires, onLoadMore sends the same loadMain(true) request as
        // a refresh.
        mBinding.swipeLayout.setLoadMoreEnabled(false)
        adapter?.addHeaderView(headerView)
        adapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, i: Int -> onItemClick(adapter, view, i) }
        // The first load passes refresh false, while pull-to-refresh and load-more pass true.
        loadMain(false)
        val obj = SpUtil.getObject("obj_best", BestVo::class.java)
        // A best score saved under "obj_best" by onBestLoaded is reused, and the network is asked
        // only when nothing is saved or its createTime is blank.
        if (obj == null || StringUtils.isBlank(obj.createTime)) requestUserBest()
        else pointText?.text = "" + obj.totalMeanScore
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
        // The cast assumes every clicked row holds a DataEntity, and its id is passed on as the
        // "id" extra.
        val gameEntity = adapter.getItem(i) as MainVo.GameEntity.DataEntity
        val intent = Intent(activity, MatchDetailActivity::class.java)
        intent.putExtra("id", gameEntity.id)
        launchActivity(intent)
    }

    fun loadMain(refresh: Boolean) {
        val model = BaseModel()
        model.accountId = SpUtil.getAccountId()
        model.token = SpUtil.getToken()
        val request = ApiRequest(Constant.MAIN, "main", model, refresh)
        // Tries the network first and falls back to the cached response if the request fails.
        request.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
        presenter.request(request)
    }

    fun showCarousel(entityList: List<MainVo.CarouselEntity>) {
        // Old slides are cleared first so that a reload replaces the carousel instead of appending
        // to it.
        slider?.removeAllSliders()
        for (carouselEntity in entityList) {
            val textSliderView = TextSliderView(activity)
            textSliderView
                .description("")
                .image(Constant.getPic(carouselEntity.image!!))
                .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                .setOnSliderClickListener { baseSliderView: BaseSliderView ->
                    onCarouselClick(
                        baseSliderView
                    )
                }
                .error(R.mipmap.i_error)
                .empty(R.mipmap.i_error)
                .errorDisappear(false)
            textSliderView.bundle(Bundle())
            // The entity is stored on the slide so that onCarouselClick can read it back from the
            // same bundle key.
            textSliderView.bundle.putSerializable("data", carouselEntity)
            slider?.addSlider(textSliderView)
        }
        // Auto-cycling runs only with two or more slides; with one slide or none it is stopped.
        if (slider != null && slider?.sliderCount!! > 1) slider?.startAutoCycle() else slider?.stopAutoCycle()
    }

    /**
     * 轮播图点击
     */
    private fun onCarouselClick(baseSliderView: BaseSliderView) {
        val carouselEntity = baseSliderView.bundle.getSerializable("data") as MainVo.CarouselEntity
        val intent = Intent()
        // Only dataKey "2" acts, opening WebActivity with dataValue as the url; "0", "1" and any
        // other key do nothing.
        when (carouselEntity.dataKey) {
            "0" -> {}
            "1" -> {}
            "2" -> {
                intent.setClass(requireActivity(), WebActivity::class.java)
                intent.putExtra("title", "")
                intent.putExtra("url", carouselEntity.dataValue)
                launchActivity(intent)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Reloads when the fragment becomes visible again, but only after initView has created the
        // adapter and no main data has arrived yet.
        if (hidden == false && adapter != null && mainData == null) {
            loadMain(false)
        }
    }

    override fun initData(bundle: Bundle?) {}
    override fun onDestroy() {
        slider?.removeAllSliders()
        super.onDestroy()
    }

    /**
     * Both this method and onBestLoaded write pointText, so whichever response arrives last
     * decides the score shown.
     */
    override fun onMainLoaded(data: MainVo) {
        mainData = data
        val carouselEntityList = data.carousel
        showCarousel(carouselEntityList)
        adapter?.setData(data.game.data)
        if (data.training != null) {
            pointText?.text = "" + data.training!!.score
        }
    }

    override fun onBestLoaded(best: BestVo) {
        SpUtil.saveObject("obj_best", best)
        pointText?.text = "" + best.totalMeanScore
    }

    /**
     * The list is emptied before the reload, so it stays blank until onMainLoaded supplies new
     * rows.
     */
    override fun onRefresh() {
        adapter?.clear()
        mBinding.swipeLayout.setLoadMoreEnabled(false)
        mBinding.swipeLayout.setRefreshEnabled(true)
        loadMain(true)
    }

    override fun onLoadMore() {
        loadMain(true)
    }

    override fun onPause() {
        // Cycling is stopped while paused, and onResume restarts it under the same two-slide rule.
        slider?.stopAutoCycle()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (slider != null && slider?.getSliderCount()!! > 1) slider?.startAutoCycle()
    }

    /**
     * Both indicators are reset, whichever of refresh or load-more started the request.
     */
    override fun disLoading() {
        mBinding.swipeLayout.setLoadingMore(false)
        mBinding.swipeLayout.setRefreshing(false)
    }

    private fun requestUserBest() {
        val model = BaseModel()
        model.accountId = SpUtil.getAccountId()
        model.token = SpUtil.getToken()
        // This request is tagged "user_best", and its result arrives through onBestLoaded, which
        // saves it for later visits.
        presenter.request(ApiRequest(Constant.USER_BEST, "user_best", model, true))
    }
}
