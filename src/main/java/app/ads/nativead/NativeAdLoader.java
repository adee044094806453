/*
 * A single flag that starts true and is set by AdLoadListener.
 */
package app.ads.nativead;

/**
 * Shared by the ad rows of one grid: a failed load stops new ad rows.
 */
public class NativeAdLoader {
    public boolean adsAvailable = true;
}
