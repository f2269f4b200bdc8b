/*
 * Stores the chosen list position under "language_index" in LocaleHelper's settings file, beside
 * the language code.
 */
package unnamed;

import android.content.Context;

/**
 * The position of the language chosen in ChooseLaunageActivity's list. The language itself is
 * LocaleHelper's.
 */
public class LanguagePrefs {

    public static void setLanguageIndex(Context context, int index) {
        LocaleHelper.prefs(context).edit().putInt("language_index", index).apply();
    }
}
