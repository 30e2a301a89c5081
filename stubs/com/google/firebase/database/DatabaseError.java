package com.google.firebase.database;

/**
 * Replacement for the realtime database client's error; the in-memory tree refuses no read, so
 * nothing makes one.
 */
public class DatabaseError {
    private DatabaseError() {
    }

    public String getMessage() {
        // A fixed text, unlike real errors.
        return "Database error";
    }

    public RuntimeException toException() {
        return new RuntimeException(getMessage());
    }
}
