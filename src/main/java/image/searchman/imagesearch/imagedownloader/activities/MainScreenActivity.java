/*
 * The start screen. The search button sends a trimmed, non-empty query to MainActivity, and the
 * history list is rebuilt from saved searches on every resume. Two dialogs, built once in
 * onCreate, serve the options and the exit prompt. Back hides the banner and shows the exit dialog
 * instead of closing the screen.
 */
package image.searchman.imagesearch.imagedownloader.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.greedygame.core.adview.general.GGAdview;

import app.SearchHistoryStore;
import app.ads.nativead.AdLoadListener;
import app.ads.nativead.NativeAdLoader;
import app.detail.HistoryAdapter;
import app.ui.listeners.ExitClickListener;
import app.ui.listeners.PrivacyPolicyClickListener;
import app.ui.listeners.RateAppClickListener;
import app.ui.listeners.ShowBannerClickListener;

import image.searchman.imagesearch.imagedownloader.R;

/**
 * The search field, recent searches, settings and options, with a banner at the bottom.
 */
public class MainScreenActivity extends AppCompatActivity {
    public EditText searchText;
    public RecyclerView historyList;
    public FrameLayout bannerContainer;
    public Dialog optionsDialog;
    public Dialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        searchText = findViewById(R.id.searchText);
        findViewById(R.id.searchButton).setOnClickListener(view -> search());
        findViewById(R.id.settingsButton).setOnClickListener(
                view -> startActivity(new Intent(this, SearchSetting.class)));
        // optionsDialog is assigned further down in onCreate, but the lambda reads it only on a
        // click, by which time it is set.
        findViewById(R.id.optionsButton).setOnClickListener(view -> optionsDialog.show());

        historyList = findViewById(R.id.historyList);
        historyList.setLayoutManager(new LinearLayoutManager(this));

        bannerContainer = findViewById(R.id.bannerContainer);
        GGAdview banner = new GGAdview(this);
        banner.setUnitId("YOUR_BANNER_UNIT_ID");
        bannerContainer.addView(banner);
        // This loader is created only for this banner, so its flag is shared with no grid.
        banner.loadAd(new AdLoadListener(new NativeAdLoader()));

        // Both dialogs are created once and reused; each show call displays the same instance with
        // the same listeners.
        optionsDialog = new Dialog(this);
        optionsDialog.setContentView(R.layout.dialog_options);
        optionsDialog.findViewById(R.id.privacyPolicy).setOnClickListener(new PrivacyPolicyClickListener(this));
        optionsDialog.findViewById(R.id.rateApp).setOnClickListener(new RateAppClickListener(this));

        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.dialog_exit);
        exitDialog.findViewById(R.id.exit).setOnClickListener(new ExitClickListener(this));
        exitDialog.findViewById(R.id.stay).setOnClickListener(new ShowBannerClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt here so that a search made on another screen shows on return.
        historyList.setAdapter(new HistoryAdapter(this, new SearchHistoryStore(this), 1));
    }

    public void search() {
        // Trimming first means a query of only spaces counts as empty and opens nothing.
        String text = searchText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.empty_search, Toast.LENGTH_SHORT).show();
            return;
        }
        // 103 is the request code HistoryAdapter uses for the same screen.
        startActivityForResult(new Intent(this, MainActivity.class).putExtra("SearchString", text), 103);
    }

    @Override
    public void onBackPressed() {
        // The banner stays hidden behind the exit dialog until the user chooses to stay.
        bannerContainer.setVisibility(View.GONE);
        // super.onBackPressed is never called here, so the back key alone never closes this
        // screen.
        exitDialog.show();
    }
}
