package com.galrinia.minecraftskinrender.skins.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The surface that the skin is drawn on, inflated from full_skin_render.
 */
public class SkinGLSurfaceView extends GLSurfaceView {
    private float mDensity;

    public SkinGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(Renderer renderer, float density) {
        mDensity = density;
        super.setRenderer(renderer);
    }
}
