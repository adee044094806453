/*
 * Drives a cold start through the intents the app itself produces, without naming the activities,
 * so a change to what the launcher or the splash opens is caught here.
 */
package image.searchman.imagesearch.imagedownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its host would: Robolectric creates YourAppClass and the launcher activity,
 * the splash delay passes, and the activity it asks for is started.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsAtTheMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        // Running three seconds of main-looper time lets the splash's delayed step start its next
        // activity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // getNextStartedActivity returns null if the splash started nothing, and start then
        // throws.
        Activity shown = start(shadowOf(splash).getNextStartedActivity());
        System.out.println("Showing: " + shown.getClass().getSimpleName());
        assertEquals("MainScreenActivity", shown.getClass().getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        // Turns the intent's explicit component back into a class to build; a null component, as
        // in an implicit intent, throws here. Class.forName loads by name only, so the cast is
        // unchecked.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
