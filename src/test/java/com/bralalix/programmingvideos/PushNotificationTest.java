/*
 * Hands two push messages straight to MyFirebaseMessagingService and checks what the notification
 * manager holds afterwards. Only one notification remains, id 101 with the second message's title
 * and text, on a channel that exists. On Android 8 and later a notification posted to a missing
 * channel is not shown.
 */
package com.bralalix.programmingvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message, as FCM delivers it to the app's messaging service, becomes a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    @Before
    public void setUp() {
        // No server is started here; this only cancels pending TestServer requests before the
        // test.
        TestServer.cancelRequests();
    }
    /**
     * "learn" is the message's destination; the data keys make it a notification message with the
     * given title and body.
     */
    static RemoteMessage message(String title, String body) {
        // A notification message: FCM's payload keys for a notification's title and body.
        return new RemoteMessage.Builder("learn").addData("gcm.n.e", "1")
                .addData("gcm.n.title", title).addData("gcm.n.body", body).build();
    }

    @Test
    public void eachMessageReplacesTheNotificationOnItsChannel() {
        // setupService also runs onCreate, so the service is ready before messages arrive.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(message("New video", "Kotlin coroutines, chapter 3"));
        service.onMessageReceived(message("Workshop", "Android workshop on Sunday"));

        // Two messages leave one notification, because the second replaced the first under the
        // same id.
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getNotification(101);
        assertEquals("Workshop", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Android workshop on Sunday", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Myfirebasechannel", shown.getChannelId());
        assertNotNull("the channel exists, or Android 8+ shows nothing", manager.getNotificationChannel("Myfirebasechannel"));
    }
}
