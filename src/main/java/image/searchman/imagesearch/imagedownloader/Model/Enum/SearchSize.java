/*
 * Size filters. buildUrl appends each param unchanged, and the settings screen picks a constant by
 * its ordinal.
 */
package image.searchman.imagesearch.imagedownloader.Model.Enum;

/**
 * In the order of the search_sizes labels in res; each holds its request parameter, "any" none.
 */
public enum SearchSize {
    ANY(""), ICON("&imgSize=icon"), MEDIUM("&imgSize=medium"), LARGE("&imgSize=large");

    public final String param;

    SearchSize(String param) {
        this.param = param;
    }
}
