package com.bralalix.programmingvideos;

import android.app.Notification;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.c;

/**
 * Every message is posted under id 101 with a null tag. A new message therefore replaces the
 * previous notification instead of adding another.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void e(c remoteMessage) {

        // Get the title and body from the RemoteMessage object
        String title = remoteMessage.k().a;
        String body = remoteMessage.k().b;

        // Create a NotificationCompat.Builder object
        androidx.core.app.g builder = new androidx.core.app.g(this, "Myfirebasechannel");
        builder.v.icon = R.mipmap.phnlogo;

        builder.d(title);
        builder.c(body);
        builder.f(16, true);
        androidx.core.app.k notificationManager = new androidx.core.app.k(this);
        Notification notification = builder.a();
        Bundle extras = notification.extras;
        // Post through the side channel when the notification asks for it
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            androidx.core.app.k.a task = new androidx.core.app.k.a(notificationManager.a_4.getPackageName(), 101, null, notification);
            // Lazy creation under k.f's lock, so concurrent messages create at most one k.g.
            synchronized (androidx.core.app.k.f) {
                if (androidx.core.app.k.g == null) {
                    androidx.core.app.k.g = new androidx.core.app.k.c(notificationManager.a_4.getApplicationContext());
                }
                androidx.core.app.k.g.l.obtainMessage(0, task).sendToTarget();
            }
            notificationManager.b.cancel(null, 101);
        } else {
            notificationManager.b.notify(null, 101, notification);
        }


}
}
