// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database, not served
// here): the whole database is one JSON tree kept in memory, seeded from stubs/firebase-seed.json (system
// property "firebase.seed"), and this class does the client's and the server's work on it. Nothing is
// persisted, so setPersistenceEnabled and keepSynced do nothing here.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * A node of the tree is a TreeMap (children in Firebase key order), a String, a Boolean, a Long or a
 * Double; a missing or empty node is null. Nodes are never changed once stored: a write copies the maps
 * along its path, so a snapshot can hold on to the node it was given.
 */
final class MemoryStore {

    static final Gson GSON = new Gson();

    // Integer-like keys first, by value; then the other keys as strings.
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Long x = asIndex(a), y = asIndex(b);
            if (x != null && y != null) return x.compareTo(y);
            if (x != null) return -1;
            if (y != null) return 1;
            return a.compareTo(b);
        }
    };

    // In ASCII order, so push keys compare as plain strings.
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private Object root;
    private final List<Query> queries = new ArrayList<>();
    private final List<Object> listeners = new ArrayList<>();
    private long lastPushTime;
    private long pushCount;

    MemoryStore(String seedPath) {
        try {
            String json = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
            root = toTree(JsonParser.parseString(json));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read Firebase seed " + seedPath, e);
        }
    }

    /** Value listener: data now, then after every change at the query's view; once: data now only. */
    synchronized void addValueListener(Query query, ValueEventListener listener, boolean once) {
        if (!once) {
            queries.add(query);
            listeners.add(listener);
        }
        postValue(listener, query, query.view(root));
    }

    /** Child listener: onChildAdded for each child there now, then added/changed/removed events. */
    synchronized void addChildListener(Query query, ChildEventListener listener) {
        queries.add(query);
        listeners.add(listener);
        postChildEvents(listener, query, null, query.view(root));
    }

    /** Stores value (a tree node, null deletes) at path and tells every listener whose view changed. */
    synchronized void write(List<String> path, Object value) {
        Object old = root;
        root = set(root, path, 0, value);
        for (int i = 0; i < queries.size(); i++) {
            Query query = queries.get(i);
            Object before = query.view(old), after = query.view(root);
            if (Objects.equals(before, after)) continue;
            if (listeners.get(i) instanceof ValueEventListener) {
                postValue((ValueEventListener) listeners.get(i), query, after);
            } else {
                postChildEvents((ChildEventListener) listeners.get(i), query, before, after);
            }
        }
    }

    /** Time in ms, then a counter: unique, and later keys sort after earlier ones. */
    synchronized String pushKey() {
        lastPushTime = Math.max(lastPushTime, System.currentTimeMillis());
        return encode(lastPushTime, 8) + encode(pushCount++, 12);
    }

    private static String encode(long value, int length) {
        char[] chars = new char[length];
        for (int i = length - 1; i >= 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (value % 64));
            value /= 64;
        }
        return new String(chars);
    }

    // The real client delivers every callback on the main thread, later than the call that caused it.
    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void postValue(final ValueEventListener listener, Query query, Object node) {
        final DataSnapshot snapshot = new DataSnapshot(query.getLocation(), node);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    // Children stay in key order, so onChildMoved never happens here.
    private static void postChildEvents(final ChildEventListener listener, Query query, Object before, Object after) {
        Map<String, Object> oldChildren = children(before), newChildren = children(after);
        DatabaseReference location = query.getLocation();
        for (Map.Entry<String, Object> e : oldChildren.entrySet()) {
            if (!newChildren.containsKey(e.getKey())) {
                final DataSnapshot removed = new DataSnapshot(location.child(e.getKey()), e.getValue());
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildRemoved(removed);
                    }
                });
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> e : newChildren.entrySet()) {
            final boolean added = !oldChildren.containsKey(e.getKey());
            if (added || !e.getValue().equals(oldChildren.get(e.getKey()))) {
                final DataSnapshot snapshot = new DataSnapshot(location.child(e.getKey()), e.getValue());
                final String previousKey = previous;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (added) listener.onChildAdded(snapshot, previousKey);
                        else listener.onChildChanged(snapshot, previousKey);
                    }
                });
            }
            previous = e.getKey();
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.<String, Object>emptyMap();
    }

    static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            node = children(node).get(key);
        }
        return node;
    }

    private static Object set(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        copy.putAll(children(node));
        String key = path.get(index);
        Object child = set(copy.get(key), path, index + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    /** JSON to tree: arrays become children "0", "1", ...; nulls and empty objects vanish. */
    static Object toTree(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                Object child = toTree(array.get(i));
                if (child != null) map.put(String.valueOf(i), child);
            }
        } else if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                Object child = toTree(e.getValue());
                if (child != null) map.put(e.getKey(), child);
            }
        } else {
            JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isString()) return p.getAsString();
            double d = p.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) p.getAsLong() : (Object) d;
        }
        return map.isEmpty() ? null : map;
    }

    /** Tree to JSON: a node whose keys are exactly 0..n-1 comes back as an array (a list). */
    static JsonElement toJson(Object node) {
        if (node instanceof String) return new JsonPrimitive((String) node);
        if (node instanceof Boolean) return new JsonPrimitive((Boolean) node);
        if (node instanceof Number) return new JsonPrimitive((Number) node);
        Map<String, Object> map = children(node);
        boolean isList = true;
        int i = 0;
        for (String key : map.keySet()) {
            isList &= key.equals(String.valueOf(i++));
        }
        if (isList) {
            JsonArray array = new JsonArray();
            for (Object child : map.values()) array.add(toJson(child));
            return array;
        }
        JsonObject object = new JsonObject();
        for (Map.Entry<String, Object> e : map.entrySet()) object.add(e.getKey(), toJson(e.getValue()));
        return object;
    }

    private static Long asIndex(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) return null;
        long value = Long.parseLong(key);
        return value == (int) value ? value : null;
    }
}
