package app.ui.listeners;

import image.searchman.imagesearch.imagedownloader.activities.MainActivity;

/**
 * Keeps the activity it was built for and declares no methods itself.
 */
public class ActivityCallback implements g.b.c.p.a {

    public final MainActivity activity;

    public ActivityCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
