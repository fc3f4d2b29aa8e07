/*
 * Shows the detail page for one of six training metrics, picked by the type extra, which indexes
 * the parallel title, icon, detail and url lists. initArgs reads the extras, initView inflates the
 * binding and creates the presenter, and initData fills the current-session row from TrainData and
 * TrainingDB before it fills the history row. The history row comes from a BestVo cached in SpUtil
 * when that object has a non-blank id, and otherwise from a USER_BEST request; showBest both
 * caches and renders the result. binding and mPresenter are set only in initView, so initView has
 * to run before initData or showBest.
 */
package elledor.zsw.smartsport.module.training.ui

import android.content.Intent
import android.view.View
import app.contract.BestPresenter
import app.contract.BestView
import app.databinding.ActivityTrainingItemBinding
import app.network.request.ApiRequest
import presenter.TrainingItemPresenter
import com.dhs.tennis.R
import java.math.BigDecimal
import elledor.zsw.baselibrary.util.math.MathUtils
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.database.vo.TrainingDB
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.BestVo
import elledor.zsw.smartsport.module.common.ui.WebActivity
import elledor.zsw.smartsport.util.blue.TrainData
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class TrainingItemActivity : BaseMVPActivity<BestPresenter>(), BestView, View.OnClickListener {

    /**
     * Holds the session values from the data extra; several branches dereference it with !!, so a
     * missing extra throws there.
     */
    private var trainData: TrainData? = null
    /**
     * Holds the stored best and mean values from the body extra, which are shown in the tv12 and
     * tv13 cells.
     */
    private var trainingDb: TrainingDB? = null
    private var bestVo: BestVo? = null
    /**
     * Index from 0 to 5 into the lists below and into the when branches; it defaults to 0 when the
     * extra is absent.
     */
    private var type: Int = 0
    private var bestFrequency: String = ""
    /**
     * Frequencies arrive as strings and are parsed with BigDecimal for types 0, 2 and 5; an empty
     * string, the default for an absent extra, makes that parse throw NumberFormatException.
     */
    private var tempFrequency: String = ""

    /**
     * These four lists are parallel: entry i of each one belongs to type i, so adding a metric
     * means extending all of them in the same order.
     */
    private val datas = listOf("轨迹甜区", "球拍甜区", "击球频率", "击球力量", "动作幅度", "瞬间速度")
    private val icons = listOf(R.mipmap.item_0, R.mipmap.item_1, R.mipmap.item_2, R.mipmap.item_3, R.mipmap.item_4, R.mipmap.item_5)
    private val details = listOf(R.string.detail_0, R.string.detail_1, R.string.detail_2, R.string.detail_3, R.string.detail_4, R.string.detail_5)
    private val urls = listOf(Constant.URL_2, Constant.URL_4, Constant.URL_6, Constant.URL_3, Constant.URL_5, Constant.URL_7)

    override fun showEmpty() {}

    /**
     * showBest(bestVo)
     * @Description: 获取到最优数据后的回调，缓存并显示历史数据
     * @Param: bestVo 最优数据
     */
    override fun showBest(bestVo: BestVo) {
        // Caching first means the next initData finds this object and renders it without a network
        // call.
        SpUtil.saveObject("obj_best", bestVo)
        // A type outside 0 to 5 leaves the history row untouched.
        when (type) {
            0 -> {
                //轨迹甜区
                binding.tv21Text.text = Constant.getTrajectorySweet(bestVo.bestTrajectorySweet)
                binding.tv22Text.text = Constant.getTrajectorySweet(bestVo.meanTrajectorySweet)
                binding.historyText.text = TrainData.trajectoryComment(bestVo.meanTrajectorySweet, BigDecimal(bestVo.frequency).toDouble())
            }
            1 -> {
                //击球甜区
                binding.tv21Text.text = Constant.getStrikeSweet(bestVo.bestStrikeSweet)
                binding.tv22Text.text = Constant.getStrikeSweet(bestVo.meanStrikeSweet)
                binding.historyText.text = TrainData.sweetComment(bestVo.meanStrikeSweet)
            }
            2 -> {
                //击球频率
                binding.tv21Text.text = "${bestVo.frequency}次/每分钟"
                binding.tv22Text.text = "${bestVo.frequency}次/每分钟"
                binding.historyText.text = TrainData.frequencyComment(BigDecimal(bestVo.frequency).toDouble())
            }
            3 -> {
                //击球力量
                binding.tv21Text.text = MathUtils.StringToStringWith2(bestVo.bestStrikePower.toString())
                binding.tv22Text.text = MathUtils.StringToStringWith2(bestVo.meanStrikePower.toString())
                binding.historyText.text = TrainData.powerComment(bestVo.meanStrikePower, bestVo.meanStrikeSweet, bestVo.meanTrajectorySweet)
            }
            4 -> {
                //动作幅度
                binding.tv21Text.text = MathUtils.StringToStringWith2(bestVo.bestRangeMax.toString())
                binding.tv22Text.text = MathUtils.StringToStringWith2(bestVo.meanRangeMax.toString())
                // The action type comes from this session's trainData and not from bestVo, so a
                // null trainData or sActionType throws here.
                binding.historyText.text = TrainData.rangeComment(trainData?.sActionType!!, bestVo.meanRangeMax)
            }
            5 -> {
                //瞬间速度
                binding.tv21Text.text = MathUtils.StringToStringWith2(bestVo.bestVelocityStrike.toString()) + "/" + MathUtils.StringToStringWith2(bestVo.bestVelocityMax.toString())
                binding.tv22Text.text = MathUtils.StringToStringWith2(bestVo.meanVelocityStrike.toString()) + "/" + MathUtils.StringToStringWith2(bestVo.meanVelocityMax.toString())
                binding.historyText.text = TrainData.velocityComment(bestVo.meanVelocityMax, bestVo.meanRangeMax, bestVo.meanTrajectorySweet, BigDecimal(bestVo.frequency).toDouble())
            }
        }
    }

    override fun initArgs(intent: Intent) {
        type = intent.getIntExtra("type", 0)
        // The nullable cast gives null for a missing extra but throws ClassCastException if the
        // extra holds another type.
        trainingDb = intent.getSerializableExtra("body") as TrainingDB?
        trainData = intent.getSerializableExtra("data") as TrainData?
        tempFrequency = intent.getStringExtra("tempF") ?: ""
        bestFrequency = intent.getStringExtra("bestF") ?: ""
    }

    override fun initData() {
        //设置图标和名称
        with(binding) {
            // An out-of-range type throws IndexOutOfBoundsException here, before any branch runs.
            titleText.text = datas[type]
            imageView.setImageResource(icons[type])
            when (type) {
                0 -> {
                    //轨迹甜区
                    tv11Text.text = Constant.getTrajectorySweet(trainData!!.iTrajectorySweet)
                    tv12Text.text = Constant.getTrajectorySweet(trainingDb?.bestTrajectorySweet!!)
                    tv13Text.text = Constant.getTrajectorySweet(trainingDb?.meanTrajectorySweet!!)
                    thisText.text = TrainData.trajectoryComment(trainData!!.iTrajectorySweet, BigDecimal(tempFrequency).toDouble())
                }
                1 -> {
                    //击球甜区
                    tv11Text.text = Constant.getStrikeSweet(trainData!!.iStrikeSweet)
                    tv12Text.text = Constant.getStrikeSweet(trainingDb?.bestStrikeSweet!!)
                    tv13Text.text = Constant.getStrikeSweet(trainingDb?.meanStrikeSweet!!)
                    thisText.text = TrainData.sweetComment(trainData!!.iStrikeSweet)
                }
                2 -> {
                    //击球频率
                    tv11Text.text = "${tempFrequency}次/每分钟"
                    tv12Text.text = "${bestFrequency}次/每分钟"
                    // The mean cell reuses tempFrequency, which is the same value the
                    // current-session cell shows.
                    tv13Text.text = "${tempFrequency}次/每分钟"
                    thisText.text = TrainData.frequencyComment(BigDecimal(tempFrequency).toDouble())
                }
                3 -> {
                    //击球力量
                    tv11Text.text = MathUtils.StringToStringWith2(trainData?.uStrikePower.toString())
                    tv12Text.text = MathUtils.StringToStringWith2(trainingDb?.bestStrikePower.toString())
                    tv13Text.text = MathUtils.StringToStringWith2(trainingDb?.meanStrikePower.toString())
                    thisText.text = TrainData.powerComment(trainData!!.uStrikePower, trainData!!.iStrikeSweet, trainData!!.iTrajectorySweet)
                }
                4 -> {
                    //动作幅度
                    tv11Text.text = MathUtils.StringToStringWith2(trainData?.fRangeMax.toString())
                    tv12Text.text = MathUtils.StringToStringWith2(trainingDb?.bestRangeMax.toString())
                    tv13Text.text = MathUtils.StringToStringWith2(trainingDb?.meanRangeMax.toString())
                    thisText.text = TrainData.rangeComment(trainData?.sActionType!!, trainData!!.fRangeMax)
                }
                5 -> {
                    //瞬间速度
                    tv11Text.text = MathUtils.StringToStringWith2(trainData?.fVelocityStrike.toString()) + "/" + MathUtils.StringToStringWith2(trainData?.fVelocityMax.toString())
                    tv12Text.text = MathUtils.StringToStringWith2(trainingDb?.bestVelocityStrike.toString()) + "/" + MathUtils.StringToStringWith2(trainingDb?.bestVelocityMax.toString())
                    tv13Text.text = MathUtils.StringToStringWith2(trainingDb?.meanVelocityStrike.toString()) + "/" + MathUtils.StringToStringWith2(trainingDb?.meanVelocityMax.toString())
                    thisText.text = TrainData.velocityComment(trainData!!.fVelocityMax, trainData!!.fRangeMax, trainData!!.iTrajectorySweet, BigDecimal(tempFrequency).toDouble())
                }
            }
        }

        // For example, a cached BestVo with a blank id is treated as if there were no cache and
        // triggers loadBest, while one with an id is rendered straight away.
        bestVo = SpUtil.getObject("obj_best", BestVo::class.java)
        if (bestVo != null && !StringUtils.isBlank(bestVo!!.id)) {
            showBest(bestVo!!)
        } else {
            loadBest()
        }
    }

    /**
     * loadBest()
     * @Description: 请求用户最优数据
     */
    private fun loadBest() {
        // Called only when no usable cached BestVo exists; it sends the account id and token from
        // SpUtil under the user_best key.
        mPresenter.request(ApiRequest(Constant.USER_BEST, "user_best",
                BaseModel().also {
                    it.accountId = SpUtil.getAccountId()
                    it.token = SpUtil.getToken()
                }, false))
    }

    override fun initView() {
        // binding is lateinit, so any access to it before this line throws
        // UninitializedPropertyAccessException.
        binding = ActivityTrainingItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = TrainingItemPresenter(this)
        with(binding) {
            backIcon.setOnClickListener(this@TrainingItemActivity)
            titleText.setOnClickListener(this@TrainingItemActivity)
            bluetoothIcon.setOnClickListener(this@TrainingItemActivity)
        }
    }

    override fun onClick(v: View) {
        // Taps for which isFastClick returns true are dropped before any navigation happens.
        if (isFastClick()) {
            return
        }
        val intent = Intent()
        when (v.id) {
            R.id.mIvBack -> finish()
            R.id.mIvBluetooth -> start(BluetoothActivity::class.java)
            // Opens the web page for the current type, taking the title and the url from the same
            // index.
            R.id.mTvTitle -> {
                intent.setClass(this, WebActivity::class.java)
                intent.putExtra("title", datas[type])
                intent.putExtra("url", urls[type])
                start(intent)
            }
            else -> {
            }
        }
    }

    /**
     * 获取DataBinding
     */
    private lateinit var binding: ActivityTrainingItemBinding

}
