/*
 * Stand-in for part of the Google Play Billing Library (com.android.billingclient.api), which is a
 * store service this build does not rebuild. Only the members the app calls exist, under the
 * library's own names. It answers as a store where nothing was bought: the connection succeeds,
 * product queries return the requested products from the small catalogue in StandInStore,
 * purchase queries return what was bought (nothing, unless a test completed a purchase), and a
 * launched billing flow ends with the user cancelled. Answers arrive on the main thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready = false;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            ProductDetails details = StandInStore.productDetails(product.getProductId(), product.getProductType());
            if (details != null) {
                found.add(details);
            }
        }
        final int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        mainHandler.post(() -> listener.onProductDetailsResponse(result(code), code == BillingResponseCode.OK ? found : new ArrayList<>()));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails details = StandInStore.skuDetails(sku, params.getSkuType());
            if (details != null) {
                found.add(details);
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final List<Purchase> owned = StandInStore.purchases(context, params.getProductType());
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned));
    }

    /**
     * The flow opens and the user leaves it: the purchases listener gets USER_CANCELED. Only a
     * flow a test armed with StandInStore.completeNextPurchase() ends with a purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String productId = params.getSkuDetails() != null ? params.getSkuDetails().getSku()
                : params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        if (StandInStore.takeCompleteNext()) {
            final List<Purchase> bought = new ArrayList<>();
            bought.add(StandInStore.buy(context, productId));
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK), bought));
        } else {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        }
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final int code = StandInStore.acknowledge(context, params.getPurchaseToken())
                ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result(code)));
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context, listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
