/*
 * Handles app-open ad events through AppOpenManager's state. After the ad is shown it raises the
 * static isShowingAd flag. On dismissal it clears the held ad, lowers the flag and calls fetchAd
 * to load another. A failure to show changes nothing.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import image.searchman.imagesearch.imagedownloader.open.AppOpenManager;

public class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.fetchAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }
        @Override
        public void onAdShowedFullScreenContent () {
            AppOpenManager.isShowingAd = true;
        }
}
