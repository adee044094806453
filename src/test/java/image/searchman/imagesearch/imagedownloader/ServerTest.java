/*
 * Base class for tests that need the search server. Before each test, it writes the images into a
 * temporary folder, starts a SearchServer over that folder and points SearchOptions.searchUrl at
 * it; after each test, it stops the server. search and waitFor are the shared steps: search opens
 * the results from the main screen, and waitFor runs the main looper until replies from other
 * threads have landed.
 */
package image.searchman.imagesearch.imagedownloader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import image.searchman.imagesearch.imagedownloader.Model.SearchOptions;
import image.searchman.imagesearch.imagedownloader.activities.MainActivity;
import image.searchman.imagesearch.imagedownloader.activities.MainScreenActivity;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import stubs.SearchServer;

/**
 * Runs the app against the search-server stand-in, serving twelve medium cat images, a large and a
 * small dog.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    @Rule
    public TemporaryFolder images = new TemporaryFolder();
    public SearchServer server;

    @Before
    public void startServer() throws Exception {
        // Twelve cats of the same size fill more than one page of results, and the two dogs differ
        // in size for the size filter.
        for (int i = 1; i <= 12; i++) image("cat-" + i + ".png", 400, 300);
        image("dog-big.png", 1000, 750);
        image("dog-small.png", 64, 48);
        restartServer();
        // The search options are static, so they are reset for every test; otherwise a choice made
        // in one test would filter the next.
        MainActivity.searchOptions = new SearchOptions();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Tests that stop the server call this again to bring it back; the search URL is rebuilt from
     * the new instance's address.
     */
    public void restartServer() throws Exception {
        server = new SearchServer(images.getRoot());
        SearchOptions.searchUrl = server.address() + "/customsearch/v1?key=test&cx=test&searchType=image";
    }

    public void image(String name, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, Color.ORANGE.getRGB());
        ImageIO.write(image, "png", new File(images.getRoot(), name));
    }

    /** Types a search on the main screen and opens the results screen it asks for. */
    public static MainActivity search(String text) {
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        main.searchText.setText(text);
        main.findViewById(R.id.searchButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Lets the main thread run until the condition holds, as replies arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after ten seconds of wall time. Each pass runs what the main looper has queued
        // and then sleeps 10 ms so other threads can post their replies. If the condition already
        // holds, it returns without running the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
