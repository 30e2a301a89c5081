/*
 * Owns the single list of skins that SkinAdapter reads for every count and bind; rows are appended
 * in call order.
 */
package com.galrinia.minecraftskinrender.models;

import java.util.ArrayList;

/**
 * The skins that the list shows, in the order shown.
 */
public class FirebaseDataModel {
    private final ArrayList<FirebaseMVC> firebaseMVCArrayList = new ArrayList<>();

    public void AddDataToArrayList(String downStr, String viewStr, int imgId, int imgIdBack, int index) {
        firebaseMVCArrayList.add(new FirebaseMVC(downStr, viewStr, imgId, imgIdBack, index));
    }

    /**
     * Returns the live list, so sorting or clearing it changes the adapter's rows.
     */
    public ArrayList<FirebaseMVC> getFirebaseMVCArrayList() {
        return firebaseMVCArrayList;
    }
}
