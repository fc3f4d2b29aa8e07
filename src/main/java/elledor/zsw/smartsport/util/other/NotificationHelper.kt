package elledor.zsw.smartsport.util.other

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dhs.tennis.R
import elledor.zsw.smartsport.base.BaseApplication

/**
 * Builds notifications on the app's system channel (created on first use, Android 8+).
 */
class NotificationHelper private constructor(private val context: Context) {

    /** A builder on the system channel with the app icon; callers add texts and build it. */
    fun createSystem(): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(CHANNEL_SYSTEM) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_SYSTEM, "System", NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
        }
        return NotificationCompat.Builder(context, CHANNEL_SYSTEM).setSmallIcon(R.mipmap.ic_launcher)
    }

    companion object {
        private const val CHANNEL_SYSTEM = "system"

        @Volatile
        private var instance: NotificationHelper? = null

        @JvmStatic
        fun getInstance(): NotificationHelper =
            instance ?: synchronized(this) {
                instance ?: NotificationHelper(BaseApplication.getContext()).also { instance = it }
            }
    }
}
