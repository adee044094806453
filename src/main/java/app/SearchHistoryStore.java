/*
 * Stores past searches as one JSON array string in the private "search_history" preferences.
 * addHistory reads the whole list through getHistory, reorders it and writes the whole list back,
 * so no list is cached between calls.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Saved search strings, newest first, as Gson JSON under "data_history".
 */
public class SearchHistoryStore {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public SearchHistoryStore(Context context) {
        preferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * A new list on each call, so callers may change it. Every list mode reads the same saved list.
     */
    public ArrayList<String> getHistory(int mode) {
        String json = preferences.getString("data_history", null);
        if (json == null) return new ArrayList<>();
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
    }

    /**
     * Moves the search to the front, or puts it there when it is new.
     */
    public void addHistory(String search) {
        ArrayList<String> history = getHistory(0);
        // Removing the first equal entry before inserting keeps each string once: with [cat, dog]
        // saved, adding dog gives [dog, cat].
        history.remove(search);
        history.add(0, search);
        editor.putString("data_history", new Gson().toJson(history));
        editor.apply();
    }
}
