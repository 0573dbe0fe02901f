/*
 * Whichever way a shown interstitial leaves the screen, dismissed or failed to show, the activity
 * held by the load callback is finished, ending the exit flow.
 */
package com.garlarel.user;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AdContentCallback extends FullScreenContentCallback {
    final AdLoadCallback loadCallback;

    AdContentCallback(final AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loadCallback.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        this.loadCallback.activity.finish();
    }
}
