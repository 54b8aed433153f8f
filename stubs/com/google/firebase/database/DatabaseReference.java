// Stand-in for the Firebase Realtime Database (not served in the version the code uses): a path in
// FirebaseDatabase's in-memory tree; setValue keeps the value there, where getValue reads it back.
package com.google.firebase.database;

import android.util.Log;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    public interface CompletionListener {
        void onComplete(DatabaseError databaseError, DatabaseReference databaseReference);
    }

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public void setValue(Object value, CompletionListener listener) {
        Log.d("FirebaseDatabase", "set " + path);
        database.values.put(path, value);
        listener.onComplete(null, this);
    }

    public Object getValue() {
        return database.values.get(path);
    }
}
