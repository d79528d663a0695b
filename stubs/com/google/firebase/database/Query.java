// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database, not served
// here), working on an in-memory JSON tree seeded from stubs/firebase-seed.json (see MemoryStore).
// A query reads a location, optionally keeping only the children whose child orderByChild equals equalTo.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderKey;
    private final Double equalValue;

    Query(FirebaseDatabase database, List<String> path, String orderKey, Double equalValue) {
        this.database = database;
        this.path = path;
        this.orderKey = orderKey;
        this.equalValue = equalValue;
    }

    // Children keep key order: equalTo always follows here, so every child kept has the same value.
    public Query orderByChild(String key) {
        return new Query(database, path, key, equalValue);
    }

    public Query equalTo(double value) {
        return new Query(database, path, orderKey, value);
    }

    public void addValueEventListener(ValueEventListener listener) {
        database.store.addValueListener(this, listener, false);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.store.addValueListener(this, listener, true);
    }

    public void addChildEventListener(ChildEventListener listener) {
        database.store.addChildListener(this, listener);
    }

    DatabaseReference getLocation() {
        return new DatabaseReference(database, path);
    }

    /** What this query sees of the tree under root. */
    Object view(Object root) {
        Object node = MemoryStore.nodeAt(root, path);
        if (equalValue == null) return node;
        TreeMap<String, Object> kept = new TreeMap<>(MemoryStore.KEY_ORDER);
        for (Map.Entry<String, Object> e : MemoryStore.children(node).entrySet()) {
            Object value = MemoryStore.children(e.getValue()).get(orderKey);
            if (value instanceof Number && ((Number) value).doubleValue() == equalValue) {
                kept.put(e.getKey(), e.getValue());
            }
        }
        return kept.isEmpty() ? null : kept;
    }
}
