/*
 * Keeps a tap count in the private "ad_session" preferences, so the count survives restarts.
 * countClick adds one and isAdDue checks it and resets it, so callers count first and then ask.
 */
package app.ads.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts taps across screens and starts, so that an interstitial shows on every third one.
 */
public class AdSession {
    public SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("ad_session", Context.MODE_PRIVATE);
    }

    public void countClick(Context context) {
        SharedPreferences preferences = preferences(context);
        preferences.edit().putInt("clicks", preferences.getInt("clicks", 0) + 1).apply();
    }

    /**
     * True once three taps have been counted; the count then starts again.
     */
    public boolean isAdDue(Context context) {
        SharedPreferences preferences = preferences(context);
        // With counts 1, 2 and 3, only the third check returns true and resets the count to 0; any
        // count above 3 also passes.
        if (preferences.getInt("clicks", 0) < 3) return false;
        preferences.edit().putInt("clicks", 0).apply();
        return true;
    }
}
