package com.bralalix.programmingvideos;

import android.app.Notification;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Every message is posted under id 101 with a null tag. A new message therefore replaces the
 * previous notification instead of adding another.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Get the title and body from the RemoteMessage object
        String title = remoteMessage.getNotification().getTitle();
        String body = remoteMessage.getNotification().getBody();

        // Create a NotificationCompat.Builder object
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Myfirebasechannel");
        builder.setSmallIcon(R.mipmap.phnlogo);

        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setAutoCancel(true);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Android 8+ shows nothing on a channel that does not exist; creating an existing one changes nothing.
        notificationManager.createNotificationChannel(new NotificationChannelCompat.Builder("Myfirebasechannel", NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Myfirebasechannel").build());
        Notification notification = builder.build();
        notificationManager.notify(101, notification);


}
}
