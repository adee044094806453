/*
 * Backs a fragment pager with one ImageFragment per ImageData. Each fragment gets the shared
 * SearchOptions under "searchOption" and its own image under "googleSearchResult". fragmentCache
 * maps positions to live fragments: instantiateItem adds them and destroyItem removes them.
 * getItemPosition returns POSITION_NONE for every object, so a data-set change makes the pager
 * rebuild all pages from images.
 */
package app.detail;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.listeners.ImageFragment;
import image.searchman.imagesearch.imagedownloader.Model.ImageData;
import image.searchman.imagesearch.imagedownloader.Model.SearchOptions;

import java.util.ArrayList;
import java.util.HashMap;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<ImageData> images;
    public SearchOptions searchOptions;
    public HashMap<Integer, ImageFragment> fragmentCache = new HashMap<>();

    public ImagePagerAdapter(FragmentManager fm, ArrayList<ImageData> images, SearchOptions searchOptions) {
        super(fm);
        this.images = images;
        this.searchOptions = searchOptions;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the parent destroys the page, so the cache never returns a fragment whose
        // page is gone.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The parent may hand back a restored fragment instead of calling getItem, so caching here
        // covers both new and restored pages.
        ImageFragment fragment = (ImageFragment) super.instantiateItem(container, position);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException if images shrank without notifying the pager.
        ImageData imageData = this.images.get(position);
        Fragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchOption", this.searchOptions);
        bundle.putParcelable("googleSearchResult", imageData);
        fragment.setRetainInstance(true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
