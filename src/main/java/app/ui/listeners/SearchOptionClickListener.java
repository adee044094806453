/*
 * Handles a pick in one search-setting dialog. The chosen label becomes the setting row's shown
 * value, that row is redrawn, and the matching enum goes into the static
 * MainActivity.searchOptions. category chooses both the row to refresh and which of the five
 * arrays is read. labels and the array for that category must line up index for index.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchColor;
import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchLicense;
import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchSize;
import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchTime;
import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchType;
import image.searchman.imagesearch.imagedownloader.activities.MainActivity;
import image.searchman.imagesearch.imagedownloader.activities.SearchSetting;

public class SearchOptionClickListener implements DialogInterface.OnClickListener {
    /**
     * Gives access to the activity whose settingsList is refreshed after a pick.
     */
    public final SearchSetting.SettingsAdapter owner;
    public final SearchSetting.SettingItem settingEntry;
    public final CharSequence[] labels;
    /**
     * 0 is type, 1 color, 2 size, 3 time and 4 license; the same number is the row position that
     * gets redrawn.
     */
    public final int category;
    public final SearchType[] types;
    public final SearchColor[] colors;
    public final SearchSize[] sizes;
    public final SearchTime[] times;
    public final SearchLicense[] licenses;

    public SearchOptionClickListener(
        SearchSetting.SettingsAdapter owner,
        SearchSetting.SettingItem settingEntry,
        CharSequence[] labels,
        int category,
        SearchType[] types,
        SearchColor[] colors,
        SearchSize[] sizes,
        SearchTime[] times,
        SearchLicense[] licenses
    ) {
        this.owner = owner;
        this.settingEntry = settingEntry;
        this.labels = labels;
        this.category = category;
        this.types = types;
        this.colors = colors;
        this.sizes = sizes;
        this.times = times;
        this.licenses = licenses;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        // The dialog closes before any state changes, so it is gone even if a later step throws.
        dialogInterface.dismiss();
        // For example, category 1 with index 2 shows labels[2] on the color row and stores
        // colors[2].
        this.settingEntry.value = this.labels[index].toString();
        this.owner.activity.settingsList.getAdapter().notifyItemChanged(this.category);

        // Only the array named by category is read. A category outside 0 to 4 updates the label
        // and row but no search option.
        switch (this.category) {
            case 0:
                MainActivity.searchOptions.searchType = this.types[index];
                break;
            case 1:
                MainActivity.searchOptions.searchColor = this.colors[index];
                break;
            case 2:
                MainActivity.searchOptions.searchSize = this.sizes[index];
                break;
            case 3:
                MainActivity.searchOptions.searchTime = this.times[index];
                break;
            case 4:
                MainActivity.searchOptions.searchLicense = this.licenses[index];
                break;
        }
    }
}
