/*
 * Color filters. SearchOptions.buildUrl appends each param as it is, and the settings screen picks
 * a constant by its ordinal as the label index.
 */
package image.searchman.imagesearch.imagedownloader.Model.Enum;

/**
 * In the order of the search_colors labels in res; each holds its request parameter, "any" none.
 */
public enum SearchColor {
    ANY(""), GRAY("&imgColorType=gray"), TRANSPARENT("&imgColorType=trans"),
    RED("&imgDominantColor=red"), GREEN("&imgDominantColor=green"), BLUE("&imgDominantColor=blue");

    public final String param;

    SearchColor(String param) {
        this.param = param;
    }
}
