// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database, not served
// here), working on an in-memory JSON tree seeded from stubs/firebase-seed.json (see MemoryStore).
// Callbacks arrive on the main thread; previousChildName is the key of the child before, or null.
package com.google.firebase.database;

public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
