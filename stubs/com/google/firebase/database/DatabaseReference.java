package com.google.firebase.database;

/**
 * Replacement for the Firebase Realtime Database client's reference: a path in the in-memory tree
 * of FirebaseDatabase.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Gets the current value, and again after every change under this path until removed. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliver(path, listener, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    /**
     * Returns void here; the real setValue returns a Task.
     */
    public void setValue(Object value) {
        database.set(path, value);
    }
}
