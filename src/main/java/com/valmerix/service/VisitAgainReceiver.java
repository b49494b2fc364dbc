/*
 * Posts a high-priority reminder that opens PaymentBaseActivity for the last stored category. The
 * category id and name are read from the default shared preferences and placed in the intent
 * together with a fixed course id, a source label and the offline notification type id and name.
 * One random int serves as both the notification id and the PendingIntent request code.
 */
package com.valmerix.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.compose.ui.graphics.colorspace.e;

import com.valmerix.DrawableIds;
import com.valmerix.payment.ui.PaymentBaseActivity;

import java.util.Random;

public class VisitAgainReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        // When nothing is stored, both values default to the string "0".
        String catId = sharedPreferences.getString("catId", "0");
        String catName = sharedPreferences.getString("catName", "0");

        // nextInt() covers the whole int range, including negative numbers.
        int notiId = new Random().nextInt();

            // The category pair goes into a Bundle so it can be merged into the intent together
            // with the fixed courseId and source.
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("catId", catId), new kotlin.Pair<>("catName", catName));
            bundle.putString("courseId", "0");
            bundle.putString("source", "Visit Again Notification");
            Intent bundle2 = new Intent(context, PaymentBaseActivity.class);
            bundle2.putExtra("offlineNotificationTypeID", "9418");
            bundle2.putExtra("offlineNotificationName", "Notif_InApp_All_DVT");
            // putExtras adds the bundle's entries next to the two type extras set just above.
            bundle2.putExtras(bundle);
            // The request code follows the notification id, so each visit-again notification has
            // its own PendingIntent identity. ONE_SHOT lets it fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notiId, bundle2, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            String message = "Get all Tests, Videos, Notes and Analysis unlocked with StudyHub Infinity plan. Unlock now with special limited period offer.";
            String title = e.k("Get all you need for ", catName);
            Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(context, "6432");
            mBuilder.setSmallIcon(DrawableIds.ic_valmerix_notification);
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(message);
            mBuilder.setAutoCancel(true);
            // 2 is NotificationCompat.PRIORITY_MAX, which matters on devices that rank by priority
            // rather than by channel importance.
            mBuilder.setPriority(2);
            mBuilder.setSound(defaultUri);
            Bitmap picture = BitmapFactory.decodeResource(context.getResources(), DrawableIds.notification_large_new);
            mBuilder.setLargeIcon(picture);
            mBuilder.setContentIntent(pendingIntent);
            androidx.core.app.NotificationCompat.BigTextStyle bigTextStyle = new androidx.core.app.NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title);
            bigTextStyle.bigText(message);
            mBuilder.setStyle(bigTextStyle);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // With no NotificationManager, nothing is posted.
            if (notificationManager != null) {
                try{
                    // Any notification already shown under the same id is cleared before this one
                    // is posted.
                    notificationManager.cancel(notiId);
                    notificationManager.notify(notiId, mBuilder.build());
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }
    }
}
