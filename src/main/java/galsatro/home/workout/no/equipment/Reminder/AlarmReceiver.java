/*
 * Posts a reminder notification each time an alarm broadcast arrives; its title and text come from
 * string resources, and tapping it opens MainActivity. On Android 8.0 and later it first registers
 * the "my_channel_01" channel that the builder names. The notification is posted under the fixed
 * id 1000, so a new alarm replaces any earlier reminder still shown.
 */
package galsatro.home.workout.no.equipment.Reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import galsatro.home.workout.no.equipment.R;
import galsatro.home.workout.no.equipment.main.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Long today = System.currentTimeMillis();

        //create notification builder
        NotificationCompat.Builder notification;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Creating one again with the same id keeps its existing
        // importance, light and vibration settings, so changes here do not reach users who already
        // have the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("my_channel_01", "my_channel", NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            mChannel.setDescription("This is my channel");

            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);

            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setShowBadge(false);

            notificationManager.createNotificationChannel(mChannel);
        }

        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means the same PendingIntent is reused for every
        // notification.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        //Sound ncf
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // On API 26 and later the channel's vibration and sound apply instead of these builder
        // values.
        long[] pattern = new long[]{1000, 1000, 1000, 1000, 1000};

        notification = new NotificationCompat.Builder(context, "my_channel_01")
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(context.getString(R.string.set_reminder))
                .setContentText(context.getString(R.string.tip_reminder_alert))
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setWhen(today)
                .setContentIntent(contentIntent)
                .setVibrate(pattern);


        notificationManager.notify(1000, notification.build());
    }
}
