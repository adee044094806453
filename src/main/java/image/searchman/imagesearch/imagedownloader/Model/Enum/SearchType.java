/*
 * Image kind filters. Each param is appended unchanged by buildUrl, and the ordinal is also the
 * index into the search_types labels.
 */
package image.searchman.imagesearch.imagedownloader.Model.Enum;

/**
 * In the order of the search_types labels in res; each holds its request parameter, "any" none.
 */
public enum SearchType {
    ANY(""), FACE("&imgType=face"), PHOTO("&imgType=photo"), CLIPART("&imgType=clipart"),
    LINEART("&imgType=lineart"), ANIMATED("&imgType=animated");

    public final String param;

    SearchType(String param) {
        this.param = param;
    }
}
