// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database, not served
// here), working on an in-memory JSON tree seeded from stubs/firebase-seed.json (see MemoryStore).
// Nothing is cached or synced, so keepSynced does nothing here.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    /** childPath may hold several keys separated by "/". */
    public DatabaseReference child(String childPath) {
        List<String> childKeys = new ArrayList<>(path);
        for (String key : childPath.split("/")) {
            if (!key.isEmpty()) childKeys.add(key);
        }
        return new DatabaseReference(database, childKeys);
    }

    /** A child under a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(database.store.pushKey());
    }

    /** Stores value mapped by its fields (Gson); a list becomes children "0", "1", ...; null deletes. */
    public void setValue(Object value) {
        database.store.write(path, MemoryStore.toTree(MemoryStore.GSON.toJsonTree(value)));
    }

    public void removeValue() {
        database.store.write(path, null);
    }

    /** Does nothing: the whole tree is always in memory. */
    public void keepSynced(boolean keepSynced) {
    }

    String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }
}
