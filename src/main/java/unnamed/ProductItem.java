/*
 * Pairs a store ProductDetails with a kind string and turns the details into the price text of a
 * plan row.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;

/** One plan row: the store's product and its kind ("sub" or "iap"). */
public class ProductItem {
    /**
     * Empty until setType is called, so a comparison with "sub" or "iap" finds no match before
     * then.
     */
    public String type = "";
    public ProductDetails details;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ProductDetails getDetails() {
        return details;
    }

    public void setDetails(ProductDetails details) {
        this.details = details;
    }

    /** The price shown on the row: a subscription's first pricing phase, or the one-time price. */
    public String getPrice() {
        // Subscription offers win over a one-time price: the first offer's first pricing phase is
        // shown. Only a product with no subscription offers falls back to the one-time price, or
        // to an empty string when it has neither.
        if (details.getSubscriptionOfferDetails() != null && !details.getSubscriptionOfferDetails().isEmpty()) {
            return details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
        }
        return details.getOneTimePurchaseOfferDetails() == null ? "" : details.getOneTimePurchaseOfferDetails().getFormattedPrice();
    }
}
