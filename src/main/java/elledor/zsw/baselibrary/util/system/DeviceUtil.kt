package elledor.zsw.baselibrary.util.system

import android.content.Context
import android.net.wifi.WifiManager
import java.net.NetworkInterface

/**
 * 设备信息工具类
 */
object DeviceUtil {
    /**
     * The wlan0 hardware address as "aa:bb:cc:dd:ee:ff". If it cannot be read, the address the
     * wifi service reports; "" when neither is known.
     */
    fun getLocalMacAddress(context: Context): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces != null && interfaces.hasMoreElements()) {
                val ni = interfaces.nextElement()
                if (!ni.name.equals("wlan0", ignoreCase = true)) continue
                val bytes = ni.hardwareAddress ?: continue
                if (bytes.isEmpty()) continue
                return bytes.joinToString(":") { String.format("%02x", it.toInt() and 0xff) }
            }
        } catch (e: Exception) {
            // falls back to the wifi service
        }
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        @Suppress("DEPRECATION")
        return wifi?.connectionInfo?.macAddress ?: ""
    }

    /**
     * This app's version name as the manifest gives it ("" when it has none).
     */
    class AppInfo(val versionName: String)

    fun getAppInfo(context: Context): AppInfo {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return AppInfo(info.versionName ?: "")
    }
}
