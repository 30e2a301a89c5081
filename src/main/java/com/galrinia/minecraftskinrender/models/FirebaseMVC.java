/*
 * Immutable value for one skin; SkinAdapter reads the counts for the row texts and sends the index
 * and front drawable to the viewer.
 */
package com.galrinia.minecraftskinrender.models;

/**
 * One skin of the list: its counts as the database keeps them (strings), its image and back image
 * drawables, and its own index, which names its database key.
 */
public class FirebaseMVC {
    private final String downStr;
    private final String viewStr;
    private final int imgId;
    private final int imgIdBack;
    private final int index;

    public FirebaseMVC(String downStr, String viewStr, int imgId, int imgIdBack, int index) {
        this.downStr = downStr;
        this.viewStr = viewStr;
        this.imgId = imgId;
        this.imgIdBack = imgIdBack;
        this.index = index;
    }

    // A count that the database doesn't hold yet counts as 0.
    public int getDownStr() {
        // A non-numeric string, such as "" or "1,200", makes parseInt throw NumberFormatException;
        // "300" gives 300, parsed again on every call.
        return downStr == null ? 0 : Integer.parseInt(downStr);
    }

    public int getViewStr() {
        return viewStr == null ? 0 : Integer.parseInt(viewStr);
    }

    public int getImgId() {
        return imgId;
    }

    public int getImgIdBack() {
        return imgIdBack;
    }

    /**
     * Stays the database key number after the list is sorted, unlike the row position.
     */
    public int getIndex() {
        return index;
    }
}
