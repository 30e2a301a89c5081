/*
 * Sets up the app's AdMob ads: a banner placed in a given frame, and one interstitial held in a
 * static field that is shown or reloaded from several screens. The interstitial is requested by
 * AdmobInterstitialRequest, shown by ShowInterstitialAds or DownViewSkinCounter, and requested
 * again when it is closed or clicked. DownViewSkinCounter keeps a call count in a private
 * SharedPreferences file and shows the interstitial on every fifth call. The SHOW_BANNER and
 * SHOW_INTERSTITIAL flags in MyConstants turn each part off.
 */
package com.galrinia.minecraftskinrender.AdmobAds;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.FrameLayout;

import com.galrinia.minecraftskinrender.MyConstants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobAds {




    /**
     * Stays null until AdmobInterstitialRequest runs with SHOW_INTERSTITIAL true, and each later
     * request replaces it with a new instance, so callers must check it for null and isLoaded
     * before calling show.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Key under which the skin-view counter is stored in the shared file.
     */
    public static final String KEY_INT = "KEY_ADMOB";
    public static final String KEY_RATE = "KEY_RATE";
    public static final String KEY_RATE_CTRL = "KEY_RATE_CTRL";


    /**
     * Holds the stored count only while DownViewSkinCounter increments it; the persisted value is
     * the real state.
     */
    public static int viewCount;

////////////// ADMOB BANNER CODES ///////////////

    public static void AdmobBanner(final AdView mAdView, FrameLayout adFrame) {
        // When the flag is off, nothing is added to the frame and the AdView is never loaded.
        if(MyConstants.SHOW_BANNER){
            mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mAdView.setAdSize(AdSize.SMART_BANNER);
            adFrame.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {

                    // Failures are only logged as readable text; no new banner request is made.
                    Log.d("BANNER_FAIL_ADMOB", AdmobErrorCode(i));
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        }

    }

////////////// ADMOB TAM EKRAN REKLAM REQUEST ///////////////

    public static void AdmobInterstitialRequest(final Activity activity) {
        if(MyConstants.SHOW_INTERSTITIAL){
            // A new instance is made on each call, so any ad loaded on the old instance is
            // dropped.
            interstitialAd = new InterstitialAd(activity);

            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);




            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdClosed() {
                    // Requests the next interstitial as soon as this one closes, so a loaded ad is
                    // ready for the next show.
                    AdmobInterstitialRequest(activity);
                    super.onAdClosed();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Log.d("INTERSTITIAL_FAIL_ADMOB", AdmobErrorCode(i));

                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdClicked() {
                    // A click also starts a new request and replaces the field while the current
                    // ad may still be open.
                    AdmobInterstitialRequest(activity);
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        }
    }

    public static void PutSharedPrefForAdmob(Activity activity,int number){
        // The get, put and clear methods must build the same file name from the package name, or
        // they would work on different files.
        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getPackageName()+"sharedAdmob.xml", Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_INT, number);
        // commit writes synchronously, so the next read in DownViewSkinCounter sees the new count.
        editor.commit();
    }

    public static int GetSharedPrefForAdmob(Activity activity){

        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName()+"sharedAdmob.xml", Context.MODE_PRIVATE);
        // Gives 0 when nothing is stored yet or after a clear.
        return prefs.getInt(KEY_INT, 0);
    }

    public static void ClearSharedPrefForAdmob(Activity activity){
        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getPackageName()+"sharedAdmob.xml", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    public static void DownViewSkinCounter(Activity activity) {

        // Stored values 0, 1, 2 and 3 each go up by one. At 4, which is the fifth call, the file
        // is cleared and the ad is shown, so the count starts again from 0.
        if (GetSharedPrefForAdmob(activity) >= 4) {
            ClearSharedPrefForAdmob(activity);
            // The counter is reset even when no ad is loaded, so that cycle passes without an ad.
            if(interstitialAd != null && interstitialAd.isLoaded())interstitialAd.show();
            else
            if(MyConstants.SHOW_INTERSTITIAL){

            }
        } else {
            // Reads the current count, adds one and stores it; for example, a stored 2 becomes 3.
            viewCount = GetSharedPrefForAdmob(activity);
            viewCount++;
            PutSharedPrefForAdmob(activity,viewCount);
        }
    }


    public static void  ShowInterstitialAds(Activity activity){
        // When nothing is loaded, this call shows nothing and only starts a load for a later call.
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
        else AdmobInterstitialRequest(activity);
    }

    /**
     * Maps AdRequest error codes to Turkish log text; any other code gives its number.
     */
    public static String AdmobErrorCode(int errorCode) {
        String errorCodeString;

        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorCodeString = "Reklam birimleriniz yeni olduğu için reklam gösterilemiyor. \n Hata Kodu: 0 - ERROR_CODE_INTERNAL_ERROR";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorCodeString = "Reklam birimlerinizi hatalı girdiniz için reklam gösterilemiyor. \n Hata Kodu: 1 - ERROR_CODE_INVALID_REQUEST";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorCodeString = "Ağ bağlantısı olmadığı için reklam gösterilemiyor. \n Hata Kodu: 2 - ERROR_CODE_NETWORK_ERROR";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorCodeString = "Admob şuanda size reklam veremiyor. \n Hata Kodu: 3 - ERROR_CODE_NO_FILL";
                break;
            default:
                // Codes outside the four listed give just the number, for example "Hata Kodu: 7".
                errorCodeString = "Hata Kodu: " + errorCode;
        }

        return errorCodeString;
    }



}
