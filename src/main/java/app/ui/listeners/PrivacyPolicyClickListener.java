/*
 * Opens TextPrivacyPolicyActivity from the main screen when tapped, then dismisses the activity's
 * optionsDialog, which must already exist by then.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import image.searchman.imagesearch.imagedownloader.activities.MainScreenActivity;
import image.searchman.imagesearch.imagedownloader.activities.TextPrivacyPolicyActivity;

public class PrivacyPolicyClickListener implements View.OnClickListener {

    public final MainScreenActivity activity;

    public PrivacyPolicyClickListener(MainScreenActivity mainScreenActivity) {
        this.activity = mainScreenActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TextPrivacyPolicyActivity.class));
        activity.optionsDialog.dismiss();
    }
}
