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

public class Purchase {
    private final String originalJson;
    private final JSONObject json;

    /**
     * This takes no signature, unlike the real public constructor, which takes the purchase JSON
     * and its signature.
     */
    Purchase(String jsonPurchaseInfo) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    /** Store state 4 is pending; every other state is a completed purchase. */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
