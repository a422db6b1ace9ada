/*
 * Checks the notifications that MyNotificationManager posts, read back through Robolectric's
 * shadow notification manager. The small notification is posted twice under one id to show that
 * the second replaces the first. The big one downloads its picture from a local JDK HttpServer
 * that serves a drawable from the app's resources.
 */
package com.calderel.divyapay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.calderel.divyapay.Activity.MainActivity;
import com.calderel.divyapay.Service.MyNotificationManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class NotificationTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void smallNotificationIsPostedAndReplacedByTheNextOne() {
        MyNotificationManager manager = new MyNotificationManager(context);
        manager.showSmallNotification("Wallet", "Credited 500", new Intent(context, MainActivity.class));
        manager.showSmallNotification("Wallet", "Credited 700", new Intent(context, MainActivity.class));
        // Both posts use ID_SMALL_NOTIFICATION, so the count stays at 1 and the text is that of
        // the second call.
        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(MyNotificationManager.ID_SMALL_NOTIFICATION);
        assertEquals("Wallet", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Credited 700", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The channel the notification names must exist on the manager, since Android 8 and later
        // do not show notifications whose channel is missing.
        assertNotNull(context.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
    }

    @Test
    public void bigNotificationCarriesTheDownloadedPicture() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/success.png"));
        // Port 0 lets the system choose a free port, which is read back with getAddress when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/offer.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            new MyNotificationManager(context).showBigNotification("Offer", "<b>Cashback</b> today",
                    "http://localhost:" + server.getAddress().getPort() + "/offer.png", new Intent(context, MainActivity.class));
        } finally {
            // The server is stopped before the asserts, so the picture must already be downloaded
            // when showBigNotification returns. The finally block also stops the server if that
            // call throws.
            server.stop(0);
        }
        Notification notification = notifications.getNotification(MyNotificationManager.ID_BIG_NOTIFICATION);
        assertEquals("Offer", notification.extras.getString(Notification.EXTRA_TITLE));
        // The HTML in the message is rendered, so the summary holds its plain text without the b
        // tags.
        assertEquals("Cashback today", notification.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        assertEquals(48, ((Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
    }
}
