/*
 * Holds the scanned BLE devices shown in a list. It keeps only devices whose name, or address when
 * the name is blank, contains one of two marker substrings. Callers feed devices through
 * addOrUpdateDevice or addNewDevice and report connection changes through setConnectedByAddress.
 * convert draws each row from the isConnected flag, which also decides which tap posts an event.
 */
package app.ui.adapter

import android.view.View
import android.widget.TextView

import com.dhs.tennis.R

import org.greenrobot.eventbus.EventBus

import elledor.zsw.baselibrary.util.klog.KLog
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter
import elledor.zsw.baselibrary.view.common.recycler.BaseViewHolder
import elledor.zsw.smartsport.entitys.other.LeDevice
import elledor.zsw.smartsport.util.blue.BleConnectEvent

/**
 * Lists BLE devices; connected entries survive clear(), and taps raise BleConnectEvent through
 * EventBus.
 */
class BluetoothDeviceAdapter : BaseQuickAdapter<LeDevice, BaseViewHolder>(R.layout.item_bluetooth) {

    /**
     * Adds a device not yet listed; for one already listed, mergeDevice decides whether the new
     * object replaces the old.
     */
    fun addOrUpdateDevice(device: LeDevice) {
        var devName = device.name
        if (StringUtils.isBlank(devName)) {
            devName = device.address
        }
        if (devName != null && (devName.contains("epingpang") || devName.contains("BLE#"))) {
            if (!data.contains(device)) {
                addData(device)
            } else {
                mergeDevice(device)
            }
        }
    }

    override fun clear() {
        if (data.isEmpty()) {
            return
        }
        var i = data.size
        // Walks backwards so removeAt does not shift entries still to be checked; with [A
        // connected, B, C] it removes C, then B, leaving [A].
        while (i > 0) {
            if (!data[i - 1].isConnected) {
                data.removeAt(i - 1)
            }
            i--
        }
        notifyDataSetChanged()
    }

    /**
     * Works like addOrUpdateDevice but ignores devices already in the list instead of merging
     * them.
     */
    fun addNewDevice(device: LeDevice) {
        var devName = device.name
        if (StringUtils.isBlank(devName)) {
            devName = device.address
        }
        if (devName != null && (devName.contains("epingpang") || devName.contains("BLE#"))) {
            if (!data.contains(device)) {
                addData(device)
            }
        }
    }

    fun clearAll() {
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * Only the first entry with that address changes; the return leaves the whole function because
     * forEach is inline.
     */
    fun setConnectedByAddress(address: String, connected: Boolean) {
        data.forEach {
            if (it.address == address) {
                it.isConnected = connected
                notifyDataSetChanged()
                return
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: LeDevice) {
        val iTvTitle = helper.getView<TextView>(R.id.iTvTitle)
        val iTvAction = helper.getView<TextView>(R.id.iTvAction)

        if (StringUtils.isBlank(item.name)) {
            helper.setText(R.id.iTvTitle, item.address)
        } else {
            helper.setText(R.id.iTvTitle, item.name)
        }
        if (item.isConnected) {
            helper.setTextColor(R.id.iTvTitle, mContext.resources.getColor(R.color.text_orange))
            helper.getView<TextView>(R.id.iTvAction).visibility = View.VISIBLE
        } else {
            helper.setTextColor(R.id.iTvTitle, mContext.resources.getColor(R.color.text_white2))
            helper.getView<TextView>(R.id.iTvAction).visibility = View.GONE
        }

        // The title connects a disconnected device with flag true, and the action button, visible
        // only when connected, disconnects it with flag false.
        iTvTitle.setOnClickListener {
            if (!item.isConnected) {
                EventBus.getDefault().post(BleConnectEvent(item, true))
            }
        }

        iTvAction.setOnClickListener {
            if (item.isConnected) {
                EventBus.getDefault().post(BleConnectEvent(item, false))
            }
        }
    }

    /**
     * Copies the connected state of the first entry with the same address onto the new device. The
     * old entry is swapped for the new one only when the old name is blank; otherwise the list
     * just redraws. The break right after is needed because the list may have been changed inside
     * the for loop.
     */
    fun mergeDevice(device: LeDevice) {
       KLog.a()
        for (dev in data) {
            if (dev.address == device.address) {
                if (dev.isConnected) {
                    device.isConnected = true
                }
                if (StringUtils.isBlank(dev.name)) {
                    // 旧的蓝牙列表没有名字,移除旧的添加新的
                    data.remove(dev)
                    data.add(device)
                }
                notifyDataSetChanged()
                break
            }
        }
    }
}
