/*
 * Launches whatever the manifest names as launcher through its own launch intent, then runs posted
 * work. It then binds each adapter row into a fresh holder, so even off-screen rows print.
 */
package com.galrinia.minecraftskinrender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test (README): Robolectric is the host. Creates the MAIN/LAUNCHER activity of
 * the manifest as the launcher does, lets the database (stubs/skins.json, set in the pom) answer,
 * and prints the rows that the list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // Null when the manifest has no launcher activity; launch.getComponent() below then throws
        // NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The database answer and ad callbacks are posted to the main looper; idle runs them so
        // the list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recylerview);
        // The unchecked cast lets createViewHolder and bindViewHolder take a plain ViewHolder;
        // viewType 0 below assumes one row type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(list, 0);
            rows.bindViewHolder(row, i);
            System.out.println("row " + i + ": " + ((TextView) row.itemView.findViewById(R.id.downloadsText)).getText()
                    + ", " + ((TextView) row.itemView.findViewById(R.id.viewsText)).getText());
        }
    }
}
