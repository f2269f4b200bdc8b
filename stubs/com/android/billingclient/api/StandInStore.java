/*
 * Stand-in for part of the Google Play Billing Library (com.android.billingclient.api), which is a
 * store service this build does not rebuild. Only the members the app calls exist, under the
 * library's own names. It answers as a store where nothing was bought: the connection succeeds,
 * product queries return the requested products from the small catalogue in StandInStore,
 * purchase queries return what was bought (nothing, unless a test completed a purchase), and a
 * launched billing flow ends with the user cancelled. Answers arrive on the main thread.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Not a library class: the stand-in's store. It holds the catalogue (id, type, name, price) and
 * the purchases made through it, kept in the app's own preferences. A billing flow ends with the
 * user cancelled unless a test armed the next one with completeNextPurchase().
 */
public final class StandInStore {
    public static final String PREFS = "billing_stand_in_store";

    /** id -> {type, name, formatted price, price micros, billing period} */
    public static final Map<String, String[]> CATALOGUE = new LinkedHashMap<>();

    static {
        add("sub_weekly", "subs", "Weekly Premium", "$0.99", "990000", "P1W");
        add("sub_monthly", "subs", "Monthly Premium", "$2.99", "2990000", "P1M");
        add("sub_three_month", "subs", "3 Months Premium", "$6.99", "6990000", "P3M");
        add("sub_six_monthly", "subs", "6 Months Premium", "$11.99", "11990000", "P6M");
        add("sub_yearly", "subs", "Yearly Premium", "$19.99", "19990000", "P1Y");
        add("document_viewer_lifetime", "inapp", "Lifetime Premium", "$29.99", "29990000", "");
    }

    private static boolean completeNext = false;

    private StandInStore() {
    }

    private static void add(String id, String type, String name, String price, String micros, String period) {
        CATALOGUE.put(id, new String[]{type, name, price, micros, period});
    }

    /** For tests only: the next launched billing flow completes with a purchase. */
    public static void completeNextPurchase() {
        completeNext = true;
    }

    static boolean takeCompleteNext() {
        boolean value = completeNext;
        completeNext = false;
        return value;
    }

    static ProductDetails productDetails(String id, String type) {
        String[] entry = CATALOGUE.get(id);
        if (entry == null || !entry[0].equals(type)) {
            return null;
        }
        return new ProductDetails(id, type, entry[1], entry[1], entry[2], Long.parseLong(entry[3]), "USD", entry[4]);
    }

    static SkuDetails skuDetails(String id, String type) {
        String[] entry = CATALOGUE.get(id);
        if (entry == null || !entry[0].equals(type)) {
            return null;
        }
        try {
            return new SkuDetails(new JSONObject().put("productId", id).put("type", type).put("title", entry[1])
                    .put("description", entry[1]).put("price", entry[2]).put("price_amount_micros", Long.parseLong(entry[3]))
                    .put("price_currency_code", "USD").toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Records a new, not yet acknowledged purchase of the product and returns it. */
    static Purchase buy(Context context, String productId) {
        String[] entry = CATALOGUE.get(productId);
        String token = UUID.randomUUID().toString();
        try {
            JSONObject json = new JSONObject().put("orderId", "GPA.STANDIN-" + token.substring(0, 8))
                    .put("packageName", context.getPackageName()).put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", token).put("quantity", 1)
                    .put("autoRenewing", entry != null && "subs".equals(entry[0])).put("acknowledged", false);
            prefs(context).edit().putString(token, json.toString()).apply();
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean acknowledge(Context context, String token) {
        String stored = prefs(context).getString(token, null);
        if (stored == null) {
            return false;
        }
        try {
            prefs(context).edit().putString(token, new JSONObject(stored).put("acknowledged", true).toString()).apply();
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    static List<Purchase> purchases(Context context, String type) {
        List<Purchase> list = new ArrayList<>();
        for (Object value : prefs(context).getAll().values()) {
            try {
                Purchase purchase = new Purchase((String) value, "");
                String[] entry = CATALOGUE.get(purchase.getProducts().get(0));
                if (entry != null && entry[0].equals(type)) {
                    list.add(purchase);
                }
            } catch (JSONException ignored) {
            }
        }
        return list;
    }
}
