/*
 * Lists saved search strings in a RecyclerView and lets the user run one again or delete it. The
 * constructor copies the store's list for the given mode into items, and binding shows one string
 * per row; in mode 1 only the last shown row gets its more button. A tap on any part of a row
 * first counts a click with the AdSession. The delete icon then drops the string from the stored
 * history and from items and records it in removedItems. Any other tap opens MainActivity with the
 * string as the search and asks for a result.
 */
package app.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.SearchHistoryStore;
import app.ads.session.AdSession;

import image.searchman.imagesearch.imagedownloader.R;
import image.searchman.imagesearch.imagedownloader.activities.MainActivity;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<String> items;

    public int mode;
    public SearchHistoryStore historyStore;
    public AdSession adSession;

    public ArrayList<String> removedItems = new ArrayList<>();

    public HistoryAdapter(Activity activity, SearchHistoryStore historyStore, int mode) {
        this.activity = activity;
        this.mode = mode;
        this.historyStore = historyStore;
        // Wrapped in a new list, so removing rows changes only this adapter's copy and not the
        // list object the store returned.
        this.items = new ArrayList<>(historyStore.getHistory(mode));
        adSession = new AdSession();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        HistoryViewHolder v = (HistoryViewHolder) holder;
        v.textView.setText(items.get(position));
        if (mode == 1) {
            // The visibility is set on every bind because holders are reused across positions.
            // With 8 stored items getItemCount is 5, so only position 4 shows the button.
            v.moreButton.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new HistoryViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.history_holder, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;

        // Mode 1 shows at most five entries
        if (mode == 1 && items.size() > 5) return 5;
        return items.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView;
        public ImageView deleteButton;
        public ImageView moreButton;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.historyText);
            deleteButton = itemView.findViewById(R.id.deleteHistory);
            moreButton = itemView.findViewById(R.id.more_history);
            // Hidden from the start, and only mode 1 binds turn it back on, so in other modes it
            // stays hidden.
            moreButton.setVisibility(View.GONE);

            itemView.setOnClickListener(HistoryViewHolder.this::onClick);
            deleteButton.setOnClickListener(HistoryViewHolder.this::onClick);
            moreButton.setOnClickListener(HistoryViewHolder.this::onClick);
        }

        @Override
        public void onClick(View v) {
            // The click is counted before the position check, so taps that are then ignored still
            // count.
            adSession.countClick(activity.getApplicationContext());
            // A row that is being removed has no position any more, so its taps do nothing.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

            if (v.getId() == R.id.deleteHistory) {

                String item = items.get(getAdapterPosition());
                // The string is removed from the mode 0 history whatever this adapter's mode is,
                // and the whole list is written back as JSON under data_history; apply writes it
                // without blocking.
                ArrayList<String> history = historyStore.getHistory(0);
                history.remove(item);
                historyStore.editor.putString("data_history", new Gson().toJson(history));
                historyStore.editor.apply();
                // Keeps every string deleted through this adapter, in the order deleted.
                removedItems.add(items.get(getAdapterPosition()));

                // items must shrink before notifyItemRemoved so the RecyclerView reads the smaller
                // count afterwards.
                items.remove(getAdapterPosition());
                notifyItemRemoved(getAdapterPosition());

            } else {
                // Covers both the row itself and the more button; the result comes back under
                // request code 103.
                activity.startActivityForResult(new Intent(activity, MainActivity.class)
                        .putExtra("SearchString", items.get(getAdapterPosition())), 103);
            }
        }
    }
}
