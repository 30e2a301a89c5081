/*
 * GLSurfaceView subclass that layout inflation can build, and that takes its renderer together
 * with a screen density.
 */
package com.galrinia.minecraftskinrender.skins.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The surface that the skin is drawn on, inflated from full_skin_render.
 */
public class SkinGLSurfaceView extends GLSurfaceView {

    public SkinGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The density scales the real renderer's touch rotation; the stand-in renderer turns no model.
    public void setRenderer(Renderer renderer, float density) {
        // GLSurfaceView accepts one renderer per view and throws IllegalStateException on a second
        // setRenderer call.
        super.setRenderer(renderer);
    }
}
