/*
 * Reads the default display's size in pixels through the activity's window manager and returns the
 * height or width as a float.
 */
package com.galrinia.minecraftskinrender.skins.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels.
 */
public class ScreenSize {

    public static float getHeightPX(Activity activity) {
        return metrics(activity).heightPixels;
    }

    public static float getWidthPX(Activity activity) {
        return metrics(activity).widthPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        // A fresh DisplayMetrics is filled on each call, so no cached value outlives a rotation.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
}
