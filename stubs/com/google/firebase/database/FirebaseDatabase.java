// Stand-in for the Firebase Realtime Database (not served in the version the code uses): one
// in-memory tree of values for the whole process.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final Map<String, Object> values = new HashMap<String, Object>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
