package app.ui.listeners;

import android.view.View;

import image.searchman.imagesearch.imagedownloader.activities.MainScreenActivity;

/**
 * Makes the main screen's bannerContainer visible and then dismisses its exitDialog, so both
 * fields must be set before this button can be tapped.
 */
public class ShowBannerClickListener implements View.OnClickListener {

    public final MainScreenActivity activity;

    public ShowBannerClickListener(MainScreenActivity mainScreenActivity) {
        this.activity = mainScreenActivity;
    }

    @Override
    public void onClick(View view) {
        activity.bannerContainer.setVisibility(View.VISIBLE);
        activity.exitDialog.dismiss();
    }
}
