package app.ui.listeners;

import image.searchman.imagesearch.imagedownloader.activities.MainActivity;

/**
 * Keeps the activity it was built for and declares no methods itself.
 */
public class ActivityStringListener implements g.b.c.p.b<String> {

    public final MainActivity activity;

    public ActivityStringListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
