// Stand-in for the Firebase Realtime Database (not served in the version the code uses): an error
// that a write may report; the in-memory writes here report none.
package com.google.firebase.database;

public class DatabaseError {
}
