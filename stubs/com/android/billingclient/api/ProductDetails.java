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

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String name;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    /** A subscription has one offer with one pricing phase; a one-time product has its price. */
    ProductDetails(String productId, String productType, String name, String formattedPrice) {
        this.productId = productId;
        this.name = name;
        if ("subs".equals(productType)) {
            // The offer token is built from the product ID; the real one is an opaque string from
            // the store.
            subscriptionOfferDetails = Collections.singletonList(new SubscriptionOfferDetails(
                    "offer-token-" + productId, new PricingPhases(new PricingPhase(formattedPrice))));
            oneTimePurchaseOfferDetails = null;
        } else {
            subscriptionOfferDetails = null;
            oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(formattedPrice);
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    /** The offers of a subscription; null for a one-time product. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    /** The price of a one-time product; null for a subscription. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(PricingPhase phase) {
            pricingPhaseList = Collections.singletonList(phase);
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
