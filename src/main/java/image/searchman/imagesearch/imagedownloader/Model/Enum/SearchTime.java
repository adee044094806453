/*
 * Date limits. buildUrl appends each param as it is, and SearchSetting reads the chosen ordinal as
 * the label index.
 */
package image.searchman.imagesearch.imagedownloader.Model.Enum;

/**
 * In the order of the search_times labels in res; each holds its request parameter, "any" none.
 */
public enum SearchTime {
    ANY(""), DAY("&dateRestrict=d1"), WEEK("&dateRestrict=w1"), MONTH("&dateRestrict=m1"),
    YEAR("&dateRestrict=y1");

    public final String param;

    SearchTime(String param) {
        this.param = param;
    }
}
