/*
 * Shows one training record in detail. initArgs reads the record from the intent, and initData
 * asks the presenter for its detail by id, sending the stored account id and token. The presenter
 * answers through showTrainingDetail, which parses a JSON list of data items and pages through
 * them with the previous and next buttons. Labels are placed over the layout at coordinates scaled
 * from a 1065-unit-wide reference to the screen width. initData relies on mBinding and
 * screenWidth, which are set in initView.
 */
package elledor.zsw.smartsport.module.training.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.contract.ChallengeMarker
import app.contract.TrainingDetailView
import app.databinding.ActivityTrainingDetailBinding
import app.network.request.ApiRequest
import app.presenter2.TrainingDetailPresenterImpl
import com.dhs.tennis.R
import com.google.gson.reflect.TypeToken
import org.jetbrains.anko.toast
import elledor.zsw.baselibrary.util.common.DimenUtils
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.baselibrary.util.math.MathUtils
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.TrainingDetailVo
import elledor.zsw.smartsport.entitys.response.TrainingVo
import elledor.zsw.smartsport.util.blue.TrainData
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class TrainingDetailActivity: BaseMVPActivity<ChallengeMarker>(), TrainingDetailView {

    private lateinit var mBinding:ActivityTrainingDetailBinding
    override fun initArgs(intent: Intent?) {
        trainingVo = intent?.getSerializableExtra("data") as TrainingVo?
    }

    override fun initData() {
        mBinding.titleBar.setTitle("训练详情")
        mPresenter.getData(ApiRequest(Constant.TRAINING_DETAIL, "training_detail",
            BaseModel().apply {
                accountId = SpUtil.getAccountId()
                token = SpUtil.getToken()
                id = trainingVo?.id
            }))

        // Coordinates are in the 1065-unit reference space that setViewPosition scales to the
        // screen.
        setViewPosition(mBinding.mTvL1, 103,202, false)
        setViewPosition(mBinding.mTvL2, 65,478, false)
        setViewPosition(mBinding.mTvL3, 93,758, false)
        setViewPosition(mBinding.mTvL4, 212,950, false)

        setViewPosition(mBinding.mTvR1, 805,202, false)
        setViewPosition(mBinding.mTvR2, 858,478, false)
        setViewPosition(mBinding.mTvR3, 790,758, false)
        setViewPosition(mBinding.mTvR4, 738,950, false)

        setViewPosition(mBinding.mTvC1, 452,300, true)
        setViewPosition(mBinding.mTvC2, 473,605, true)
        setViewPosition(mBinding.mIvC3, 495,694, true)
    }

    private var screenWidth = 0
    private var marginPx = 0 //本地margin 像素
    override fun initView() {
        mBinding = ActivityTrainingDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mPresenter = TrainingDetailPresenterImpl(this)
        mBinding.mIvPre.setOnClickListener(this::onClick)
        mBinding.mIvNext.setOnClickListener(this::onClick)
        screenWidth = getScrnWidth()
        marginPx = DimenUtils.dpToPx(resources, 8)
    }

    /**
     * Scales by screenWidth / 1065. With screenWidth 1080 and y 202, the top margin is 204. With x
     * 103 and marginPx 24, the start margin is 104 - 24 = 80. Centered views get only a top
     * margin. The view's parent must use FrameLayout.LayoutParams, or the cast throws.
     */
    private fun setViewPosition(v: View, x: Int, y: Int, isCenter: Boolean) {
        val layoutParams: ViewGroup.MarginLayoutParams = v.layoutParams as FrameLayout.LayoutParams

        val toMarginTop = screenWidth * y / 1065f
        val toMarginStart = screenWidth * x / 1065f - marginPx
        if (isCenter) {
            layoutParams.setMargins(0, toMarginTop.toInt(), 0, 0)
        } else {
            layoutParams.setMargins(toMarginStart.toInt(), toMarginTop.toInt(), 0, 0)
        }
    }
    private var trainingVo: TrainingVo? = null
    private var trainDataList: List<TrainData>? = null
    /**
     * currentIndex is 0-based, but the label shows currentIndex + 1. totalCount is the size of
     * trainDataList.
     */
    private var currentIndex = 0
    private var totalCount = 0
    /**
     * Fast repeated taps are ignored. Paging stays within 0 until totalCount - 1 and shows a toast
     * at either end. The !! holds because totalCount stays 0 until trainDataList is set, so no
     * step happens before then.
     */
    fun onClick(v: View){
        if (isFastClick()) return
        when(v.id){
            R.id.mIvNext->{
                if (currentIndex < totalCount - 1) {
                    currentIndex++
                    mBinding.mTvDate.text = "第${currentIndex + 1}个数据,共${totalCount}个数据"
                    showTrainData(trainDataList!![currentIndex])
                } else {
                    toast("已经是最后一个数据")
                }
            }
            R.id.mIvPre->{
                if(currentIndex > 0){
                    currentIndex--
                    mBinding.mTvDate.text = "第${currentIndex + 1}个数据,共${totalCount}个数据"
                    showTrainData(trainDataList!![currentIndex])
                }else{
                    toast("已经是第一个数据")
                }
            }
        }
    }

    override fun showTrainingDetail(vo: TrainingDetailVo) {
        // trainingData holds a JSON array of items. Index 0, when present, is shown straight away
        // and paging restarts there.
        val dataList = JsonUtil.getObject(vo.trainingData, object: TypeToken<ArrayList<TrainData>>(){}) as List<TrainData>

        trainDataList = dataList
        this.currentIndex = 0
        totalCount = dataList.size
        dataList.firstOrNull()?.let { showTrainData(it) }

        // Frequency and hit count come from the detail itself, not from the item being paged.
        mBinding.mTvL3.text = vo.frequency.toString() + "次/每分钟"
        mBinding.mTvL4.text = vo.hitCount.toString()

        mBinding.mTvDate.text = "第${currentIndex + 1}个数据,共${totalCount}个数据"
    }

    /**
     * Fills the left, right and centre labels from one item. Sweet-spot and action codes are
     * turned into text through Constant lookups. Numbers go through MathUtils.StringToStringWith2
     * after toString(). R3 shows strike velocity and max velocity joined by "/".
     */
    private fun showTrainData(data: TrainData){
        mBinding.mTvL1.text = Constant.getTrajectorySweet(data.iTrajectorySweet)
        mBinding.mTvL2.text = Constant.getStrikeSweet(data.iStrikeSweet)

        mBinding.mTvR1.text = MathUtils.StringToStringWith2(data.uStrikePower.toString())
        mBinding.mTvR2.text = MathUtils.StringToStringWith2(data.fRangeMax.toString())
        mBinding.mTvR3.text = MathUtils.StringToStringWith2(data.fVelocityStrike.toString()) + "/" + MathUtils.StringToStringWith2(data.fVelocityMax.toString())
        mBinding.mTvR4.text = MathUtils.StringToStringWith2(data.uPlayLoad.toString())

        mBinding.mTvC1.text = "${data.iScore}"
        mBinding.mTvC2.text = Constant.getActionType(data.sActionType)
    }
}
