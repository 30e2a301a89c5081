/*
 * Lists skins read from the root of the Firebase Realtime Database in a RecyclerView, pairing each
 * child with drawables found by its index. GetData attaches a value listener whose every delivery
 * rebuilds the list in firebaseDataModel. The drawer reloads it, sorts it by downloads or views,
 * or opens outside intents. onPause detaches the listener. The index sent back from the render
 * screen under request code 21 is kept in lastPos, and onResume scrolls to it. Banner and
 * interstitial ads are set up in onCreate through AdmobAds.
 */
package com.galrinia.minecraftskinrender.UserInterface;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrinia.minecraftskinrender.Adapters.SkinAdapter;
import com.galrinia.minecraftskinrender.AdmobAds.AdmobAds;
import com.galrinia.minecraftskinrender.MyConstants;
import com.galrinia.minecraftskinrender.R;
import com.galrinia.minecraftskinrender.models.FirebaseDataModel;
import com.galrinia.minecraftskinrender.models.FirebaseMVC;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.onesignal.OneSignal;
import com.victor.loading.rotate.RotateLoading;

import java.util.Collections;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    RotateLoading rotateLoading;
    RecyclerView recyclerView;
    FirebaseDatabase database;
    FrameLayout adFrame;
    DatabaseReference myRef;
    /**
     * Index of the last child processed; -1 means none yet, so the first child becomes 0.
     */
    int skinINT = -1;
    FirebaseDataModel firebaseDataModel;
    LinearLayoutManager linearLayoutManager;
    SkinAdapter skinAdapter;
    @Override
    public void onBackPressed() {
        // finishAffinity closes this task's activities, then System.exit ends the process.
        finishAffinity();
        System.exit(0);
    }
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * List position restored in onResume; stays 0 until a result arrives.
     */
    int lastPos = 0;


    public static int imgShow[]=new int[32];
    ValueEventListener valueEventListener;
    public void GetData(){
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Every delivery holds the whole root, so the list is rebuilt from it, numbered from 0.
                firebaseDataModel.getFirebaseMVCArrayList().clear();
                // Reset so the numbering of each delivery starts at 0 again.
                skinINT = -1;
                for(DataSnapshot ds : dataSnapshot.getChildren()){
                    skinINT = skinINT+1;

                    // Both counts are read as strings and are null when the child has no such
                    // field.
                    String view_sayisi = ds.child("views").getValue(String.class);

                    String dowload_sayisi = ds.child("downloads").getValue(String.class);

                    // Drawables are matched by position, not by key: the fourth child (index 3)
                    // looks up TAG_NAME + "3" and "b3", and getIdentifier returns 0 if no such
                    // drawable exists.
                    String imgTag =MyConstants.TAG_NAME + skinINT ;
                    String imgback ="b" + skinINT;
                    int img_ID = getResources().getIdentifier(imgTag, "drawable", getPackageName());
                    int img_ID_BACK = getResources().getIdentifier(imgback, "drawable", getPackageName());
                    firebaseDataModel.AddDataToArrayList(dowload_sayisi,view_sayisi,img_ID,img_ID_BACK,skinINT);
                    Log.i("SAYI",String.valueOf(skinINT));

                    // The adapter and layout managers are rebuilt for each child, so the one left
                    // after the loop covers every child added.
                    skinAdapter = new SkinAdapter(MainActivity.this,firebaseDataModel);
                    recyclerView.setAdapter(skinAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                    linearLayoutManager = new LinearLayoutManager(MainActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);

                }
                // Runs after the loop, so the spinner also stops when the root has no children.
                rotateLoading.stop();
                rotateLoading.setVisibility(View.GONE);
                Log.i("Skin FINISG","Bitti");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On a cancelled read, the spinner is hidden and the error text is shown; the list
                // keeps what it had.
                rotateLoading.stop();
                rotateLoading.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };




        // The listener stays attached and fires again on each change until removeEventListener is
        // called.
        myRef.addValueEventListener(valueEventListener);
    }

    FirebaseMVC firebaseMVC;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a RESULT_OK result with request code 21 updates lastPos; a missing "POS" extra
        // gives 0.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            lastPos = data.getIntExtra("POS", 0);

        }
    }

    @Override
    protected void onResume() {
        // Scrolls before super.onResume. On the first resume lastPos is 0, so the list stays at
        // the top.
        recyclerView.scrollToPosition(lastPos);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows an interstitial only if one is already loaded in the shared field; otherwise this
        // starts a request.
        AdmobAds.ShowInterstitialAds(this);

        setContentView(R.layout.main_activity);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Sets up OneSignal push so that notifications arriving while the app is open are shown as
        // system notifications.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseDataModel = new FirebaseDataModel();
        database = FirebaseDatabase.getInstance();
        // The root reference means each top-level child is read as one skin entry.
        myRef = database.getReference();
        rotateLoading = findViewById(R.id.rotateloading);
        // Started before GetData; the listener stops it when data arrives or the read fails.
        rotateLoading.start();
        recyclerView = findViewById(R.id.recylerview);

        GetData();

        //-----ADS------//
        adFrame = findViewById(R.id.frameLayout);
        AdView adView = new AdView(this);
        // The banner goes into the frameLayout view, and the interstitial is then requested for
        // later screens.
        AdmobAds.AdmobBanner(adView,adFrame);

        AdmobAds.AdmobInterstitialRequest(this);
    }




    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Handle navigation view item clicks here.
        int id = menuItem.getItemId();

        switch (id){
            case R.id.nav_home:

                // The attached listener is dropped, or it would go on delivering beside the new one
                // that GetData adds.
                firebaseDataModel.getFirebaseMVCArrayList().clear();
                myRef.removeEventListener(valueEventListener);
                GetData();
                break;
            case R.id.nav_most_download:
                // Sorts in descending order: for download counts 5 and 12, 12 - 5 is positive, so
                // 12 comes first.
                Collections.sort(firebaseDataModel.getFirebaseMVCArrayList(), (firebaseMVC, t1) ->
                {   // BURADA SRALAMA iŞLEMİ YAPTIK FONKSİYONAL BİR YÖNTEMLE
                    return  t1.getDownStr() - firebaseMVC.getDownStr();
                });
                // A new adapter over the same sorted model makes the list show the new order.
                skinAdapter = new SkinAdapter(this,firebaseDataModel);
                recyclerView.setAdapter(skinAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                skinAdapter.notifyDataSetChanged();
                // Shows how many entries were sorted.
                Toast.makeText(MainActivity.this, String.valueOf(firebaseDataModel.getFirebaseMVCArrayList().size()), Toast.LENGTH_SHORT).show();

                break;
            case R.id.nav_most_view:

                Collections.sort(firebaseDataModel.getFirebaseMVCArrayList(), (firebaseMVC, t1) ->
                {   // BURADA SRALAMA iŞLEMİ YAPTIK FONKSİYONAL BİR YÖNTEMLE
                    // Same descending order, but by view count.
                    return  t1.getViewStr() - firebaseMVC.getViewStr();
                });
                skinAdapter = new SkinAdapter(this,firebaseDataModel);
                recyclerView.setAdapter(skinAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                skinAdapter.notifyDataSetChanged();

                break;
            case R.id.nav_exit:
                // Finishes only this activity, unlike the back button, which ends the process.
                finish();
                break;

            case R.id.nav_contact:
                Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                intent.setData(Uri.parse("mailto:contact@developer.example"));

                startActivity(intent);

                break;
            case R.id.nav_policy:
                Intent g = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/document/d/PLACEHOLDER_DOCUMENT_ID/edit?usp=sharing"));
                startActivity(g);


                break;
            case R.id.nav_rateapp:
            {
                Intent j = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+this.getPackageName()));
                startActivity(j);
            }
            break;
            case R.id.nav_moreapp:

            {
                Intent k = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer&hl=en"));
                startActivity(k);
            }
            break;
        }

        // Every item closes the drawer, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onPause() {
        try{
            // Any exception from removing the listener is ignored, so the pause continues.
            myRef.removeEventListener(valueEventListener);
        }catch (Exception e){

        }
        super.onPause();
    }
}
