/*
 * Stores billing state in one private SharedPreferences file opened through the application
 * context, so any Context passed in reads and writes the same values. Writes use apply(), which
 * updates memory at once and saves to disk in the background. Reads fall back to false and to an
 * empty type when nothing has been stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persisted billing state: whether the user bought a plan, which kind ("sub" or "iap"), and
 * whether the plans screen has been shown. Only a completed purchase sets the purchased flag.
 */
public class BillingPrefs {
    public static final String PREFS = "billing_prefs";
    public static final String KEY_PURCHASED = "purchased";
    public static final String KEY_SUBSCRIPTION_TYPE = "subscription_type";
    public static final String KEY_SHOWN = "billing_shown";

    /**
     * The constructor keeps nothing; setPurchased is the only instance method, and it takes its
     * own Context.
     */
    public BillingPrefs(Context context) {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setPurchased(Context context, boolean purchased) {
        prefs(context).edit().putBoolean(KEY_PURCHASED, purchased).apply();
    }

    public static boolean isPurchased(Context context) {
        return prefs(context).getBoolean(KEY_PURCHASED, false);
    }

    public static void saveSubscriptionType(Context context, String type) {
        prefs(context).edit().putString(KEY_SUBSCRIPTION_TYPE, type).apply();
    }

    public static String getSubscriptionType(Context context) {
        return prefs(context).getString(KEY_SUBSCRIPTION_TYPE, "");
    }

    public static void markShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_SHOWN, shown).apply();
    }
}
