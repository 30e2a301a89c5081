/*
 * Creates a large AdMob banner inside the given frame when SHOW_BANNER is on and starts its load.
 * Any load failure is logged under BANNER_FAIL_ADMOB, as text from AdmobAds.AdmobErrorCode.
 */
package com.galrinia.minecraftskinrender.AdmobAds;

import android.util.Log;
import android.widget.FrameLayout;

import com.galrinia.minecraftskinrender.MyConstants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The large banner of the skin viewer; otherwise as AdmobAds.AdmobBanner.
 */
public class LargeBanner {

    public static void AdmobBanner(final AdView mAdView, FrameLayout adFrame) {
        if (MyConstants.SHOW_BANNER) {
            mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mAdView.setAdSize(AdSize.LARGE_BANNER);
            adFrame.addView(mAdView);
            mAdView.loadAd(new AdRequest.Builder().build());
            // Attached after loadAd, so it hears only load results that arrive after this method
            // has returned.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    Log.d("BANNER_FAIL_ADMOB", AdmobAds.AdmobErrorCode(i));
                    super.onAdFailedToLoad(i);
                }
            });
        }
    }
}
