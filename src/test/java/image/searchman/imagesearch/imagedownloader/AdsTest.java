/*
 * Robolectric tests of the ad wiring: start-up settings, the app-open ad on a return to the
 * foreground, the splash interstitial after its delay, and the tap counter that makes an
 * interstitial due. The ad classes these tests run against hand back a new ad on every load and
 * close each ad as soon as it shows. A changed ad instance is therefore the only sign that an ad
 * was shown and a replacement fetched.
 */
package image.searchman.imagesearch.imagedownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.ads.interstitial.InterstitialAdManager;
import app.ads.session.AdSession;
import g.g.i2;
import image.searchman.imagesearch.imagedownloader.activities.MainScreenActivity;
import image.searchman.imagesearch.imagedownloader.activities.SearchSetting;
import image.searchman.imagesearch.imagedownloader.activities.SplashActivity;
import image.searchman.imagesearch.imagedownloader.open.AppOpenManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void startUpHandsTheManifestIdsOnAndTurnsCrashReportsOn() {
        // Robolectric builds the application class that the manifest names, so this also checks
        // the manifest entry.
        assertTrue(RuntimeEnvironment.getApplication() instanceof YourAppClass);
        assertEquals("YOUR_ONESIGNAL_APP_ID", i2.appId);
        assertEquals("YOUR_PROJECT_NUMBER", i2.projectNumber);
        assertTrue(FirebaseCrashlytics.getInstance().collectionEnabled);
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        // The test is given no reference to the manager, so it finds it by reflection in the
        // Application's private list of registered lifecycle callbacks. get() fails the test if no
        // manager was registered at start-up.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        AppOpenManager manager = (AppOpenManager) callbacks.stream()
                .filter(callback -> callback instanceof AppOpenManager).findFirst().get();
        ActivityController<MainScreenActivity> main = Robolectric.buildActivity(MainScreenActivity.class).setup();
        // Stopping the activity undoes the start that setup counted, so the start below finds the
        // count at zero, as on a return from the background.
        main.pause().stop();
        AppOpenAd loaded = manager.appOpenAd;
        main.start();
        // Shown and closed: the next ad is already fetched.
        assertNotSame(loaded, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);

        AppOpenAd next = manager.appOpenAd;
        // Main is still started, so this second start finds a count above zero and shows nothing,
        // and the ad instance stays the same.
        Robolectric.buildActivity(SearchSetting.class).setup();
        assertSame(next, manager.appOpenAd);
    }

    @Test
    public void splashShowsTheInterstitialAfterItsDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        InterstitialAd loaded = splash.interstitialAds.interstitialAd;
        assertNotNull(loaded);
        // Three seconds of main-looper time covers the splash's delayed step. A new interstitial
        // instance afterwards means the loaded one was shown and then replaced, and the splash has
        // finished.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNotSame(loaded, splash.interstitialAds.interstitialAd);
        assertFalse(InterstitialAdManager.isShowing);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void interstitialIsDueOnEveryThirdTap() {
        Application app = RuntimeEnvironment.getApplication();
        AdSession session = new AdSession();
        // On a fresh session, tap % 3 == 0 makes the ad due right after taps 3 and 6 and not after
        // the others.
        for (int tap = 1; tap <= 6; tap++) {
            session.countClick(app);
            assertEquals(tap % 3 == 0, session.isAdDue(app));
        }
    }
}
