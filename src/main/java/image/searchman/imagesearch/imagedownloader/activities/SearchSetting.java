/*
 * Lists one row per filter in the static MainActivity.searchOptions, each showing its title and
 * the label of the current choice. Tapping a row opens a single-choice dialog. The five parallel
 * arrays share one category order, and each enum's ordinal indexes its label array, so
 * labels[ordinal] is the value shown. The click listener receives the adapter, the item, the row
 * position and every enum's values.
 */
package image.searchman.imagesearch.imagedownloader.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.SearchOptionClickListener;

import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchColor;
import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchLicense;
import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchSize;
import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchTime;
import image.searchman.imagesearch.imagedownloader.Model.Enum.SearchType;
import image.searchman.imagesearch.imagedownloader.Model.SearchOptions;
import image.searchman.imagesearch.imagedownloader.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One row a filter, in category order: type, color, size, time, license.
 */
public class SearchSetting extends AppCompatActivity {
    public RecyclerView settingsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the shared object directly, so the rows show whatever choices earlier changes left
        // there.
        SearchOptions options = MainActivity.searchOptions;
        int[] titles = {R.string.search_type, R.string.search_color, R.string.search_size,
                R.string.search_time, R.string.search_license};
        int[] labels = {R.array.search_types, R.array.search_colors, R.array.search_sizes,
                R.array.search_times, R.array.search_licenses};
        // Index i in titles, labels and chosen is the same category. For example, a searchSize of
        // LARGE has ordinal 3 and shows the fourth search_sizes label.
        int[] chosen = {options.searchType.ordinal(), options.searchColor.ordinal(),
                options.searchSize.ordinal(), options.searchTime.ordinal(), options.searchLicense.ordinal()};
        ArrayList<SettingItem> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            String[] names = getResources().getStringArray(labels[i]);
            // A label array with fewer entries than its enum has constants would throw here when a
            // later constant is chosen.
            items.add(new SettingItem(getString(titles[i]), names, names[chosen[i]]));
        }

        settingsList = new RecyclerView(this);
        settingsList.setLayoutManager(new LinearLayoutManager(this));
        settingsList.setAdapter(new SettingsAdapter(items));
        setContentView(settingsList);
    }

    public static class SettingItem {
        public final String title;
        public final String[] labels;
        /** The chosen label. */
        public String value;

        public SettingItem(String title, String[] labels, String value) {
            this.title = title;
            this.labels = labels;
            this.value = value;
        }
    }

    public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The outer activity, kept so the dialog builder gets an Activity context.
         */
        public final SearchSetting activity = SearchSetting.this;
        public final ArrayList<SettingItem> items;

        public SettingsAdapter(ArrayList<SettingItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass is used because RecyclerView.ViewHolder is abstract. The
            // two-line system layout supplies text1 for the title and text2 for the value.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SettingItem item = items.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.title);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(item.value);
            // The listener is replaced on every bind, so a recycled view always opens the item it
            // currently shows.
            holder.itemView.setOnClickListener(view -> showChoices(item, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The row position is also the category that SearchOptionClickListener sets.
         */
        public void showChoices(SettingItem item, int position) {
            new AlertDialog.Builder(activity)
                    .setTitle(item.title)
                    .setSingleChoiceItems(item.labels, Arrays.asList(item.labels).indexOf(item.value),
                            new SearchOptionClickListener(this, item, item.labels, position,
                                    SearchType.values(), SearchColor.values(), SearchSize.values(),
                                    SearchTime.values(), SearchLicense.values()))
                    .show();
        }
    }
}
