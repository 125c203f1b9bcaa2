/*
 * Posts a water reminder when the alarm set by Notifications.scheduleNextAlarm fires. It looks up
 * the stored message for the alarm's minute and shows it on the water balance channel. It then
 * arms the alarm for the next pending reminder, so each delivery chains to the next.
 */
package com.pelnoza.avocado.model.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.pelnoza.avocado.R;
import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.Query;

public class NotificationsReceiver extends BroadcastReceiver {
    public static final String CHANNEL_WATER_BALANCE = "water_balance";

    @Override
    public void onReceive(Context context, Intent intent) {
        long timestamp = intent.getLongExtra("timestamp", 0L);

        // The row is matched on the exact minute passed in the extra; a missing extra gives 0.
        String query = " select message from notifications where timestamp = " + timestamp;

        // The database and options are set up first, because the query below and scheduleNextAlarm
        // both use them.
        Query.get().openDatabase(context.getApplicationContext());
        Options.init(context.getApplicationContext());

        int messageNo = Integer.parseInt(Query.get().getRecord(query));
        int message = Notifications.WATER[messageNo];

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_WATER_BALANCE);
        Notification notification = builder.setContentTitle(context.getString(R.string.caption_water_balance))
                .setContentText(context.getString(message))
                .setSmallIcon(R.drawable.bottle)
                .build();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each reminder replace the previous one in the notification shade.
        manager.notify(0, notification);
        Notifications.scheduleNextAlarm(context);
    }
}
