// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database, not served
// here), working on an in-memory JSON tree seeded from stubs/firebase-seed.json (see MemoryStore).
// A snapshot holds the (never changed) node that was at its location when the event happened.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    /** The children in key order; none where there is no data. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> e : MemoryStore.children(node).entrySet()) {
            children.add(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
        }
        return children;
    }

    /** null where there is no data; otherwise the data mapped onto valueType's fields (Gson). */
    public <T> T getValue(Class<T> valueType) {
        return node == null ? null : MemoryStore.GSON.fromJson(MemoryStore.toJson(node), valueType);
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }
}
