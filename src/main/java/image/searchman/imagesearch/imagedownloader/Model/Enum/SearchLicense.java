/*
 * License filters. buildUrl appends each param unchanged, and the ordinal is the index into the
 * search_licenses labels, so the constants must keep label order.
 */
package image.searchman.imagesearch.imagedownloader.Model.Enum;

/**
 * In the order of the search_licenses labels in res; each holds its request parameter, "any" none.
 */
public enum SearchLicense {
    ANY(""), PUBLIC_DOMAIN("&rights=cc_publicdomain"), ATTRIBUTE("&rights=cc_attribute"),
    NONCOMMERCIAL("&rights=cc_noncommercial");

    public final String param;

    SearchLicense(String param) {
        this.param = param;
    }
}
