/*
 * Counts started minus stopped activities across the whole application, so a start that finds the
 * count at zero marks a return to the foreground. The constructor both registers the lifecycle
 * callbacks and requests the first ad, so building one instance is all the setup it needs. A shown
 * ad reports its full-screen events to an AppOpenCallback that is given this manager. isShowingAd
 * is static, shared by all instances, and only read in this class.
 */
package image.searchman.imagesearch.imagedownloader.open;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AppOpenCallback;

/**
 * Keeps an app-open ad loaded and shows it each time the app comes to the foreground, that is when
 * the first of its activities starts.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd = false;
    public AppOpenAd appOpenAd;
    public final Application application;
    public int startedActivities = 0;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    public void fetchAd() {
        AppOpenAd.load(application, "YOUR_APP_OPEN_UNIT_ID", new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the count as it was before this start, so 0 means no activity
        // was visible. The count rises even when no ad is shown, which keeps it matched with the
        // decrement in onActivityStopped.
        if (startedActivities++ == 0 && !isShowingAd && appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(new AppOpenCallback(this));
            appOpenAd.show(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
