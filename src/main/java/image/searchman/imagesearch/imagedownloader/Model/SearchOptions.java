/*
 * Holds one choice per filter and turns them, together with a query and a start index, into a
 * request address. Being Serializable lets the whole set go into a fragment's arguments, as
 * ImageFragment reads it. The static searchUrl is not part of that serialized state.
 */
package image.searchman.imagesearch.imagedownloader.Model;

import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchColor;
import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchLicense;
import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchSize;
import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchTime;
import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchType;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The filters the settings screen picks, each starting at its "any" value.
 */
public class SearchOptions implements Serializable {
    /** The image search endpoint with its key and engine; runs and tests point it at a local server. */
    public static String searchUrl = "https://www.googleapis.com/customsearch/v1?key=YOUR_API_KEY&cx=YOUR_SEARCH_ENGINE_ID&searchType=image";

    public SearchType searchType = SearchType.ANY;
    public SearchColor searchColor = SearchColor.ANY;
    public SearchSize searchSize = SearchSize.ANY;
    public SearchTime searchTime = SearchTime.ANY;
    public SearchLicense searchLicense = SearchLicense.ANY;

    /**
     * The request for one page of results; start is the 1-based index of its first result.
     */
    public String buildUrl(String query, int start) {
        try {
            // Each param is empty for ANY or begins with &, so plain joining stays valid. For
            // example, query "red car", start 11 and PHOTO give
            // ...&q=red+car&start=11&imgType=photo.
            return searchUrl + "&q=" + URLEncoder.encode(query, "UTF-8") + "&start=" + start
                    + searchType.param + searchColor.param + searchSize.param + searchTime.param
                    + searchLicense.param;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the platform, so this branch is not reached in
            // practice.
            throw new IllegalStateException(e);
        }
    }
}
