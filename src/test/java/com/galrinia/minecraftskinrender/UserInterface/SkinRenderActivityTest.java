/*
 * Opens SkinRenderActivity with the extras a row tap sends and runs its posted work. It then
 * checks the view count written to the database, the banner frame, the renderer's skin and running
 * flag, and the ad counter read by AdmobAds.GetSharedPrefForAdmob.
 */
package com.galrinia.minecraftskinrender.UserInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.galrinia.minecraftskinrender.AdmobAds.AdmobAds;
import com.galrinia.minecraftskinrender.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The viewer, opened with the extras that a tap on a list row gives. */
@RunWith(RobolectricTestRunner.class)
public class SkinRenderActivityTest {

    private static SkinRenderActivity open(int pos, int skinId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinRenderActivity.class)
                .putExtra("POS", pos).putExtra("POS_ORGI", 0).putExtra("SKIN_ID", skinId);
        SkinRenderActivity viewer = Robolectric.buildActivity(SkinRenderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    private static String value(String path) {
        // A one-element array, since the anonymous listener can capture only effectively final
        // locals but must hand back the value.
        String[] value = {null};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
        // The single read is posted, so without idle the method would return null before the
        // listener ran.
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    @Test
    public void viewingCountsAViewShowsTheBannerAndRendersTheConvertedSkin() {
        // Read before opening, so the check holds for any stored count: "12" must become "13".
        int views = Integer.parseInt(value("skin0001/views"));
        SkinRenderActivity viewer = open(1, R.drawable.skin1);
        assertEquals(String.valueOf(views + 1), value("skin0001/views"));
        assertTrue(((FrameLayout) viewer.findViewById(R.id.frameBanner)).getChildAt(0) instanceof AdView);
        assertEquals(AdmobAds.AdmobErrorCode(AdRequest.ERROR_CODE_NO_FILL),
                ShadowLog.getLogsForTag("BANNER_FAIL_ADMOB").get(0).msg);
        // Height 64 shows the renderer holds a square skin, as convertSkin produces from an old
        // 64x32 one.
        assertEquals(64, viewer.mRenderer.mSkin.getHeight());
        assertTrue(viewer.mRenderer.mCharacter.running);
    }

    @Test
    public void aSkinWithNoViewsGetsOne() {
        // With the count removed, the viewer writes "1", counting the missing value as 0.
        FirebaseDatabase.getInstance().getReference("skin0004/views").setValue(null);
        open(4, R.drawable.skin4);
        assertEquals("1", value("skin0004/views"));
    }

    @Test
    public void everyFifthOpeningResetsTheAdCounter() {
        for (int opening = 1; opening <= 5; opening++) {
            // Expects 1, 2, 3, 4 and then 0, so the counter starts at 0 in each test and wraps on
            // the fifth opening.
            assertEquals(opening % 5, AdmobAds.GetSharedPrefForAdmob(open(0, R.drawable.skin0)));
        }
    }
}
