/*
 * Shows a timed red envelope rain and collects the envelopes the user taps. loadData asks the
 * presenter for the rain settings, which arrive through the rain LiveData observed in initViews.
 * When launching is allowed, showRedEnvelopeRain builds the drop slots, hands them to the adapter
 * and falling view, and starts a countdown. Tapped surprise envelopes go into the presenter's red
 * pack list; when the countdown ends the rain is hidden and the presenter is asked to retrieve
 * them, with the result shown as a dialog. loadData relies on the presenter assigned in initViews.
 */
package elledor.zsw.smartsport.module.training.ui

import app.ui.adapter.RedPackAdapter
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import app.databinding.FragmentHawkEyeBinding
import elledor.zsw.baselibrary.view.rain.FallingView
import elledor.zsw.smartsport.base.BaseMvpFragment
import elledor.zsw.smartsport.entitys.other.RedPackVo
import elledor.zsw.smartsport.entitys.response.RedEnvelopeRainVo
import app.contract.RedEnvelopeView
import app.presenter2.RedEnvelopeRainPresenter
import java.util.Random

class RedEnvelopeRainFragment : BaseMvpFragment<RedEnvelopeRainPresenter>(), RedEnvelopeView {

    override fun initBundle(bundle: Bundle?) {

    }

    override fun loadData() {
        presenter.requestRedEnvelopeRain()
    }

    /**
     * The adapter's duration, in milliseconds, sets both the number of drop slots and the
     * countdown length, so the two stay in step.
     */
    private val adapter = RedPackAdapter()

    private var rainTimer: CountDownTimer? = null

    private lateinit var mBinding: FragmentHawkEyeBinding

    override fun initViews(bundle: Bundle?) {
        mBinding = FragmentHawkEyeBinding.inflate(layoutInflater)
        setRootView(mBinding.root)
        // The presenter is created before the two observers below are attached, since both
        // LiveData objects come from it.
        presenter = RedEnvelopeRainPresenter(this)

        //红包雨直播
        presenter.getRainLive().observe(this) {
            showRedEnvelopeRain(it)
        }

        //领取红包结果
        presenter.getRetrieveLive().observe(this) {
            showDialog(2, "红包结果", "恭喜您获得了${it.second}灿币")
        }
    }

    /**
     * 出现红包雨
     */
    private fun showRedEnvelopeRain(vo: RedEnvelopeRainVo) {
        try{
            if (vo.canLaunch()) {
                vo.launchSustained?.let {
                    // launchSustained is in seconds; when it is null the adapter keeps whatever
                    // duration it already had.
                    adapter.duration = it * 1000L//红包雨时长
                }

                val data = mutableListOf<RedPackVo>()
                // For example, a duration of 10000 ms gives 15 * 10000 / 1000 = 150 slots, of
                // which only some get coins.
                var count = 15 * adapter.duration / 1000L//每秒15个掉落位
                val random = Random()//获取随机红包密集程度
                // num is at least 1, so the nextInt(num) below always has a positive bound.
                val num = random.nextInt(maxOf(vo.coinLimit ?: 50, 1)) + 1//coinLimit为空时默认50

                var sum = 0

                for (i in 1..count) {
                    val pack = RedPackVo()

                    // A slot gets coins when nextInt(num) lands above num / 2: with num = 10,
                    // values 6 to 9 qualify, 4 chances in 10; with num = 1 nothing qualifies. The
                    // total is checked before adding, so it can pass coinLimit by one envelope's
                    // coins.
                    if (Random().nextInt(num) > num / 2 && sum <= (vo.coinLimit ?: 50)) {
                        //红包随机生成，并非每次掉落都有红包
                        pack.surprised = true
                        // Coins fall in 0 until tapLimit and 0 is raised to 1, so tapLimit 5 gives
                        // 1 to 4 and a null tapLimit always gives 1.
                        pack.coin = Random().nextInt(vo.tapLimit ?: 1)//单个红包灿币数
                        if (pack.coin == 0)
                            pack.coin = 1

                        sum += pack.coin//累计灿币数
//                      让该红包出现惊喜
                    } else {
                        pack.surprised = false
                    }
                    data.add(pack)
                }

                mBinding.fallingLayout.visibility = View.VISIBLE
                adapter.setData(data)
                mBinding.fallingView.setAdapter(adapter)
                mBinding.fallingView.startFalling()
                mBinding.fallingView.onFallingListener = object : FallingView.OnFallingListener {
                    override fun onStart() {
                        Log.d("HawkEyeFragment", "onStart")
                    }

                    override fun onStop() {
                        Log.d("HawkEyeFragment", "onStop")
                        mBinding.fallingLayout.visibility = View.GONE
                        mBinding.fallingView.stopFalling()
                    }
                }

                adapter.clickListener = { view, pack ->
                    if (pack.surprised)//红包有时没有惊喜
                        presenter.getRedPacks().add(pack)
                }

                // Cancelling any earlier timer leaves only one countdown able to stop the rain and
                // call retrieve.
                rainTimer?.cancel()
                rainTimer = object : CountDownTimer(adapter.duration, 1000) {//限制红包的掉落时间，并判断是否点到红包
                    override fun onTick(millisUntilFinished: Long) {
                        // For example, 125000 ms left gives countdown 125 and minute 2, logged as
                        // 0 hours, 2 minutes, 5 seconds.
                        val countdown = millisUntilFinished / 1000
                        val minute = countdown / 60
                        Log.d(
                            "HawkEyeFragment", "==倒计时" + minute / 60 + "小时" +
                                    minute % 60 + "分" + countdown % 60 + "秒"
                        )
                    }

                    override fun onFinish() {
                        Log.d("HawkEyeFragment", "==倒计时结束")
                        mBinding.fallingLayout.visibility = View.GONE
                        mBinding.fallingView.stopFalling()
                        presenter.retrieveRedEnvelopes()//领取红包
                    }
                }.start()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // Cancelling here keeps onFinish from touching the binding after the view is gone.
        rainTimer?.cancel()
        rainTimer = null
        super.onDestroyView()
    }

    companion object

}
