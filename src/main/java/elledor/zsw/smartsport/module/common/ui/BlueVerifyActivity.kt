/*
 * Confirmation screen for a just-connected Bluetooth device: it saves the address, prepares the
 * connected sound, and polls the device with a framed command every half second until a battery
 * event arrives over the event bus. That event fills in the battery label and icon and changes the
 * button text. The button text then decides whether confirming closes the Bluetooth flow or posts
 * a disconnect for this address. Handler message 0 drives the polling and is removed on finish and
 * destroy.
 */
package elledor.zsw.smartsport.module.common.ui

import android.content.Intent
import android.os.Handler
import android.os.Message
import app.databinding.ActivityVerifyBinding
import app.network.request.BasePresenter
import app.network.request.BasePresenterImpl
import app.network.request.BlueVerifyView
import com.dhs.tennis.R
import event.EventBus2
import org.greenrobot.eventbus.Subscribe
import elledor.zsw.baselibrary.util.common.SoundPoolUtil
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.other.CellEvent
import elledor.zsw.smartsport.util.blue.BleChangeEvent
import elledor.zsw.smartsport.util.blue.BleDisConnectEvent
import elledor.zsw.smartsport.util.blue.LeProxy
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class BlueVerifyActivity : BaseMVPActivity<BasePresenter>(), BlueVerifyView {
    private var proxy: LeProxy? = null
    private var address: String? = null
    /**
     * Frame counter, incremented after each send; as a Byte it wraps from 127 to -128.
     */
    private var sendIndex = 0.toByte()
    // set once the device has reported its battery level; stops the polling
    private var cellReceived = false
    private lateinit var mBinding: ActivityVerifyBinding

    override fun initArgs(intent: Intent) {
        address = intent.getStringExtra("address")
    }

    override fun initData() {
        proxy = LeProxy.getInstance()
        SpUtil.saveAddress(address)
        // The first poll fires after one second. Each poll then re-posts itself, so this single
        // message keeps the loop alive.
        handler.sendEmptyMessageDelayed(0, 1000)

        SoundPoolUtil.create(this, R.raw.connected)
    }

    override fun initView() {
        mBinding = ActivityVerifyBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mPresenter = BasePresenterImpl( this)
        // Registers this screen with the application; onPause clears it again.
        mApplication.setActivity(this)

        mBinding.confirmText.setOnClickListener {
           finishVerify()
        }
    }

    fun finishVerify(){
        handler.removeMessages(0)
        // Only the battery event sets this text, so confirming before any reading posts a
        // disconnect instead.
        if (mBinding.confirmText.text.toString()=="完成"){
            EventBus2.getDefault().post("closeBluetoothActivity")
        }else{
            EventBus2.getDefault().post(BleDisConnectEvent(address))
        }

        finish()
    }

    /**
     * Dropping the pending message ends the self-rescheduling loop once the screen is gone.
     */
    override fun onDestroy() {
        handler.removeMessages(0)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(s:String?){

    }

    override fun onPause() {
        super.onPause()
        mApplication.setActivity(null)
    }

    @Subscribe
    fun onEvent(event: CellEvent) {
        cellReceived = true
        mBinding.cellText.text = "剩余电量" + event.cell + "%"
        mBinding.cellText.setCompoundDrawablesWithIntrinsicBounds(Constant.getCellImage(event.cell), 0, 0, 0)
        // The device has answered: confirming now keeps the link and closes the Bluetooth screen.
        mBinding.confirmText.text = "完成"
    }

    @Subscribe
    fun onEvent(state: BleChangeEvent){
        if (state.blueState == 10) {
            showDialog(1, "蓝牙模块已经关闭","",
                "确定",null,finishListener,null)
        }
    }

    /**
     * Created during field initialisation, so it is bound to the main thread's looper.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (!cellReceived) {
                // checksum is the sum of the command byte, index and payload
                val to1: Int = sendIndex.toInt()
                // Example: index 3 gives sum 5, so the frame is AA 02 03 00 05 55. toByte keeps
                // only the low 8 bits.
                val sum = to1 + 0x02 + 0x00
                val bytes = byteArrayOf(0xaa.toByte(), 0x02, sendIndex, 0x00, sum.toByte(), 0x55)
                // proxy is set in initData, which must run before the first message.
                proxy!!.send(address, bytes)
                sendIndex++
            }
            // Rescheduling sits outside the check, so ticks continue after the battery reading but
            // send nothing.
            sendEmptyMessageDelayed(0, 500)
        }
    }
    companion object{
    }

    override fun bindData(response: BaseResponse) {
    }
}
