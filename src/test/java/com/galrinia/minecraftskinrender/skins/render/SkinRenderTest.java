/*
 * Builds a 64x32 image in which every pixel encodes its own coordinates and converts it. It then
 * checks chosen pixels of the top half and of the mirrored left leg and arm.
 */
package com.galrinia.minecraftskinrender.skins.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkinRenderTest {

    @Test
    public void oldSkinKeepsItsUpperHalfAndGetsMirroredLeftLimbs() {
        Bitmap old = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 32; y++) {
            // x goes in the low (blue) byte and y in the green byte, fully opaque, so each pixel
            // is unique and any misplaced copy fails.
            for (int x = 0; x < 64; x++) old.setPixel(x, y, 0xFF000000 | y << 8 | x);
        }
        assertTrue(SkinRender.isOldSkin(old));
        Bitmap skin = SkinRender.convertSkin(old);
        assertFalse(SkinRender.isOldSkin(skin));
        assertEquals(64, skin.getHeight());
        assertEquals(old.getPixel(63, 31), skin.getPixel(63, 31));
        for (int y = 0; y < 12; y++) {
            for (int x = 0; x < 4; x++) {
                // Leg: front (4, 20) to (20, 52); outer side (0, 20) to the inner side (24, 52).
                assertEquals(old.getPixel(4 + x, 20 + y), skin.getPixel(23 - x, 52 + y));
                assertEquals(old.getPixel(x, 20 + y), skin.getPixel(27 - x, 52 + y));
                // Arm: back (52, 20) to (44, 52); inner side (48, 20) to the outer side (32, 52).
                assertEquals(old.getPixel(52 + x, 20 + y), skin.getPixel(47 - x, 52 + y));
                assertEquals(old.getPixel(48 + x, 20 + y), skin.getPixel(35 - x, 52 + y));
            }
        }
        // The arm's top face starts at x 44, y 16 and, reversed, lands from x 39 of the new arm
        // (32 + 4 + 3).
        assertEquals(old.getPixel(44, 16), skin.getPixel(39, 48)); // arm top, mirrored
    }
}
