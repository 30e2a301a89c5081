/*
 * Compile-time flags and a drawable name prefix; LargeBanner builds no banner at all while
 * SHOW_BANNER is false.
 */
package com.galrinia.minecraftskinrender;

/**
 * Switches for the ads and the name prefix of the skin drawables (TAG_NAME + index, e.g. "skin2").
 */
public class MyConstants {
    public static final boolean SHOW_BANNER = true;
    public static final boolean SHOW_INTERSTITIAL = true;
    public static final String TAG_NAME = "skin";
}
