/*
 * Keeps the current skin bitmap and a Character flag that the viewer sets; the viewer test reads
 * both fields directly after opening a skin.
 */
package com.galrinia.minecraftskinrender.skins.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the 3D skin renderer, which is not rebuilt here: it draws nothing. It keeps the skin
 * texture it is given (the default skin until updateTexture) and the character that the viewer
 * sets running.
 */
public class MinecraftSkinRenderer implements GLSurfaceView.Renderer {
    public final Character mCharacter = new Character();
    public Bitmap mSkin;

    public MinecraftSkinRenderer(Context context, int defaultSkin, boolean option) {
        // BitmapFactory.decodeResource returns null when the resource can't be decoded, so mSkin
        // can be null until updateTexture replaces it.
        mSkin = BitmapFactory.decodeResource(context.getResources(), defaultSkin);
    }

    public void updateTexture(Bitmap skin) {
        // Keeps the caller's bitmap by reference, so later changes to that bitmap show here.
        mSkin = skin;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    public static class Character {
        public boolean running;

        public void SetRunning(boolean running) {
            this.running = running;
        }
    }
}
