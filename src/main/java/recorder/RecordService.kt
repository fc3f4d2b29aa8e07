package recorder

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

/**
 * Keeps the app in the foreground, with ScreenRecorder's notification, while the screen is captured
 * (Android allows screen capture only then); once in the foreground it lets ScreenRecorder begin.
 */
class RecordService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification: Notification? = ScreenRecorder.getInstance().notification()
        if (notification != null) {
            if (Build.VERSION.SDK_INT >= 29) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
        }
        ScreenRecorder.getInstance().begin()
        return START_NOT_STICKY
    }

    companion object {
        private const val NOTIFICATION_ID = 10086
    }
}
