// Stand-in for the mobile ads service: told when an interstitial has loaded.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    /**
     * Unlike the real callback, there is no onAdFailedToLoad, so a failed load is never reported.
     */
    public abstract void onAdLoaded(InterstitialAd interstitialAd);
}
