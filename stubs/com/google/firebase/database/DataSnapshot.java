package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the Firebase Realtime Database client's snapshot: a copy of one value of the
 * in-memory tree (a map of children in key order, or a leaf), taken when the event was raised.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) children.add(new DataSnapshot(child));
        }
        return children;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(find(value, path));
    }

    /** The value as type, or null where there is none. */
    public <T> T getValue(Class<T> type) {
        // Mismatched types throw ClassCastException here; the real client throws
        // DatabaseException.
        return type.cast(value);
    }

    static Object find(Object node, String path) {
        if (path.isEmpty()) return node;
        for (String key : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }
}
