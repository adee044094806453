/*
 * Robolectric tests of the results screen, run against ServerTest's local server. They cover
 * paging with ad rows up to the last page, a failed page retried on the next scroll, empty
 * results, no connection, the image view's aspect-ratio sizing, and the search settings that
 * filter the next query. footerProgress builds a footer row by hand to read its spinner, and pick
 * makes a choice in a settings dialog.
 */
package image.searchman.imagesearch.imagedownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ads.nativead.AdLoadListener;
import app.detail.ImageGridAdapter;
import image.searchman.imagesearch.imagedownloader.CustomWidget.AdjustableImageView;
import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchColor;
import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchSize;
import image.searchman.imagesearch.imagedownloader.activities.MainActivity;
import image.searchman.imagesearch.imagedownloader.activities.SearchSetting;

public class SearchTest extends ServerTest {
    @Test
    public void searchShowsPagesWithAdRowsUntilTheLast() throws Exception {
        MainActivity results = search("cat");
        // The first page is ten cats plus one ad row at index 10 with the id ads; the footer
        // spinner shows while more pages may still come.
        waitFor(() -> results.imageList.size() == 11);
        assertEquals("cat 1", results.imageList.get(0).title);
        assertEquals("ads", results.imageList.get(10).id);
        assertFalse(results.isLastPage);
        assertEquals(View.VISIBLE, footerProgress(results));

        RecyclerView grid = results.findViewById(R.id.imageGrid);
        ImageGridAdapter.ImageViewHolder adRow =
                (ImageGridAdapter.ImageViewHolder) results.adapter.onCreateViewHolder(grid, 2);
        results.adapter.onBindViewHolder(adRow, 10);
        results.adapter.onBindViewHolder(adRow, 10);
        assertEquals(1, adRow.adContainer.getChildCount());
        // A tap while an arriving page rebuilds the rows has no position and opens nothing.
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        results.adapter.notifyDataSetChanged();
        first.itemView.performClick();
        assertEquals(View.GONE, results.pager.getVisibility());

        // Scrolling far down reaches the end of the grid and asks for the next page.
        grid.scrollBy(0, 3000);
        // An ad that fails to load, after the scroll bound the shown ad rows, stops new ad rows.
        new AdLoadListener(results.adapter.adLoader).onAdLoadFailed();
        waitFor(() -> results.isLastPage);
        // The last page brings the two remaining cats, 13 entries in all, and the footer spinner
        // is hidden once isLastPage is set.
        assertEquals(13, results.imageList.size());
        assertEquals("cat 9", results.imageList.get(12).title);
        assertEquals(View.GONE, footerProgress(results));
    }

    /**
     * Creates a footer as view type 1 and binds it at imageList.size(), one past the last entry,
     * then reads its spinner without touching the grid's own rows.
     */
    public static int footerProgress(MainActivity results) {
        ImageGridAdapter adapter = results.adapter;
        ImageGridAdapter.ProgressViewHolder footer = (ImageGridAdapter.ProgressViewHolder)
                adapter.onCreateViewHolder(results.findViewById(R.id.imageGrid), 1);
        adapter.onBindViewHolder(footer, results.imageList.size());
        return footer.progressBar.getVisibility();
    }

    @Test
    public void failedPageSaysSoAndTheNextScrollLoadsIt() throws Exception {
        MainActivity results = search("cat");
        waitFor(() -> results.imageList.size() == 11);
        server.stop();
        RecyclerView grid = results.findViewById(R.id.imageGrid);
        // With the server stopped, the page request started by the scroll fails; the test waits
        // until pendingLoad reads 1 and then expects the load_failed toast.
        grid.scrollBy(0, 3000);
        waitFor(() -> results.pendingLoad == 1);
        assertEquals(results.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());

        restartServer();
        // Once the server is back, a small scroll up is enough to ask for the failed page again.
        grid.scrollBy(0, -10);
        waitFor(() -> results.isLastPage);
        // No ad load failed in this test, and the list ends at 14 entries, against 13 in the first
        // test.
        assertEquals(14, results.imageList.size());
    }

    @Test
    public void searchWithoutMatchesSaysSo() throws Exception {
        MainActivity results = search("zebra");
        waitFor(() -> results.isLastPage);
        assertTrue(results.imageList.isEmpty());
        assertEquals(results.getString(R.string.no_results), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noConnectionSaysSoAndSendsNothing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen report no connection at once; the sleep and the
        // idle below let any stray reply arrive before the list is checked.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity results = search("cat");
        assertEquals(results.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(1, results.pendingLoad);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(results.imageList.isEmpty());
    }

    @Test
    public void imageHeightFollowsTheRatioAtAnExactWidth() {
        AdjustableImageView view = new AdjustableImageView(RuntimeEnvironment.getApplication(), null);
        view.setAdjustViewBounds(true);
        view.ratioWidth = 4;
        view.ratioHeight = 3;
        // At a ratio of 4:3 and an exact width of 400, the height is 400 × 3 / 4 = 300, which is
        // within the 1000 that the AT_MOST spec allows.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(300, view.getMeasuredHeight());
    }

    @Test
    public void sizeSettingFiltersTheNextSearch() throws Exception {
        SearchSetting settings = Robolectric.buildActivity(SearchSetting.class).setup().get();
        // Row 2 of the settings list is the size and choice 3 gives LARGE; row 1 is the colour,
        // where choice 3 gives RED.
        pick(settings, 2, 3);
        assertEquals(SearchSize.LARGE, MainActivity.searchOptions.searchSize);
        assertEquals("Large", ((TextView) settings.settingsList.findViewHolderForAdapterPosition(2)
                .itemView.findViewById(android.R.id.text2)).getText().toString());
        pick(settings, 1, 3);
        // Picking a colour keeps the size chosen before, because both live on the static
        // MainActivity.searchOptions.
        assertEquals(SearchColor.RED, MainActivity.searchOptions.searchColor);
        assertEquals(SearchSize.LARGE, MainActivity.searchOptions.searchSize);

        MainActivity results = search("dog");
        waitFor(() -> results.isLastPage);
        assertEquals(2, results.imageList.size());
        assertEquals("dog big", results.imageList.get(0).title);
    }

    /**
     * Taps the given settings row, clicks the item at index choice in the dialog it opens, then
     * runs the main looper so the choice is applied before the caller reads it.
     */
    public static void pick(SearchSetting settings, int row, int choice) {
        settings.settingsList.findViewHolderForAdapterPosition(row).itemView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(choice);
        ShadowLooper.idleMainLooper();
    }
}
