package app.ui.listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.interstitial.InterstitialAdManager;

import image.searchman.imagesearch.imagedownloader.activities.SplashActivity;

/**
 * Handles the end of a full-screen ad shown from SplashActivity by clearing the shared
 * InterstitialAdManager.isShowing flag, the same way as the main screen's callback.
 */
public class SplashAdDismissCallback extends FullScreenContentCallback {

    public final SplashActivity activity;

    public SplashAdDismissCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        InterstitialAdManager.isShowing = false;
        // Only a dismissed ad starts loading the next one through the splash activity's
        // interstitialAds; a failed show only clears the flag.
        activity.interstitialAds.loadAd(activity.getApplicationContext());
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        InterstitialAdManager.isShowing = false;
    }
}
