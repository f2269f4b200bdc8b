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

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
