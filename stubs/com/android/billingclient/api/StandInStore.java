/*
 * Stand-in for part of the Google Play Billing Library (com.android.billingclient.api), which is a
 * store service this build does not rebuild. Only the members the app calls exist, under the
 * library's own names. It answers as a store where nothing was bought: the connection succeeds,
 * product queries return the requested products from the small catalogue in StandInStore,
 * purchase queries return none, and a launched billing flow ends with the user cancelled (only a
 * test's own StandInStore.completeNextPurchase() makes one end bought). Answers arrive on the
 * main thread.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Not a library class: the stand-in's store. It holds the catalogue (id, type, name, price). A
 * billing flow ends with the user cancelled unless a test armed the next one with
 * completeNextPurchase().
 */
public final class StandInStore {
    /** id -> {type, name, formatted price} */
    private static final Map<String, String[]> CATALOGUE = new LinkedHashMap<>();

    static {
        CATALOGUE.put("sub_weekly", new String[]{"subs", "Weekly Premium", "$0.99"});
        CATALOGUE.put("sub_monthly", new String[]{"subs", "Monthly Premium", "$2.99"});
        CATALOGUE.put("sub_three_month", new String[]{"subs", "3 Months Premium", "$6.99"});
        CATALOGUE.put("sub_six_monthly", new String[]{"subs", "6 Months Premium", "$11.99"});
        CATALOGUE.put("sub_yearly", new String[]{"subs", "Yearly Premium", "$19.99"});
        CATALOGUE.put("document_viewer_lifetime", new String[]{"inapp", "Lifetime Premium", "$29.99"});
    }

    private static boolean completeNext = false;

    private StandInStore() {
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

    /** The catalogue entry of the id if it has that type, else null. */
    private static String[] entry(String id, String type) {
        String[] entry = CATALOGUE.get(id);
        return entry != null && entry[0].equals(type) ? entry : null;
    }

    static ProductDetails productDetails(String id, String type) {
        String[] entry = entry(id, type);
        return entry == null ? null : new ProductDetails(id, type, entry[1], entry[2]);
    }

    static SkuDetails skuDetails(String id, String type) {
        return entry(id, type) == null ? null : new SkuDetails(id);
    }

    /** A new, not yet acknowledged purchase of the product, bought now. */
    static Purchase buy(String productId) {
        try {
            return new Purchase(new JSONObject().put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("autoRenewing", "subs".equals(CATALOGUE.get(productId)[0]))
                    .put("acknowledged", false).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
