package app.ui.listeners;

import android.widget.Toast;

import image.searchman.imagesearch.imagedownloader.Model.ImageData;
import image.searchman.imagesearch.imagedownloader.R;
import image.searchman.imagesearch.imagedownloader.activities.MainActivity;

import java.util.ArrayList;

/**
 * Adds a page of results to the activity's grid, with one ad row after it while ads load.
 */
public class ActivityStringListener implements g.b.c.p.b<String> {

    public final MainActivity activity;

    public ActivityStringListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(String response) {
        ArrayList<ImageData> page = ImageData.fromSearchJson(response);
        activity.imageList.addAll(page);
        activity.nextStart += page.size();
        if (!page.isEmpty() && activity.adapter.adLoader.adsAvailable) {
            activity.imageList.add(new ImageData());
        }
        // A short page is the last one.
        if (page.size() < 10) {
            activity.isLastPage = true;
            activity.adapter.setShowProgress(false);
        }
        activity.adapter.notifyDataSetChanged();
        if (activity.imageList.isEmpty()) {
            Toast.makeText(activity, R.string.no_results, Toast.LENGTH_SHORT).show();
        }
    }
}
