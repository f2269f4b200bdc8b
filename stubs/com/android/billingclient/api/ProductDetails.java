/*
 * Stand-in for part of the Google Play Billing Library (com.android.billingclient.api), which is a
 * store service this build does not rebuild. Only the members the app calls exist, under the
 * library's own names. It answers as a store where nothing was bought: the connection succeeds,
 * product queries return the requested products from the small catalogue in StandInStore,
 * purchase queries return what was bought (nothing, unless a test completed a purchase), and a
 * launched billing flow ends with the user cancelled. Answers arrive on the main thread.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String name;
    private final String description;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    ProductDetails(String productId, String productType, String name, String description,
                   String formattedPrice, long priceMicros, String currency, String billingPeriod) {
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        this.description = description;
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            PricingPhase phase = new PricingPhase(formattedPrice, priceMicros, currency, billingPeriod);
            subscriptionOfferDetails = Collections.singletonList(new SubscriptionOfferDetails(
                    productId + "-base", "offer-token-" + productId, new PricingPhases(Collections.singletonList(phase))));
            oneTimePurchaseOfferDetails = null;
        } else {
            subscriptionOfferDetails = null;
            oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(formattedPrice, priceMicros, currency);
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getDescription() {
        return description;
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
        private final String basePlanId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String basePlanId, String offerToken, PricingPhases pricingPhases) {
            this.basePlanId = basePlanId;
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

        PricingPhases(List<PricingPhase> list) {
            pricingPhaseList = list;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;

        PricingPhase(String formattedPrice, long priceAmountMicros, String priceCurrencyCode, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
