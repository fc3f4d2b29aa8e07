/*
 * Lists nearby BLE devices and connects or disconnects them through the shared LeProxy, reacting
 * to events from the bus. initView inflates the binding, and initData, which uses that binding,
 * gets LeProxy and the adapter, sets up the list and the refresh action. onResume then either asks
 * the system to enable Bluetooth, or adds the proxy's connected devices to the list and starts a
 * scan. Each scan is stopped after scanTimeout by stopScanTask. Scan results keep the whewView
 * indicator running through connectHandler messages 0 and 1. Disconnects clear the list and post
 * message 2, which reloads connected devices and scans again.
 */
package elledor.zsw.smartsport.module.training.ui

import app.ui.adapter.BluetoothDeviceAdapter
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.contract.BasicView
import app.databinding.ActivityBluetoothBinding
import event.EventBus2
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.toast
import app.presenter2.BasicPresenter
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.baselibrary.view.recycler.DividerItemDecoration
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.other.LeDevice
import elledor.zsw.smartsport.module.common.ui.BlueVerifyActivity
import elledor.zsw.smartsport.util.blue.BleChangeEvent
import elledor.zsw.smartsport.util.blue.BleConnectEvent
import elledor.zsw.smartsport.util.blue.BleConnectedEvent
import elledor.zsw.smartsport.util.blue.BleConnectingEvent
import elledor.zsw.smartsport.util.blue.BleDisConnectEvent
import elledor.zsw.smartsport.util.blue.BleEvent
import elledor.zsw.smartsport.util.blue.BleUtil
import elledor.zsw.smartsport.util.blue.LeProxy

class BluetoothActivity : BaseMVPActivity<Any>(), BasicView {

    /**
     * True from a started scan until its stop; setScanning(true) returns early while it is set, so
     * repeated refreshes do not start a second scan or queue a second timeout.
     */
    private var scanning = false
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var leProxy: LeProxy? = null
    /**
     * Milliseconds a scan runs before stopScanTask ends it; this is separate from the 15-second
     * indicator timeout used by leScanCallback and the refresh action.
     */
    private val scanTimeout = 5000L

    private lateinit var binding: ActivityBluetoothBinding
    private var deviceAdapter: BluetoothDeviceAdapter? = null

    /**
     * Created without a looper argument while the activity is constructed, so it uses that
     * thread's looper and posted tasks run there.
     */
    private val handler = Handler()

    /**
     * Matched in onActivityResult to recognise the answer to the system enable-Bluetooth prompt.
     */
    private val enableBluetoothRequestCode = 2

    /**
     * Each check, a missing BLE system feature or a null adapter, shows a dialog whose button runs
     * finishListener and posts BleEvent(false); both checks run in turn.
     */
    private fun checkBluetoothAvailable() {
        //判断设备是否支持BLE
        if (!this.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showDialog(
                    1, "打开蓝牙失败", "请打开蓝牙后重新尝试",
                    "确定", null, finishListener, null
            )
            EventBus2.getInstance().post(BleEvent(false))
        }

        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager.adapter
        //判断设备是否支持蓝牙适配器
        if (bluetoothAdapter == null) {
            showDialog(
                    1, "打开蓝牙失败", "请打开蓝牙后重新尝试",
                    "确定", null, finishListener, null
            )
            EventBus2.getInstance().post(BleEvent(false))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a cancelled enable prompt ends the screen; on any other result the code falls
        // through to super, and onResume, which runs after the result is delivered, can then start
        // scanning.
        if (requestCode == enableBluetoothRequestCode && resultCode == Activity.RESULT_CANCELED) {
            toast("打开蓝牙失败\n请手动开启蓝牙模块后重新尝试")
            EventBus2.getInstance().post(BleEvent(false))
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun connectDevice(address: String, enable: Boolean) {
        leProxy?.connect(address, enable)
    }

    private fun disconnectDevice(address: String) {
        leProxy?.disconnect(address)
    }

    /**
     * With enable true, starts one scan if Bluetooth is on, or otherwise opens the enable prompt;
     * with enable false, stops the scan and removes its pending timeout, and may be called when no
     * scan is running.
     */
    private fun setScanning(enable: Boolean) {
        if (enable) {
            if (bluetoothAdapter!!.isEnabled) {
                //已经打开蓝牙服务时
                if (scanning) {
                    return
                }
                scanning = true
                deviceAdapter?.clear()
                // The timeout is queued before the scan begins, and the stop branch removes it, so
                // a manual stop leaves no stale stopScanTask behind.
                handler.postDelayed(stopScanTask, scanTimeout)
                bluetoothAdapter?.startLeScan(leScanCallback)
            } else {
                toast("请先打开蓝牙")
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBtIntent, enableBluetoothRequestCode)
            }
        } else {
            //停止蓝牙低功耗设备扫描
            bluetoothAdapter?.stopLeScan(leScanCallback)
            handler.removeCallbacks(stopScanTask)
            scanning = false
        }
    }

    /**
     * Runs on handler scanTimeout milliseconds after setScanning(true) to end that scan.
     */
    private val stopScanTask = Runnable {
        setScanning(false)
    }


    /**
     * The body is moved onto the UI thread with runOnUiThread because it touches the list adapter
     * and the indicator.
     */
    private val leScanCallback = BluetoothAdapter.LeScanCallback { device, rssi, scanRecord ->
        runOnUiThread {
            //接收到设备扫描返回，再次设置超时移除任务避免提前关闭连接指示器
            var name = device.name
            // When the device reports no name, the name parsed from its advertisement record is
            // used instead.
            if (name == null) {
                name = BleUtil.parseAdertisedData(scanRecord).name
            }
            // Each result restarts a 15-second quiet window: after results at 0 s and 10 s, the
            // first pending message 1 is removed, so the indicator stays on until 25 s.
            connectHandler.sendEmptyMessage(0)
            connectHandler.removeMessages(1)
            connectHandler.sendEmptyMessageDelayed(1, 1000 * 15)
            deviceAdapter?.addNewDevice(LeDevice(name, device.address, rssi, scanRecord))
            deviceAdapter?.notifyDataSetChanged()
        }
    }

    private val connectHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Both indicator branches check the current state first, so repeated 0 or 1 messages
            // do not restart or stop the animation twice.
            if (msg.what == 0) {
                //消息0表示发现设备，开启指示器
                if (binding.whewView.visibility != View.VISIBLE || !binding.whewView.isStarting) {
                    binding.whewView.visibility = View.VISIBLE
                    binding.whewView.start()
                }
            } else if (msg.what == 1) {
                //消息1表示超过一定时间没有发现设备，关闭指示器
                if (binding.whewView.visibility == View.VISIBLE || binding.whewView.isStarting) {
                    binding.whewView.visibility = View.GONE
                    binding.whewView.stop()
                }
            } else if (msg.what == 2) {
                //消息2：关闭对话框，重新加载已连接设备并开始扫描
                disDialog()
                // Message 2 is posted two seconds after a disconnect emptied the list; it fills
                // the list again from the proxy's connected devices, each marked connected, before
                // scanning resumes.
                val connnectList = leProxy?.connectedDevices
                for (device in connnectList!!) {
                    val tempDevice = LeDevice(device.name, device.address)
                    tempDevice.setConnected(true)
                    deviceAdapter?.addOrUpdateDevice(tempDevice)
                }
                setScanning(true)
            }
        }
    }

    /**
     * Any message here only closes the dialog; message 0 is queued four seconds after a connecting
     * event so that the connecting dialog closes.
     */
    private val dismissHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            disDialog()

        }
    }

    override fun initArgs(intent: Intent) {

    }


    /**
     * Pending dialog and indicator messages are dropped and the scan is stopped, so no handler
     * callback reaches the views after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissHandler.removeMessages(0)
        setScanning(false)
        connectHandler.removeCallbacksAndMessages(null)
    }


    @Subscribe
    fun onEvent(event: BleConnectingEvent) {
        //连接正在发生时
        showDialog()
        mSweetAlertDialog.setTitleText("正在连接蓝牙" + event.address)
        // Closes the connecting dialog after 4000 ms, whether or not a BleConnectedEvent has
        // arrived.
        dismissHandler.sendEmptyMessageDelayed(0, (1000 * 4).toLong())
    }


    @Subscribe
    fun onEvent(event: BleConnectedEvent) {
        //连接已建立
        deviceAdapter?.setConnectedByAddress(event.address, event.isConnected)
        // Only a successful connection goes on to BlueVerifyActivity, with the address in the
        // "address" extra; a failed one just updates the row's state.
        if (event.isConnected) {
            val intent = Intent(this, BlueVerifyActivity::class.java)
            intent.putExtra("address", event.address)
            this.start(intent)
        }
    }


    @Subscribe
    fun onEvent(s: String) {
        // Only a string event with exactly this text closes the screen; any other string is
        // ignored.
        if (s == "closeBluetoothActivity") {
            finish()
        }
    }

    @Subscribe
    fun onEvent(event: BleDisConnectEvent) {
        //连接断开
        showDialog()
        // Same reset as a disconnect request in the BleConnectEvent handler: drop the link, stop
        // scanning, empty the list, and after 2000 ms let message 2 rebuild the list and scan
        // again.
        val address = event.getAddress()
        disconnectDevice(address)
        setScanning(false)
        deviceAdapter?.clear()
        connectHandler.sendEmptyMessageDelayed(2, 2000)
    }

    @Subscribe
    fun onEvent(event: BleConnectEvent) {
        //请求连接设备时
        var name: String? = event.device.name
        // The toast label falls back to the device address when the name is blank.
        if (StringUtils.isBlank(name)) {
            name = event.device.address
        }
        if (event.isConnect) {
            Toast.makeText(this, "正在连接$name", Toast.LENGTH_LONG).show()
            val address = event.device.address
            connectDevice(address, true)
        } else {
            showDialog()
            val address = event.device.address
            disconnectDevice(address)
            setScanning(false)
            deviceAdapter?.clear()
            connectHandler.sendEmptyMessageDelayed(2, 2000)
        }
    }

    @Subscribe
    fun onEvent(bleChangeEvent: BleChangeEvent) {
        // STATE_ON empties the list with clearAll, reloads connected devices and scans; STATE_OFF
        // shows a dialog whose button runs finishListener; any other state is ignored.
        if (bleChangeEvent.blueState == BluetoothAdapter.STATE_ON) {
            disDialog()
            deviceAdapter?.clearAll()
            val connectList: List<BluetoothDevice>? = leProxy?.connectedDevices
            for (device in connectList!!) {
                val tempDevice = LeDevice(device.name, device.address)
                tempDevice.setConnected(true)
                deviceAdapter?.addOrUpdateDevice(tempDevice)
            }
            setScanning(true)
        } else if (bleChangeEvent.blueState == BluetoothAdapter.STATE_OFF) {
            showDialog(
                    1, "蓝牙模块已经关闭", "",
                    "确定", null, finishListener, null
            )
        }
    }


    override fun onResume() {
        super.onResume()
        // A null adapter has already been reported by checkBluetoothAvailable, so a resume does
        // nothing more.
        if (bluetoothAdapter == null) {
            return
        }
        if (!bluetoothAdapter!!.isEnabled) {

            toast("请先打开蓝牙")
            //这里通过startActivityForResult的方式
            //在OnActivityResult中回调判断返回结果
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, enableBluetoothRequestCode)
        } else {
            val connectedDevices = leProxy?.connectedDevices
            for (connectedDevice in connectedDevices!!) {
                val tempDevice = LeDevice(connectedDevice.name, connectedDevice.address)
                tempDevice.setConnected(true)
                deviceAdapter?.addOrUpdateDevice(tempDevice)
            }
            setScanning(true)
        }
        // Runs after both branches, closing any dialog still open when the screen resumes.
        disDialog()
    }

    override fun initData() {
        //初始化连接控制器
        leProxy = LeProxy.getInstance()
        val bluetoothManager: BluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager.adapter
        deviceAdapter = BluetoothDeviceAdapter()
        binding.recyclerView.addItemDecoration(DividerItemDecoration(1, 0))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = deviceAdapter
        checkBluetoothAvailable()
        // Refresh forces the indicator on for 15 seconds, adds connected devices and starts a
        // scan; setScanning ignores the request while a scan is already running.
        binding.titleBar.setRightTV("刷新") { v: View? ->
            connectHandler.sendEmptyMessage(0)
            connectHandler.removeMessages(1)
            connectHandler.sendEmptyMessageDelayed(1, (1000 * 15).toLong())
            val connectedDevices = leProxy?.connectedDevices
            for (connectedDevice in connectedDevices!!) {
                val tempDevice = LeDevice(connectedDevice.name, connectedDevice.address)
                tempDevice.setConnected(true)
                deviceAdapter?.addOrUpdateDevice(tempDevice)
            }
            setScanning(true)
        }
    }

    override fun initView() {
        binding = ActivityBluetoothBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = BasicPresenter(this)
    }
}
