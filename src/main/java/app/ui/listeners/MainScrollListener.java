/*
 * Triggers endless scrolling for MainActivity's results grid. On each scroll it asks the activity
 * for another page when the visible window nears the end, unless the last page was reached or the
 * list is empty.
 */
package app.ui.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import image.searchman.imagesearch.imagedownloader.activities.MainActivity;

public class MainScrollListener extends RecyclerView.OnScrollListener {

    public final MainActivity activity;
    public boolean loading = false;
    /**
     * loading stays true until the layout manager reports more rows than at the last load. For
     * example, if previousTotal is 0 and count becomes 21, loading turns false and previousTotal
     * becomes 21.
     */
    public int previousTotal = 0;

    public MainScrollListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (activity.isLastPage || activity.imageList.size() <= 0) return;

        int count = activity.layoutManager.getItemCount();
        int visibleCount = activity.layoutManager.getChildCount();
        // The manager returns one first-visible position per span; only the first span's value is
        // used.
        int firstVisibleItemPosition = activity.layoutManager.findFirstVisibleItemPositions(null)[0];

        if (loading && count > previousTotal) {
            loading = false;
            previousTotal = count;
        }

        // Load the next page within 30 items of the end, or when a load was requested
        if (!loading
                && firstVisibleItemPosition + visibleCount >= count - 30
                && firstVisibleItemPosition != 0
                || activity.pendingLoad == 1) {

            // Because && binds tighter than ||, pendingLoad 1 forces a load even while loading is
            // true. With count 41 the range test passes once first plus visible reaches 11, and a
            // first position of 0 blocks it.
            activity.pendingLoad = 0;

            loading = true;
            activity.loadMore();
        }
    }
}
