/*
 * Builds a two-column grid whose adapter shows the page's image in row 0 and the related results
 * after it. It then asks for the first page of results for the image's title through the host
 * activity's Volley queue, and fills the grid when they arrive. The adapter reports taps to
 * onPositionSelected. The host must be MainActivity, and the arguments must hold the image and the
 * search options.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.toolbox.StringRequest;

import app.detail.ImageDetailAdapter;
import app.listener.PositionListener;

import image.searchman.imagesearch.imagedownloader.Model.ImageData;
import image.searchman.imagesearch.imagedownloader.Model.SearchOptions;
import image.searchman.imagesearch.imagedownloader.activities.MainActivity;

import java.util.ArrayList;

/**
 * One pager page: the image with its buttons, then the images found for its title.
 */
public class ImageFragment extends Fragment implements PositionListener {
    public ImageData imageData;
    public SearchOptions searchOptions;
    public ArrayList<ImageData> related;
    public RecyclerView recyclerView;
    public ImageDetailAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null argument bundle throws here; a missing key leaves null, which then fails at
        // imageData.title below.
        imageData = getArguments().getParcelable("googleSearchResult");
        searchOptions = (SearchOptions) getArguments().getSerializable("searchOption");
        // A new list for each view, which fetches its own related images.
        related = new ArrayList<>();
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ImageDetailAdapter(getActivity(), imageData, related, getContext(), this, this);
        recyclerView.setAdapter(adapter);

        ((MainActivity) getActivity()).requestQueue.add(new StringRequest(
                searchOptions.buildUrl(imageData.title, 1),
                response -> {
                    related.addAll(ImageData.fromSearchJson(response));
                    // Progress is turned off on success and on error alike, so the progress state
                    // ends whether or not any results came back.
                    adapter.setShowProgress(false);
                    adapter.notifyDataSetChanged();
                },
                error -> adapter.setShowProgress(false)));
        return recyclerView;
    }

    /**
     * True when both storage permissions are granted; otherwise asks for them.
     */
    public boolean checkStoragePermissions() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1. The answer arrives later through the fragment's permission
                // result callback, so this call returns false at once even if the user then grants
                // both permissions.
                requestPermissions(permissions, 1);
                return false;
            }
        }
        return true;
    }

    /**
     * -1 opens the original image, -2 scrolls to the related images, and a related row p (from 1)
     * shows related image p - 1 in the header.
     */
    @Override
    public void onPositionSelected(int position) {
        if (position == -1) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(adapter.imageData.originalImageUrl)));
        } else if (position == -2) {
            recyclerView.smoothScrollToPosition(1);
        } else if (position >= 1) {
            // Only the adapter's copy changes, and the imageData field keeps the page's first
            // image. A later -1 therefore opens the swapped image, because it reads
            // adapter.imageData.
            adapter.imageData = related.get(position - 1);
            adapter.notifyItemChanged(0);
            recyclerView.scrollToPosition(0);
        }
    }
}
