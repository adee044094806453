/*
 * Writes each banner load result into the NativeAdLoader it was given: true when the ad loads,
 * false when it fails, and the latest event wins.
 */
package app.ads.nativead;

import com.greedygame.core.adview.general.GGAdview;

public class AdLoadListener implements GGAdview.AdLoadCallback {
    public final NativeAdLoader adLoader;

    public AdLoadListener(NativeAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onAdLoaded() {
        adLoader.adsAvailable = true;
    }

    @Override
    public void onAdLoadFailed() {
        adLoader.adsAvailable = false;
    }
}
