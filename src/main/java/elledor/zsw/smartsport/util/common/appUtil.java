/*
 * Posts a system notification for a message, using its title and short info as the text. Tapping
 * the notification opens MessageActivity and passes the MessageVo as the "data" extra.
 */
package elledor.zsw.smartsport.util.common;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.entitys.response.MessageVo;
import elledor.zsw.smartsport.module.common.ui.MessageActivity;

public class appUtil {
    public static void sendSysNotification(Context context, MessageVo vo){
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(context, MessageActivity.class);
        notificationIntent.putExtra("data", vo);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // replaces its extras with the newest message.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(vo.getTitle())
                .setContentText(vo.getShortInfo())
                .setColor(Color.WHITE)
                .setContentIntent(pendingIntent)
                ;

        // The fixed id 1000 makes each new notification replace the previous one instead of
        // stacking them.
        mNotifyManager.notify(1000, mBuilder.build());

    }
}
