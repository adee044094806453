/*
 * Tests of the detail pager that opens from the search results, run against ServerTest's local
 * server. They cover the tapped image and its related images, the view intent, every third open
 * showing the interstitial, downloads that wait for both storage permissions, sharing through the
 * file provider, and the failure toast when the server is gone. openSecondResult leaves results,
 * page and header set for the tests that call it. Every step waits with waitFor, because images
 * and replies arrive from other threads.
 */
package image.searchman.imagesearch.imagedownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.StorageUtils;
import app.ads.interstitial.InterstitialAdManager;
import app.detail.ImageDetailAdapter;
import app.detail.ImagePagerAdapter;
import app.detail.SecondaryImageAdapter;
import app.ui.listeners.ImageFragment;
import image.searchman.imagesearch.imagedownloader.activities.MainActivity;

import java.io.File;
import java.nio.file.Files;

public class DetailTest extends ServerTest {
    /**
     * These three fields are set only by openSecondResult and stay null in tests that do not call
     * it.
     */
    public MainActivity results;
    public ImageFragment page;
    public ImageDetailAdapter.DetailHolder header;

    /** Searches for cats and taps the second result. */
    public void openSecondResult() throws Exception {
        results = search("cat");
        // The first page holds 11 entries: ten images plus one ad row, as SearchTest checks.
        waitFor(() -> results.imageList.size() == 11);
        RecyclerView grid = results.findViewById(R.id.imageGrid);
        // Position 1 is the second result, and the pager must open on that same index.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The fragment for position 1 appears in the adapter's cache only after the main looper
        // has run, so the test waits before it reads the fragment.
        waitFor(() -> ((ImagePagerAdapter) results.pager.getAdapter()).fragmentCache.get(1) != null);
        page = ((ImagePagerAdapter) results.pager.getAdapter()).fragmentCache.get(1);
        waitFor(() -> page.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // Row 0 of the detail list is the header, holding the large image and its buttons; the
        // related images follow from row 1.
        header = (ImageDetailAdapter.DetailHolder) page.recyclerView.findViewHolderForAdapterPosition(0);
    }

    public File served(String name) {
        return new File(images.getRoot(), name);
    }

    @Test
    public void tappedResultOpensInThePagerWithRelatedImages() throws Exception {
        openSecondResult();
        assertEquals(View.VISIBLE, results.pager.getVisibility());
        assertEquals(1, results.pager.getCurrentItem());
        assertEquals(results.imageList.get(1).originalImageUrl, page.imageData.originalImageUrl);
        // The second hit is cat 10, whose file cat-10.png the download and share tests compare
        // byte for byte.
        assertEquals("cat 10", page.imageData.title);
        waitFor(() -> header.progressBar.getVisibility() == View.GONE);
        assertNotNull(header.imageView.getDrawable());
        waitFor(() -> !page.related.isEmpty());
        assertEquals("cat 10", page.related.get(0).title);
        // Builds a footer row by hand as view type 1 and binds it at related.size() + 1, the
        // position after the header and the related rows. Once the related list is complete, its
        // spinner is hidden.
        RecyclerView.ViewHolder footer = page.adapter.onCreateViewHolder(page.recyclerView, 1);
        page.adapter.onBindViewHolder(footer, page.related.size() + 1);
        assertEquals(View.GONE, ((SecondaryImageAdapter.ProgressViewHolder) footer).progressBar.getVisibility());

        header.imageView.performClick();
        Intent view = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(page.imageData.originalImageUrl, view.getDataString());
        waitFor(() -> page.recyclerView.findViewHolderForAdapterPosition(1) != null);
        View row = page.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        // A tap while the rows are being rebuilt has no position and opens nothing.
        page.adapter.notifyDataSetChanged();
        row.performClick();
        assertNull(shadowOf(results).getNextStartedActivity());
        waitFor(() -> page.recyclerView.findViewHolderForAdapterPosition(1) != null);
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A tap on a related row makes that image the adapter's current image and starts no
        // activity.
        assertSame(page.related.get(0), page.adapter.imageData);

        // Back while the pager is showing hides the pager over the results.
        results.onBackPressed();
        assertEquals(View.GONE, results.pager.getVisibility());
    }

    @Test
    public void everyThirdOpenedImageShowsTheInterstitial() throws Exception {
        MainActivity results = search("cat");
        waitFor(() -> results.imageList.size() == 11);
        InterstitialAd loaded = results.interstitialAds.interstitialAd;
        RecyclerView grid = results.findViewById(R.id.imageGrid);
        // Positions 1 to 3 are opened, with a back after each. The same interstitial is still
        // loaded before every tap, so only the third open shows it and gets it replaced.
        for (int tap = 1; tap <= 3; tap++) {
            assertSame(loaded, results.interstitialAds.interstitialAd);
            grid.findViewHolderForAdapterPosition(tap).itemView.performClick();
            results.onBackPressed();
        }
        // Shown and closed: the next one is loaded.
        assertNotSame(loaded, results.interstitialAds.interstitialAd);
        assertFalse(InterstitialAdManager.isShowing);
    }

    @Test
    public void downloadNeedsBothPermissionsAndSavesTheImage() throws Exception {
        openSecondResult();
        File folder = new File(StorageUtils.getDownloadPath(results));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        header.downloadButton.performClick();
        // With only read permission granted, the tap must save nothing; the sleep gives any
        // background save time to run before the folder is checked.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(0, folder.list().length);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        header.downloadButton.performClick();
        // The toast is taken as the sign that the save has ended; its text is not checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String[] saved = folder.list();
        assertEquals(1, saved.length);
        // Saved files are named image_ plus digits plus .png; the assertion message is the name
        // that was found.
        assertTrue(saved[0], saved[0].matches("image_\\d+\\.png"));
        // Byte equality with the served file shows the image is stored exactly as it was fetched.
        assertArrayEquals(Files.readAllBytes(served("cat-10.png").toPath()),
                Files.readAllBytes(new File(folder, saved[0]).toPath()));
    }

    @Test
    public void shareSavesTheImageAndOffersIt() throws Exception {
        openSecondResult();
        header.shareButton.performClick();
        waitFor(() -> shadowOf(results).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared copy is written to the share folder as image_1.png and offered as a content
        // URI under the package's .provider authority, not as a file path.
        File shared = new File(StorageUtils.getSharePath(results), "image_1.png");
        assertEquals(FileProvider.getUriForFile(results, results.getPackageName() + ".provider", shared),
                send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(Files.readAllBytes(served("cat-10.png").toPath()), Files.readAllBytes(shared.toPath()));
    }

    @Test
    public void unreachableImageSaysTheDownloadFailed() throws Exception {
        openSecondResult();
        // With the server stopped, the image fetch fails, and the download_failed toast is shown.
        server.stop();
        header.shareButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(results.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
    }
}
