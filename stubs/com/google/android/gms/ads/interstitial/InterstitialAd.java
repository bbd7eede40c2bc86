// Stand-in for the AdMob SDK's interstitial ad (an ad service, not rebuilt here). There is no ad
// network, so every load answers onAdFailedToLoad and no ad is ever handed out.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError("No ad network: " + adUnitId));
    }

    public abstract void show(Activity activity);
}
