/*
 * Every setting lives in one private SharedPreferences file, which prefs opens on each call. The
 * getters return fixed defaults until a value is saved. The setters commit with apply, which
 * writes to disk in the background while the new value can be read at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: language, first-run flag, permission-denied flag, list sort order,
 * and the last page read per file in the PDF and office viewers.
 */
public class LocaleHelper {
    public static final String PREFS = "app_settings";

    /**
     * LanguagePrefs also writes through this method, so keys from both classes share one file and
     * must not collide.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The saved language code, "en" until one is saved. */
    public static String getLanguage(Context context) {
        return prefs(context).getString("language", "en");
    }

    public static void saveLanguage(Context context, String language) {
        prefs(context).edit().putString("language", language).apply();
    }

    /** True once the first-run language choice has been made. */
    public static boolean isLanguageSelected(Context context) {
        return prefs(context).getBoolean("first_run_done", false);
    }

    public static void setFirstRunDone(Context context, boolean done) {
        prefs(context).edit().putBoolean("first_run_done", done).apply();
    }

    public static boolean isPermissionDenied(Context context) {
        return prefs(context).getBoolean("permission_denied", false);
    }

    public static void setPermissionDenied(Context context, boolean denied) {
        prefs(context).edit().putBoolean("permission_denied", denied).apply();
    }

    /** The list order last chosen (1 to 6, see FileSorter); 0, the list as found, until then. */
    public static int getSortOrder(Context context) {
        return prefs(context).getInt("sort_order", 0);
    }

    public static void setSortOrder(Context context, int order) {
        prefs(context).edit().putInt("sort_order", order).apply();
    }

    /**
     * The key is "page_" plus the full path, so each file keeps its own page. A renamed or moved
     * file starts again from 0 because its path changed.
     */
    public static void savePage(Context context, String path, int page) {
        prefs(context).edit().putInt("page_" + path, page).apply();
    }

    /** The page last saved for this file, 0 if none. */
    public static int getSavedPage(Context context, String path) {
        return prefs(context).getInt("page_" + path, 0);
    }
}
