/*
 * Runs one search. onCreate records the query in the history, starts loading an interstitial, sets
 * up the grid and asks for the first page. loadMore checks the network and queues a request for
 * the page at nextStart; its response and error go to listener objects that hold this activity,
 * and the scroll listener calls loadMore again. openImage drops ad rows and opens the pager at the
 * tapped image, counting the tap toward the next interstitial.
 */
package image.searchman.imagesearch.imagedownloader.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.SearchHistoryStore;
import app.ads.interstitial.InterstitialAdManager;
import app.ads.session.AdSession;
import app.detail.ImageGridAdapter;
import app.detail.ImagePagerAdapter;
import app.ui.listeners.ActivityCallback;
import app.ui.listeners.ActivityIndexListener;
import app.ui.listeners.ActivityStringListener;
import app.ui.listeners.AdDismissCallback;
import app.ui.listeners.MainScrollListener;
import app.ui.listeners.NetworkStatus;

import image.searchman.imagesearch.imagedownloader.Model.ImageData;
import image.searchman.imagesearch.imagedownloader.Model.SearchOptions;
import image.searchman.imagesearch.imagedownloader.R;

import java.util.ArrayList;

/**
 * Results of one search in a grid, paged in while scrolling; a tapped image opens in a pager.
 */
public class MainActivity extends AppCompatActivity {
    /** The settings screen edits these; every search reads them. */
    public static SearchOptions searchOptions = new SearchOptions();

    public InterstitialAdManager interstitialAds = new InterstitialAdManager();
    public AdSession adSession = new AdSession();
    public ArrayList<ImageData> imageList = new ArrayList<>();
    public StaggeredGridLayoutManager layoutManager =
            new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    public boolean isLastPage = false;
    /** 1 asks the scroll listener to load on the next scroll, after a failed or skipped load. */
    public int pendingLoad = 0;
    public String searchString;
    /** The 1-based index of the next result to ask for. */
    public int nextStart = 1;
    public RequestQueue requestQueue;
    public ImageGridAdapter adapter;
    public ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        searchString = getIntent().getStringExtra("SearchString");
        // Every opening of this screen moves the query to the front of the saved history, repeats
        // included.
        new SearchHistoryStore(this).addHistory(searchString);
        interstitialAds.loadAd(this);
        requestQueue = Volley.newRequestQueue(this);

        adapter = new ImageGridAdapter(this, imageList, this, new ActivityIndexListener(this));
        RecyclerView grid = findViewById(R.id.imageGrid);
        grid.setLayoutManager(layoutManager);
        grid.setAdapter(adapter);
        grid.addOnScrollListener(new MainScrollListener(this));
        pager = findViewById(R.id.imagePager);

        loadMore();
    }

    public void loadMore() {
        // The shared NetworkStatus instance is refreshed on each call, so other code that reads
        // connected sees the state from the latest load attempt.
        NetworkStatus status = NetworkStatus.instance;
        status.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = status.connectivityManager.getActiveNetworkInfo();
        status.connected = network != null && network.isConnected();
        if (!status.connected) {
            Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
            // No request is queued and nextStart is unchanged, so the next attempt asks for the
            // same page.
            pendingLoad = 1;
            return;
        }
        // Volley delivers the response or the error on the main thread to the two listener
        // objects, which both receive this activity.
        requestQueue.add(new StringRequest(searchOptions.buildUrl(searchString, nextStart),
                new ActivityStringListener(this), new ActivityCallback(this)));
    }

    /**
     * Opens the image at a grid position in the pager; ad rows open nothing.
     */
    public void openImage(int index) {
        ImageData tapped = imageList.get(index);
        // Ad rows keep the default id "ads", so tapping one counts no tap and opens nothing.
        if (tapped.id.equals("ads")) return;
        adSession.countClick(this);
        // The tap is counted before the check, so every third real tap shows the ad if one has
        // loaded; the image opens behind it either way.
        if (adSession.isAdDue(this)) {
            interstitialAds.showAd(this, new AdDismissCallback(this));
        }
        // The pager gets only real images, so grid and pager indexes differ once an ad row comes
        // first. indexOf on the same object finds the right page: with grid [a, ads, b], tapping b
        // at grid index 2 opens page 1.
        ArrayList<ImageData> images = new ArrayList<>();
        for (ImageData image : imageList) {
            if (!image.id.equals("ads")) images.add(image);
        }
        // A new adapter is built on each tap, so the pages follow the current imageList and
        // searchOptions.
        pager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), images, searchOptions));
        pager.setCurrentItem(images.indexOf(tapped));
        pager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open image first, then the results.
        if (pager.getVisibility() == View.VISIBLE) {
            pager.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
