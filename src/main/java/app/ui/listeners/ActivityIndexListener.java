/*
 * Forwards a grid tap to MainActivity by passing the adapter position unchanged to openImage,
 * which must use the same index space as the adapter.
 */
package app.ui.listeners;

import app.listener.PositionListener;

import image.searchman.imagesearch.imagedownloader.activities.MainActivity;

public class ActivityIndexListener implements PositionListener {

    public final MainActivity activity;

    public ActivityIndexListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onPositionSelected(int index) {
        this.activity.openImage(index);
    }
}
