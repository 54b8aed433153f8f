// Stand-in for Firebase Instance ID (not served in the version the code uses): this install's id
// and token, generated once per process.
package com.google.firebase.iid;

import android.util.Log;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String id = UUID.randomUUID().toString();
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        Log.d("FirebaseInstanceId", "token " + token);
        return token;
    }
}
