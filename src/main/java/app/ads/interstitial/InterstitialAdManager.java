/*
 * Loads one full-screen ad and shows it at most once. loadAd fills the field later, when the load
 * callback fires. showAd takes the ad out of the field before showing it, so a call made before
 * the load finishes, or a second call after a show, does nothing.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds one loaded interstitial. isShowing is static, so it is shared by every manager.
 */
public class InterstitialAdManager {
    public static boolean isShowing = false;
    public InterstitialAd interstitialAd;

    public void loadAd(Context context) {
        // No failure callback is overridden, so after a failed load the field keeps whatever it
        // held before.
        InterstitialAd.load(context, "YOUR_INTERSTITIAL_UNIT_ID", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }

    /**
     * Shows the loaded ad once; without one it does nothing. The callback is expected to clear
     * isShowing and may load the next ad.
     */
    public void showAd(Activity activity, FullScreenContentCallback callback) {
        InterstitialAd ad = interstitialAd;
        if (ad == null) return;
        interstitialAd = null;
        isShowing = true;
        ad.setFullScreenContentCallback(callback);
        ad.show(activity);
    }
}
