package com.google.firebase.database;

import androidx.annotation.NonNull;

/**
 * Replacement for the Firebase Realtime Database client's value listener.
 */
public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot dataSnapshot);

    void onCancelled(@NonNull DatabaseError databaseError);
}
