package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import image.searchman.imagesearch.imagedownloader.activities.MainScreenActivity;

public class RateAppClickListener implements View.OnClickListener {

    public final MainScreenActivity activity;

    public RateAppClickListener(MainScreenActivity mainScreenActivity) {
        this.activity = mainScreenActivity;
    }

    @Override
    public void onClick(View v) {
        // The listing address is built from this app's own package name: the store app's link
        // first, the web page when no app takes it.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToPlayStore = new Intent(Intent.ACTION_VIEW, uri);

        try {
            activity.startActivity(goToPlayStore);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }

        // Reached only when one of the launches did not throw.
        activity.optionsDialog.dismiss();
    }
}
