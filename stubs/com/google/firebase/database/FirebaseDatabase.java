// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database, not served
// here): one in-memory JSON tree (see MemoryStore), seeded from stubs/firebase-seed.json or the file named
// by the system property "firebase.seed". Nothing is persisted, so setPersistenceEnabled does nothing here.
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final MemoryStore store;

    private FirebaseDatabase(MemoryStore store) {
        this.store = store;
    }

    /** The seed is read on the first call, once per process. */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(new MemoryStore(System.getProperty("firebase.seed", "stubs/firebase-seed.json")));
        }
        return instance;
    }

    /** Does nothing: the tree lives in memory only. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
