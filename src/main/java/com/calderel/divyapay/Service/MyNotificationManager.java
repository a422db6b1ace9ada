/*
 * Builds and posts app notifications on one channel. The constructor registers the channel, then
 * showBigNotification or showSmallNotification wraps the given Intent in a PendingIntent, builds a
 * notification that opens it on tap and dismisses itself, and posts it. The big form first
 * downloads a picture through getBitmapFromURL. Each form reuses one fixed ID, so a new post of
 * that form replaces the one already shown.
 */
package com.calderel.divyapay.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.calderel.divyapay.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyNotificationManager {

    /**
     * Used both as notification IDs and as PendingIntent request codes; they differ so that big
     * and small notifications don't replace each other.
     */
    public static final int ID_BIG_NOTIFICATION = 234;
    public static final int ID_SMALL_NOTIFICATION = 235;

    private static final String CHANNEL_ID = "divyapay";

    private Context mCtx;

    /**
     * Registering an existing channel ID again doesn't make a duplicate, so building several
     * managers leaves one channel.
     */
    public MyNotificationManager(Context mCtx) {
        this.mCtx = mCtx;
        // From Android 8 on, a notification shows only on a channel.
        NotificationManagerCompat.from(mCtx).createNotificationChannel(new NotificationChannelCompat.Builder(
                CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(mCtx.getString(R.string.app_name)).build());
    }

    public void showBigNotification(String title, String message, String url, Intent intent) {

        // With the fixed request code and FLAG_UPDATE_CURRENT, the same PendingIntent is reused
        // and its extras are replaced by this intent's.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mCtx, ID_BIG_NOTIFICATION, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        // Html.fromHtml turns markup into plain text for the expanded summary, e.g. "<b>Paid</b>"
        // shows as "Paid", while setContentText gets the raw message.
        bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
        // The download blocks the calling thread, so call this off the main thread; if it fails,
        // null is passed on.
        bigPictureStyle.bigPicture(getBitmapFromURL(url));
        Notification notification;
        // The second setSmallIcon overrides the first, so the status-bar icon is ic_app_logo.
        notification = new NotificationCompat.Builder(mCtx, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(title)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(title)
                .setStyle(bigPictureStyle)
                .setSmallIcon(R.mipmap.ic_app_logo)
                .setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.mipmap.ic_launcher))
                .setContentText(message)
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(ID_BIG_NOTIFICATION, notification);
    }

    public void showSmallNotification(String title, String message, Intent intent) {

        PendingIntent resultPendingIntent = PendingIntent.getActivity(mCtx, ID_SMALL_NOTIFICATION, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        Notification notification;
        notification = new NotificationCompat.Builder(mCtx, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(title)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_app_logo)
                .setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.mipmap.ic_launcher))
                .setContentText(message)
                .build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(ID_SMALL_NOTIFICATION, notification);
    }

    /**
     * Returns null on any IOException, which covers a malformed URL, a failed connection and an
     * HTTP error status; decodeStream also returns null for undecodable data.
     */
    private Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
