/*
 * STAND-IN for the Firebase Cloud Messaging SDK (not served here): the service base class a push
 * arrives at. There is no messaging server: a test or the host delivers a message by calling
 * onMessageReceived / onNewToken on the service.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
