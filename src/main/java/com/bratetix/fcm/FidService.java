/*
 * On each Firebase token refresh, writes the new token to the Realtime Database under fcm_token.
 * The record is keyed by the app's device UUID from QuizApp.uUid, or by the Firebase instance ID
 * when that UUID is null or blank. Each record also carries the instance ID, and the completion
 * callback ignores the result.
 */
package com.bratetix.fcm;

import android.util.Log;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.bratetix.gp.QuizApp;
import com.bratetix.gp.dao.FcmToken;
import com.bratetix.gp.utils.DeviceUuidFactory;

public class FidService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }


    private void sendRegistrationToServer(String token) {
        String userUniqueId = QuizApp.uUid;
        String firebseUuid = FirebaseInstanceId.getInstance().getId();
        // When a UUID exists, the instance ID is stored through DeviceUuidFactory.saveUuiD. When
        // it does not, the instance ID itself becomes the key and nothing is saved.
        if (userUniqueId == null || userUniqueId.trim().length() <= 0) {
            userUniqueId = FirebaseInstanceId.getInstance().getId();
        } else {
            DeviceUuidFactory.saveUuiD(this, firebseUuid);
        }
        DatabaseReference firebaseCloudRef = FirebaseDatabase.getInstance().getReference().child("fcm_token");
        firebaseCloudRef.child(userUniqueId).setValue(new FcmToken(userUniqueId, token, firebseUuid), new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
            }
        });
    }
}
