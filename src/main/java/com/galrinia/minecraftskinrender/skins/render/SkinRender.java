/*
 * Stateless bitmap helpers. convertSkin fills the top half of a square bitmap first, because
 * mirrorLimb reads the limb faces back from there before writing them into the bottom half.
 */
package com.galrinia.minecraftskinrender.skins.render;

import android.graphics.Bitmap;

/**
 * Tells the old skin layout (64x32, one arm and one leg that serve both sides) and converts it to
 * the 64x64 layout, which has its own left arm and left leg.
 */
public class SkinRender {
    // Faces of a 4x12x4 limb, relative to the limb's corner in skin pixels: source x, y, target
    // x, y, width, height. Top, bottom, front and back stay in place; the outer and inner sides
    // swap, as a mirrored limb's do.
    private static final int[][] LIMB_FACES = {
            {4, 0, 4, 0, 4, 4}, {8, 0, 8, 0, 4, 4},
            {0, 4, 8, 4, 4, 12}, {4, 4, 4, 4, 4, 12}, {8, 4, 0, 4, 4, 12}, {12, 4, 12, 4, 4, 12}};

    public static boolean isOldSkin(Bitmap skin) {
        // Any 2:1 image counts as old, 128x64 included; a 64x64 skin gives false.
        return skin.getWidth() == 2 * skin.getHeight();
    }

    /**
     * The old image becomes the upper half; the left leg (16, 48) is the right leg (0, 16)
     * mirrored and the left arm (32, 48) the right arm (40, 16) mirrored.
     */
    public static Bitmap convertSkin(Bitmap skin) {
        int width = skin.getWidth();
        // A width of 64 gives scale 1 and 128 gives 2. A width under 64 gives 0, so no limb pixels
        // are copied and the bottom half stays transparent, as a new bitmap starts.
        int scale = width / 64;
        Bitmap converted = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        int[] upper = new int[width * skin.getHeight()];
        skin.getPixels(upper, 0, width, 0, 0, width, skin.getHeight());
        converted.setPixels(upper, 0, width, 0, 0, width, skin.getHeight());
        // Both calls read only rows 16 to 31 and write only rows 48 to 63 (at scale 1), so their
        // order does not matter.
        mirrorLimb(converted, 0, 16, 16, 48, scale);
        mirrorLimb(converted, 40, 16, 32, 48, scale);
        return converted;
    }

    private static void mirrorLimb(Bitmap skin, int fromX, int fromY, int toX, int toY, int scale) {
        for (int[] face : LIMB_FACES) {
            int width = face[4] * scale;
            for (int y = 0; y < face[5] * scale; y++) {
                for (int x = 0; x < width; x++) {
                    int pixel = skin.getPixel((fromX + face[0]) * scale + x, (fromY + face[1]) * scale + y);
                    // width - 1 - x reverses each face row: for the leg's front face at scale 1,
                    // source x 4 to 7 land at x 23 down to 20.
                    skin.setPixel((toX + face[2]) * scale + width - 1 - x, (toY + face[3]) * scale + y, pixel);
                }
            }
        }
    }
}
