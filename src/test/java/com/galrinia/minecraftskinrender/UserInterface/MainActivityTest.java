/*
 * Drives MainActivity under Robolectric. Each test gets a freshly created and resumed activity and
 * acts through the drawer's menu handler, row clicks or database writes. It then checks the
 * model's order of skin indexes, row texts, started intents and toasts. Database deliveries and ad
 * results are posted to the main looper, so every step that triggers them is followed by idle()
 * before anything is asserted.
 */
package com.galrinia.minecraftskinrender.UserInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galrinia.minecraftskinrender.AdmobAds.AdmobAds;
import com.galrinia.minecraftskinrender.R;
import com.galrinia.minecraftskinrender.models.FirebaseMVC;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The list screen, started as the launcher starts it, on the seed database of stubs/skins.json. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void pause() {
        controller.pause(); // drops the database listener, as leaving the screen does
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(int item) {
        // Calls the activity's own handler with the menu item, as a tap in the drawer does; idle
        // lets any reload it starts finish.
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(item));
        idle();
    }

    private List<Integer> shownIndexes() {
        // Compares database key numbers rather than row texts, e.g. [2, 5, 0, 3, 1, 4] after the
        // downloads sort.
        return activity.firebaseDataModel.getFirebaseMVCArrayList().stream().map(FirebaseMVC::getIndex).collect(Collectors.toList());
    }

    private View row(int position) {
        // Null for a row that isn't laid out, so asking for an off-screen position throws
        // NullPointerException.
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void startListsTheDatabaseInKeyOrder() {
        assertEquals(View.GONE, activity.rotateLoading.getVisibility());
        // The root's children arrive in key order, so the list shows skins 0 to 5 as stored.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5), shownIndexes());
        // Row 2 holds the skin with 300 downloads, the same one that heads the downloads sort.
        assertEquals("Downloads: 300", ((TextView) row(2).findViewById(R.id.downloadsText)).getText().toString());
        assertTrue(((FrameLayout) activity.findViewById(R.id.frameLayout)).getChildAt(0) instanceof AdView);
        // The interstitial load fails with no fill, and its listener logs that code's text.
        assertEquals(AdmobAds.AdmobErrorCode(AdRequest.ERROR_CODE_NO_FILL),
                ShadowLog.getLogsForTag("INTERSTITIAL_FAIL_ADMOB").get(0).msg);
        assertTrue(AdmobAds.AdmobErrorCode(9).endsWith("9"));
        FirebaseDatabase.getInstance().getReference("skin0002/views").setValue("155");
        idle(); // the root listener gets the whole tree again
        // Still six in key order: the redelivered tree replaces the list rather than being
        // appended to it.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5), shownIndexes());
    }

    @Test
    public void tapOpensTheViewerWithTheSkinsExtras() {
        // After this sort row 1 is skin 5, so POS carries key index 5 while POS_ORGI carries row
        // position 1.
        select(R.id.nav_most_download);
        row(1).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(21, opened.requestCode);
        assertEquals(SkinRenderActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(5, opened.intent.getIntExtra("POS", -1));
        assertEquals(1, opened.intent.getIntExtra("POS_ORGI", -1));
        assertEquals(R.drawable.skin5, opened.intent.getIntExtra("SKIN_ID", 0));
    }

    @Test
    public void backFromTheViewerScrollsToTheRow() {
        LinearLayoutManager rows = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
        int last = rows.findLastVisibleItemPosition();
        // Makes sure the chosen row is only partly on screen, so the final check proves that the
        // return scrolled it fully into view.
        assertTrue(rows.findLastCompletelyVisibleItemPosition() < last);
        row(last).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Pauses and stops the list, as leaving it for the viewer does, before the viewer is
        // created.
        controller.pause().stop();
        SkinRenderActivity viewer = Robolectric.buildActivity(SkinRenderActivity.class, opened).setup().get();
        viewer.onBackPressed();
        // Feeds the result that the back press set into the list's onActivityResult.
        shadowOf(activity).receiveResult(opened, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        controller.restart().resume();
        idle();
        assertEquals(last, rows.findLastCompletelyVisibleItemPosition());
    }

    @Test
    public void homeEmptiesAndReloadsTheList() {
        select(R.id.nav_most_view);
        select(R.id.nav_home);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5), shownIndexes());
        controller.pause(); // as opening a skin does: a change then reaches no listener of the list
        FirebaseDatabase.getInstance().getReference("skin0002/views").setValue("155");
        idle();
        controller.resume();
        // Checked right after resume with no idle, before any posted delivery runs: the list still
        // holds its six skins.
        assertEquals(6, shownIndexes().size());
    }

    @Test
    public void mostDownloadedSortsHighestFirstAndToastsTheCount() {
        select(R.id.nav_most_download);
        // Sorted by downloads, highest first; skin 2 with 300 leads.
        assertEquals(Arrays.asList(2, 5, 0, 3, 1, 4), shownIndexes());
        assertEquals("Downloads: 300", ((TextView) row(0).findViewById(R.id.downloadsText)).getText().toString());
        // The toast text is "6", which equals the number of skins in the list.
        assertEquals("6", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mostViewedSortsHighestFirst() {
        select(R.id.nav_most_view);
        assertEquals(Arrays.asList(0, 5, 3, 2, 1, 4), shownIndexes());
    }

    @Test
    public void linksStartTheirIntentsExitFinishesAndEveryItemClosesTheDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        int[] links = {R.id.nav_contact, R.id.nav_policy, R.id.nav_rateapp, R.id.nav_moreapp};
        for (int link : links) {
            // false opens the drawer without animation, so it is open at once.
            drawer.openDrawer(GravityCompat.START, false);
            select(link);
            // One second of looper time runs the closing slide's scheduled steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            drawer.computeScroll(); // a frame at the end of the closing slide; Robolectric draws none
            idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Contact must start a mailto SENDTO intent; the other three must start an https VIEW.
            boolean mail = link == R.id.nav_contact;
            assertEquals(mail ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, started.getAction());
            assertEquals(mail ? "mailto" : "https", started.getData().getScheme());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
        select(R.id.nav_exit);
        assertTrue(activity.isFinishing());
    }
}
