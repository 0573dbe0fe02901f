/*
 * Receives the interstitial load result and stores it in the activity's mInterstitialAd, which the
 * exit dialog reads to choose between showing the ad and finishing directly.
 */
package com.garlarel.user;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdLoadCallback extends InterstitialAdLoadCallback {
    final MainActivity activity;

    AdLoadCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        this.activity.mInterstitialAd = interstitialAd;
        // Attaching the content callback here makes finish() run once the ad closes.
        interstitialAd.setFullScreenContentCallback(new AdContentCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.mInterstitialAd = null;
    }
}
