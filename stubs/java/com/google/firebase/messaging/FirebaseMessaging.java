// Stand-in for Firebase Cloud Messaging (a push notification service; its AAR is not served here): the members the app calls; the device's token is made once per run, and no message ever arrives.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** The push service of this device. */
public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final String token = "fcm-" + UUID.randomUUID();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** This device's registration token, already available. */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
