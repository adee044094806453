/*
 * Runs once at process start. It sets static fields on i2, installs a new builder into i2.M, and
 * reads the app's manifest meta-data to call i2.w. Then it starts Mobile Ads, GreedyGame ads with
 * Facebook ads enabled, an AppOpenManager, and Firebase with Crashlytics collection on. The i2.w
 * block is wrapped in a catch-all, so a missing meta-data entry is only printed and the ad and
 * Firebase steps still run.
 */
package image.searchman.imagesearch.imagedownloader;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;

import g.g.i2;

import image.searchman.imagesearch.imagedownloader.open.AppOpenManager;

public class YourAppClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // OneSignal Initialization
        i2.p logLevel = i2.p.VERBOSE;

        i2.p visualLevel = i2.p.NONE;

        i2.g_3 = logLevel;
        i2.f = visualLevel;
        i2.g_2 scopedBuilder = new i2.g_2(this, null);


        i2.s type = i2.s.Notification;
        scopedBuilder.i = false;
        scopedBuilder.j = type;
        scopedBuilder.g_3 = true;

        i2.g_2 savedBuilder = i2.M;
        // If the previously installed builder has i set, its j is carried into the new builder,
        // replacing the Notification default.
        if (savedBuilder.i)
            scopedBuilder.j = savedBuilder.j;

        i2.M = scopedBuilder;

        Context context = scopedBuilder.a;
        // The builder's context field is cleared after it is copied to a local, and the try block
        // uses that local.
        scopedBuilder.a = null;

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none; the getString call then throws and
            // lands in the catch below.
            Bundle bundle = ai.metaData;

            String googleProjectNumber = bundle.getString("onesignal_google_project_number");
            String projectNumber = googleProjectNumber;
            // Values longer than four characters lose their first four: "abcd1234" becomes "1234".
            // Shorter values and null pass unchanged.
            if (googleProjectNumber != null && googleProjectNumber.length() > 4)
                projectNumber = googleProjectNumber.substring(4);

            i2.w(context,
                    projectNumber,
                    bundle.getString("onesignal_app_id"),
                    i2.M.b,
                    i2.M.c);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // The completion callback is empty, so nothing here waits for Mobile Ads to finish
        // initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        GreedyGameAds.initWith(
                new AppConfig.Builder(this)
                        .withAppId("YOUR_GREEDYGAME_APP_ID")
                        .enableFacebookAds(true)
                        .build(), null
        );
        // Created only for its constructor's effects; this method keeps no reference to it.
        new AppOpenManager(this);

        FirebaseApp.initializeApp(/*context=*/ this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
}
