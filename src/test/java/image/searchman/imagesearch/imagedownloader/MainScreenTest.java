/*
 * Robolectric tests of the start screen: the search box, the recent-search list, the exit dialog
 * on back, and the options dialog. Each test builds a fresh MainScreenActivity with start().
 * Results are checked through the intents the screen asks for, its toasts, its views and the
 * history store, so no second activity is ever really launched.
 */
package image.searchman.imagesearch.imagedownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.SearchHistoryStore;
import app.detail.HistoryAdapter;
import image.searchman.imagesearch.imagedownloader.activities.MainActivity;
import image.searchman.imagesearch.imagedownloader.activities.MainScreenActivity;
import image.searchman.imagesearch.imagedownloader.activities.TextPrivacyPolicyActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    public MainScreenActivity start() {
        return Robolectric.buildActivity(MainScreenActivity.class).setup().get();
    }

    @Test
    public void emptySearchOpensNothingAndATypedOneOpensTheResults() {
        MainScreenActivity main = start();
        // Input made only of spaces counts as empty: no intent is started, and only the
        // empty_search toast is shown.
        main.searchText.setText("  ");
        main.findViewById(R.id.searchButton).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.empty_search), ShadowToast.getTextOfLatestToast());

        main.searchText.setText("red car");
        main.findViewById(R.id.searchButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The query reaches the results screen unchanged, space included, under the extra key
        // SearchString.
        assertEquals("red car", intent.getStringExtra("SearchString"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void recentSearchesShowFiveAndOpenOrDeleteOne() {
        MainScreenActivity first = start();
        // History is written through a store on the first activity, and then a new activity is
        // built so its list shows those entries.
        SearchHistoryStore store = new SearchHistoryStore(first);
        for (int i = 1; i <= 7; i++) store.addHistory("search " + i);
        MainScreenActivity main = start();
        RecyclerView list = main.historyList;
        // Seven saved searches show as five rows, newest first, and only the last row carries the
        // more button.
        assertEquals(5, list.getChildCount());
        for (int i = 0; i < 5; i++) {
            HistoryAdapter.HistoryViewHolder row =
                    (HistoryAdapter.HistoryViewHolder) list.findViewHolderForAdapterPosition(i);
            assertEquals(i == 4 ? View.VISIBLE : View.GONE, row.moreButton.getVisibility());
        }

        HistoryAdapter.HistoryViewHolder newest =
                (HistoryAdapter.HistoryViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("search 7", newest.textView.getText().toString());
        newest.itemView.performClick();
        assertEquals("search 7", shadowOf(main).getNextStartedActivity().getStringExtra("SearchString"));

        newest.deleteButton.performClick();
        // A second quick tap on the row that is leaving does nothing.
        newest.deleteButton.performClick();
        // After the delete, the store holds the other six searches, so the second quick tap
        // removed nothing more.
        assertFalse(new SearchHistoryStore(main).getHistory(0).contains("search 7"));
        assertEquals(6, new SearchHistoryStore(main).getHistory(0).size());
    }

    @Test
    public void backAsksToExitAndStayShowsTheBannerAgain() {
        MainScreenActivity main = start();
        main.onBackPressed();
        // Opening the exit dialog hides the banner; choosing stay brings the banner back and
        // closes the dialog without finishing the activity.
        assertEquals(View.GONE, main.bannerContainer.getVisibility());
        assertTrue(main.exitDialog.isShowing());
        main.exitDialog.findViewById(R.id.stay).performClick();
        assertEquals(View.VISIBLE, main.bannerContainer.getVisibility());
        assertFalse(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        main.exitDialog.findViewById(R.id.exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void optionsOpenThePrivacyPolicyAndTheStorePage() {
        MainScreenActivity main = start();
        // Each option closes the dialog after starting its intent, so the options button is tapped
        // again before the second choice.
        main.findViewById(R.id.optionsButton).performClick();
        main.optionsDialog.findViewById(R.id.privacyPolicy).performClick();
        assertEquals(TextPrivacyPolicyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.optionsDialog.isShowing());

        main.findViewById(R.id.optionsButton).performClick();
        main.optionsDialog.findViewById(R.id.rateApp).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The rate option opens the store page for this package's own id through the market:
        // scheme.
        assertEquals("market://details?id=" + main.getPackageName(),
                store.getDataString());
        assertFalse(main.optionsDialog.isShowing());
    }
}
