/*
 * Binds each skin of the shared FirebaseDataModel list to a skin_row view, and turns a tap into a
 * SkinRenderActivity launch. The launch carries the skin's key index, its row position and its
 * front drawable. The adapter keeps the model rather than a copy of its list, so getItemCount and
 * onBindViewHolder always see the list as it is now. Whoever fills, clears or sorts that list must
 * tell the adapter through RecyclerView's notify calls before the rows on screen change.
 */
package com.galrinia.minecraftskinrender.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrinia.minecraftskinrender.R;
import com.galrinia.minecraftskinrender.UserInterface.SkinRenderActivity;
import com.galrinia.minecraftskinrender.models.FirebaseDataModel;
import com.galrinia.minecraftskinrender.models.FirebaseMVC;

/**
 * One row a skin: its image, its back image, its downloads and its views. Tapping a row opens the
 * skin in SkinRenderActivity for result 21.
 */
public class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.SkinHolder> {
    private final Activity activity;
    private final FirebaseDataModel firebaseDataModel;

    public SkinAdapter(Activity activity, FirebaseDataModel firebaseDataModel) {
        this.activity = activity;
        this.firebaseDataModel = firebaseDataModel;
    }

    @NonNull
    @Override
    public SkinHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; true would return the
        // parent instead of the row view.
        return new SkinHolder(LayoutInflater.from(activity).inflate(R.layout.skin_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SkinHolder holder, int position) {
        // position indexes the list in its current order, so after a sort the row shows whatever
        // skin now sits there.
        final FirebaseMVC skin = firebaseDataModel.getFirebaseMVCArrayList().get(position);
        holder.skinImage.setImageResource(skin.getImgId());
        holder.skinBackImage.setImageResource(skin.getImgIdBack());
        holder.downloadsText.setText(activity.getString(R.string.downloads, skin.getDownStr()));
        holder.viewsText.setText(activity.getString(R.string.views, skin.getViewStr()));
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, SkinRenderActivity.class);
            // After a downloads sort, row 1 holds skin 5, so POS is 5 while POS_ORGI below is 1.
            intent.putExtra("POS", skin.getIndex());
            // Read at tap time, so it is the row's current position, or RecyclerView.NO_POSITION
            // (-1) while the row is being removed or rebound.
            intent.putExtra("POS_ORGI", holder.getAdapterPosition());
            intent.putExtra("SKIN_ID", skin.getImgId());
            activity.startActivityForResult(intent, 21);
        });
    }

    @Override
    public int getItemCount() {
        return firebaseDataModel.getFirebaseMVCArrayList().size();
    }

    static class SkinHolder extends RecyclerView.ViewHolder {
        final ImageView skinImage;
        final ImageView skinBackImage;
        final TextView downloadsText;
        final TextView viewsText;

        SkinHolder(@NonNull View itemView) {
            super(itemView);
            skinImage = itemView.findViewById(R.id.skinImage);
            skinBackImage = itemView.findViewById(R.id.skinBackImage);
            downloadsText = itemView.findViewById(R.id.downloadsText);
            viewsText = itemView.findViewById(R.id.viewsText);
        }
    }
}
