/*
 * Keeps two path lists, favourites and recent files, each stored as one JSON array string under
 * its own key in a private preferences file. Every change reads the current list, edits it and
 * writes the whole array back, so no cached copy can go stale. items turns the stored paths into
 * FileItem objects by reading each file again. Size and date are therefore current, and a file
 * that no longer exists gives a FileItem with size and time 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;

/**
 * Favourite and recent files, kept as lists of paths in SharedPreferences. Every call reads the
 * stored lists, so all instances agree. Recent files are listed newest first.
 */
public class FavoriteManager {
    public static final String PREFS = "favorite_files";
    public static final String FAVORITES = "favorites";
    public static final String RECENT = "recent";

    public SharedPreferences prefs;

    public FavoriteManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public ArrayList<String> read(String key) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            // A missing key reads as "[]", so the first call on a fresh install returns an empty
            // list.
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                paths.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A stored value that is not a JSON array of strings gives an empty list rather than a
            // partial one.
            paths.clear();
        }
        return paths;
    }

    public void write(String key, ArrayList<String> paths) {
        // apply writes to disk in the background, but later reads through the same preferences
        // object already see the new array.
        prefs.edit().putString(key, new JSONArray(paths).toString()).apply();
    }

    public ArrayList<FileItem> items(String key) {
        ArrayList<FileItem> items = new ArrayList<>();
        for (String path : read(key)) {
            items.add(new FileItem(new File(path)));
        }
        return items;
    }

    public void addFavourite(FileItem item) {
        ArrayList<String> paths = read(FAVORITES);
        // Adding a path that is already present does nothing, so each path is held only once.
        if (!paths.contains(item.getPath())) {
            paths.add(item.getPath());
            write(FAVORITES, paths);
        }
    }

    public void removeFavourite(FileItem item) {
        ArrayList<String> paths = read(FAVORITES);
        paths.remove(item.getPath());
        write(FAVORITES, paths);
    }

    public boolean isFavourite(FileItem item) {
        return read(FAVORITES).contains(item.getPath());
    }

    public ArrayList<FileItem> getFavorites() {
        return items(FAVORITES);
    }

    public int getBookmarkCount() {
        return read(FAVORITES).size();
    }

    public void addToRecent(FileItem item) {
        ArrayList<String> paths = read(RECENT);
        // Removing the path and then inserting it at index 0 moves a reopened file to the front
        // instead of listing it twice.
        paths.remove(item.getPath());
        paths.add(0, item.getPath());
        write(RECENT, paths);
    }

    public void removeRecent(FileItem item) {
        ArrayList<String> paths = read(RECENT);
        paths.remove(item.getPath());
        write(RECENT, paths);
    }

    public ArrayList<FileItem> getRecent() {
        return items(RECENT);
    }

    public int getRecentCount() {
        return read(RECENT).size();
    }
}
