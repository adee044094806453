/*
 * Exit-dialog handler that dismisses the dialog and then calls finishAffinity, which finishes this
 * activity and those below it in the task that share its affinity.
 */
package app.ui.listeners;

import android.view.View;

import image.searchman.imagesearch.imagedownloader.activities.MainScreenActivity;

public class ExitClickListener implements View.OnClickListener {

    public final MainScreenActivity activity;

    public ExitClickListener(MainScreenActivity mainScreenActivity) {
        this.activity = mainScreenActivity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.finishAffinity();
    }
}
