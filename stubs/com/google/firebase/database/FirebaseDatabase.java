package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Replacement for the Firebase Realtime Database client, whose server can't be had here: a JSON
 * tree held in memory, loaded at first use from the file that the system property
 * "firebase.database.file" names (empty without it). Children are kept in key order, paths are
 * "a/b", and listeners are called on the main thread after the call returns, as the real client's.
 */
@SuppressWarnings("unchecked")
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root;
    private final List<SimpleEntry<String, ValueEventListener>> listeners = new ArrayList<>();

    private FirebaseDatabase(String file) throws Exception {
        root = file == null ? new TreeMap<>() : (Map<String, Object>) fromJson(new JSONObject(Files.readString(Paths.get(file))));
    }

    public static synchronized FirebaseDatabase getInstance() {
        try {
            if (instance == null) instance = new FirebaseDatabase(System.getProperty("firebase.database.file"));
        } catch (Exception e) {
            throw new IllegalStateException("Can't load the database file", e);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    void addListener(String path, ValueEventListener listener) {
        listeners.add(new SimpleEntry<>(path, listener));
        deliver(path, listener, true);
    }

    void removeListener(String path, ValueEventListener listener) {
        listeners.remove(new SimpleEntry<>(path, listener));
    }

    /** Posts a copy of the value at path as it is now; a listener removed by then gets nothing. */
    void deliver(String path, ValueEventListener listener, boolean whileListening) {
        DataSnapshot snapshot = new DataSnapshot(fromJson(DataSnapshot.find(root, path)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!whileListening || listeners.contains(new SimpleEntry<>(path, listener))) listener.onDataChange(snapshot);
        });
    }

    /** Sets the value at path (null removes it) and tells the listeners above and below it. */
    void set(String path, Object value) {
        if (Objects.equals(DataSnapshot.find(root, path), value)) return;
        Map<String, Object> node = root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) node.put(keys[i], new TreeMap<String, Object>());
            node = (Map<String, Object>) node.get(keys[i]);
        }
        if (value == null) node.remove(keys[keys.length - 1]);
        else node.put(keys[keys.length - 1], value);
        for (SimpleEntry<String, ValueEventListener> listening : new ArrayList<>(listeners)) {
            String at = listening.getKey();
            // Listeners below the path are called even when their own value is unchanged, which
            // the real client skips.
            if (at.isEmpty() || at.equals(path) || path.startsWith(at + "/") || at.startsWith(path + "/")) {
                deliver(at, listening.getValue(), true);
            }
        }
    }

    /** A deep copy in key order of a JSON object or a tree node; leaves stay as they are. */
    private static Object fromJson(Object node) {
        // A JSON array stays one JSONArray leaf here, whereas the real database keeps its items as
        // children keyed 0, 1, 2 and returns them as a List.
        if (!(node instanceof Map || node instanceof JSONObject)) return node;
        Map<String, Object> copy = new TreeMap<>();
        Iterator<String> keys = node instanceof Map ? ((Map<String, Object>) node).keySet().iterator() : ((JSONObject) node).keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object child = node instanceof Map ? ((Map<String, Object>) node).get(key) : ((JSONObject) node).opt(key);
            if (child != JSONObject.NULL) copy.put(key, fromJson(child));
        }
        return copy;
    }
}
