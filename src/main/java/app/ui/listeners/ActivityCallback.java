package app.ui.listeners;

import android.widget.Toast;

import com.android.volley.VolleyError;

import image.searchman.imagesearch.imagedownloader.R;
import image.searchman.imagesearch.imagedownloader.activities.MainActivity;

/**
 * A failed page load: says so and asks for the page again on the next scroll.
 */
public class ActivityCallback implements g.b.c.p.a {

    public final MainActivity activity;

    public ActivityCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, R.string.load_failed, Toast.LENGTH_SHORT).show();
        activity.pendingLoad = 1;
    }
}
