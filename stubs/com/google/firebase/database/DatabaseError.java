// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database, not served
// here), working on an in-memory JSON tree seeded from stubs/firebase-seed.json (see MemoryStore).
// The in-memory store never fails or refuses a read, so nothing here creates an error.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public Exception toException() {
        return new Exception(message);
    }
}
