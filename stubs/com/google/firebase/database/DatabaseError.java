// Stand-in for the Firebase Realtime Database (not served in the version the code uses): an error
// that a write may report.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
