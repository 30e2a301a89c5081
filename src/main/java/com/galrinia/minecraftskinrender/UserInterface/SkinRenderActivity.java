/*
 * Shows one skin full screen as a 3D model on a GL surface, and adds one to that skin's view count
 * in Firebase. It expects intent extras "POS" (the database index), "SKIN_ID" (a drawable) and
 * "POS_ORGI" (sent back on back press). onCreate counts the opening toward the interstitial, sets
 * the window flags before the layout, reads and then writes the view count, adds a large banner,
 * sets up the renderer and gives it the skin bitmap. The return value under "POS" is what
 * MainActivity reads in onActivityResult to scroll the list back.
 */
package com.galrinia.minecraftskinrender.UserInterface;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galrinia.minecraftskinrender.AdmobAds.AdmobAds;
import com.galrinia.minecraftskinrender.AdmobAds.LargeBanner;
import com.galrinia.minecraftskinrender.R;
import com.galrinia.minecraftskinrender.skins.render.MinecraftSkinRenderer;
import com.galrinia.minecraftskinrender.skins.render.SkinGLSurfaceView;
import com.galrinia.minecraftskinrender.skins.render.SkinRender;
import com.galrinia.minecraftskinrender.skins.utils.ScreenSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class SkinRenderActivity extends Activity {
    MinecraftSkinRenderer mRenderer;
    FirebaseDatabase database;
    DatabaseReference myRefView;

    @Override
    public void onBackPressed() {
        Intent j = new Intent();
        // Sends "POS_ORGI" back under the key "POS", which MainActivity uses as the scroll
        // position.
        j.putExtra("POS", getIntent().getExtras().getInt("POS_ORGI"));
        setResult(RESULT_OK, j);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Each opening of this screen counts toward the interstitial shown every fifth time.
        AdmobAds.DownViewSkinCounter(SkinRenderActivity.this);

        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        database = FirebaseDatabase.getInstance();//Buradaki firebase View ları hesaplamak için gerekli

        // Pads the index to four digits for the node name: 7 gives "0007", 42 gives "0042" and 512
        // gives "0512". From 1000 to 9999, and also above that, the plain number is kept.
        int viewPos = getIntent().getExtras().getInt("POS");
        String viewString = String.valueOf(viewPos);
        if (viewPos < 10) {
            viewString = "000" + viewPos;
        } else if (viewPos > 9 & viewPos < 100) {
            viewString = "00" + viewPos;
        } else if (viewPos > 99 & viewPos < 1000) {
            viewString = "0" + viewPos;
        } else if (viewPos > 999 & viewPos < 10000) {
            viewString = String.valueOf(viewPos);
        }

        // For example, index 7 reads and writes "skin0007/views".
        myRefView = database.getReference("skin"+viewString+"/views");
        final String[] mValue = {null};
        // The value is read once, and the callback then writes it back increased.
        myRefView.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                mValue[0] = dataSnapshot
                        .getValue(
                                String.class); // mValue(String)- Java Class Value present in
                                               // Firebase
                Log.d("ContentValues", "Value is: " + mValue[0]);
                // The count is stored as a string: "41" becomes "42", and a missing value becomes
                // "1". A non-numeric string makes parseInt throw.
                if(mValue[0]!=null)myRefView.setValue(String.valueOf(Integer.parseInt(mValue[0]) + 1));
                else myRefView.setValue("1");
                // any code placed here will be executed after data is fetch
                // from firebase
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // we have also added a log statement in case our databse read fails for some reason
                Log.w("ContentValues", "Failed to read value.", error.toException());
            }
        });


        setContentView(R.layout.full_skin_render);


        FrameLayout layoutBanner= findViewById(R.id.frameBanner);
        // Brought to the front so the banner is drawn above the other views in the layout.
        layoutBanner.bringToFront();
        AdView adView = new AdView(this);
        LargeBanner.AdmobBanner(adView,layoutBanner);

        final SkinGLSurfaceView skinSurfaceView;
        final ConstraintLayout fullScreenCons;
        skinSurfaceView = findViewById(R.id.fullScreenSurfaceView);
        fullScreenCons = findViewById(R.id.fullScreenCons);
        // Starts with the R.drawable.nullchar texture until setSkinBitmap at the end of onCreate
        // replaces it.
        mRenderer =
                new MinecraftSkinRenderer(SkinRenderActivity.this, R.drawable.nullchar, false);


        // Asks for 8-bit RGBA with a 16-bit depth buffer and no stencil. The later TRANSLUCENT
        // format overrides RGBA_8888, and putting the surface on top lets it blend over the
        // layout.
        skinSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        skinSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        skinSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        skinSurfaceView.setZOrderOnTop(true);
        // Screen density is passed along with the renderer.
        skinSurfaceView.setRenderer(
                mRenderer, SkinRenderActivity.this.getResources().getDisplayMetrics().density);
        skinSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        mRenderer.mCharacter.SetRunning(true);

        // Surface height is half of the screen height, rounded
        int screenHeight = (int) Math.round(ScreenSize.getHeightPX(SkinRenderActivity.this) * 0.5);
        // Width is rounded; the height above is half the screen, so a 1080x1920 screen gives 1080
        // and 960.
        int screenWidth = Math.round(ScreenSize.getWidthPX(SkinRenderActivity.this));
        double fixMargin = 0.15;

        int mWidth = screenWidth;

        // mWidth takes the larger of the two values: 1080 in the example above. It is used only in
        // the log lines below.
        if (screenHeight > screenWidth) mWidth = screenHeight;
        Log.d(
                "ContentValues",
                "GLSurfaceView: Full height " + ScreenSize.getHeightPX(SkinRenderActivity.this) / 2);
        Log.d("ContentValues", "GLSurfaceView: Full width " + ScreenSize.getWidthPX(SkinRenderActivity.this));
        Log.d("ContentValues", "GLSurfaceView: height " + screenHeight);
        Log.d("ContentValues", "GLSurfaceView: width " + mWidth);
        // Makes the container full width and half the screen height.
        ConstraintLayout.LayoutParams mPoint =
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, screenHeight);
        // Math.round(-0.15) is 0, so the top margin ends up 0.
        mPoint.setMargins(0, (int) Math.round(-fixMargin), 0, 0);
        fullScreenCons.setLayoutParams(mPoint);


        // Decodes the SKIN_ID drawable and gives it to the renderer.
        setSkinBitmap(CreateBitmapFromDrawable(getIntent().getExtras().getInt("SKIN_ID")));
    }

    protected void setSkinBitmap(Bitmap skin) {
        try {
            // Skins in the old format are converted before upload. Any exception is printed, and
            // the previous texture stays.
            if (SkinRender.isOldSkin(skin)) {
                Log.d("ContentValues", "setSkinBitmap: isOldSkin");
                skin = SkinRender.convertSkin(skin);
            }
            mRenderer.updateTexture(skin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    protected Bitmap CreateBitmapFromDrawable(int drawable) {

        // BitmapFactory.decodeResource returns null when the resource cannot be decoded.
        return BitmapFactory.decodeResource(getResources(), drawable);
    }
}
