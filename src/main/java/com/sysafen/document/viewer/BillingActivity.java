/*
 * Runs a premium purchase screen on the Play Billing library. onCreate wires the views, splits the
 * configured subscription ids, builds a BillingClient and connects. Once connected, the screen
 * queries the subscription products and then the single lifetime in-app product, appending both to
 * the shared products list that ProductAdapter shows. The purchase button launches a billing flow
 * for the selected entry. Purchases from the client listener, or found unacknowledged on resume,
 * are acknowledged. After a delay they set the premium flags in AppState and BillingPrefs and show
 * the thanks panel.
 */
package com.sysafen.document.viewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.BaseActivity;
import unnamed.BillingBinding;
import unnamed.BillingPrefs;
import unnamed.ProductAdapter;
import unnamed.ProductItem;

public class BillingActivity extends BaseActivity implements View.OnClickListener {
    public BillingBinding binding;

    /**
     * Created in onCreate with handleBillingResult as its purchase listener. exitScreen ends its
     * connection, and it is reached from static code through getBillingClient.
     */
    public BillingClient billingClient;

    /**
     * Instance used to record the purchased flag once acknowledgement succeeds. The static
     * BillingPrefs methods handle subscription type and the shown marker.
     */
    public BillingPrefs billingHelper;

    public ImageView closeButton;
    /**
     * True only when the launching intent carries a "first_open" extra set to true. exitScreen
     * then opens HomeActivity instead of going back.
     */
    public Boolean firstOpen = false;
    public Button continueButton;
    public LinearLayout continueLayout;
    public Handler handler;

    public LinearLayout listContainer;
    /**
     * Shared with productAdapter, which receives this same list in onCreate. Subscriptions are
     * appended first and the lifetime item after them, so positions here match adapter positions
     * and selectedIndex.
     */
    public List<ProductItem> products;
    public ProductAdapter productAdapter;
    public RecyclerView productList;
    public ProgressBar progressBar;
    public TextView periodText;
    public TextView policyText;
    public LinearLayout plansLayout;
    /**
     * Set when acknowledgement starts and cleared only in the subscription branch of
     * handlePurchaseResult. While it is true, exitScreen shows a wait toast instead of leaving.
     */
    public boolean purchasing = false;
    /**
     * Index into products for the entry the user picked. It starts at 0, the first subscription
     * returned, and is updated only by the adapter's selection listener.
     */
    public int selectedIndex = 0;
    public List<String> subscriptionIds;
    public TextView termsText;
    public TextView thanksText;
    public LinearLayout thanksLayout;
    public LinearLayout purchaseButtonLayout;
    public LottieAnimationView animationView;

    /**
     * Purchase listener given to the BillingClient. It acknowledges every purchase in state 1 when
     * the response code is 0, and ignores a null list.
     */
    private void handleBillingResult(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1) {
                    consumePurchase(purchase);
                }
            }
        }
    }

    /**
     * Callback for the purchase query in onResume. Unlike the listener path, it skips purchases
     * already acknowledged, so returning to the screen with an acknowledged subscription changes
     * nothing.
     */
    private void handleExistingPurchases(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    consumePurchase(purchase);
                }
            }
        }
    }

    /**
     * Final step of product loading, reached only after the subscription items were added. It
     * appends the lifetime item(s) and refreshes the adapter once for the whole list. It then sets
     * the monthly period text to match the first entry, which is the default selection.
     */
    private void displayInappProducts(List<ProductDetails> skuDetailList) {
        progressBar.setVisibility(View.INVISIBLE);
        listContainer.setVisibility(View.VISIBLE);
        thanksLayout.setVisibility(View.GONE);
        plansLayout.setVisibility(View.VISIBLE);
        continueLayout.setVisibility(View.GONE);
        for (int i = 0; i < skuDetailList.size(); i++) {
            ProductItem item = new ProductItem();
            item.setType("iap");
            item.setDetails(skuDetailList.get(i));
            products.add(item);
        }
        productList.setVisibility(View.VISIBLE);
        productAdapter.refresh();
        if (products.size() > 0) {
            periodText.setText(getString(R.string.subsc_month));
        }
    }

    /**
     * Posts the display by 10 ms through handler, so the list is changed and the adapter refreshed
     * on the handler's thread rather than inside the billing callback.
     */
    private void scheduleInappProducts(BillingResult billingResult, List<ProductDetails> skuDetailList) {
        handler.postDelayed(() -> BillingActivity.this.displayInappProducts(skuDetailList), 10);
    }

    /**
     * Adds the subscription items without refreshing the adapter, then chains the in-app query.
     * The list appears only when that second query returns.
     */
    private void displaySubscriptionProduct(List<ProductDetails> skuDetailList) {
        progressBar.setVisibility(View.INVISIBLE);
        listContainer.setVisibility(View.VISIBLE);
        thanksLayout.setVisibility(View.GONE);
        plansLayout.setVisibility(View.VISIBLE);
        continueLayout.setVisibility(View.GONE);
        for (int i = 0; i < skuDetailList.size(); i++) {
            ProductItem item = new ProductItem();
            item.setType("sub");
            item.setDetails(skuDetailList.get(i));
            products.add(item);
        }
        queryInAppProducts();
    }

    /**
     * If no subscription details come back, nothing is posted and the in-app query never starts.
     * The progress bar then stays visible.
     */
    private void scheduleSubscriptionProducts(BillingResult billingResult, List<ProductDetails> skuDetailList) {
        if (skuDetailList.size() > 0) {
            handler.postDelayed(() -> BillingActivity.this.displaySubscriptionProduct(skuDetailList), 10);
        }
    }

    /**
     * Runs after an acknowledge call. On response code 0 it waits 2000 ms and chooses between
     * subscription and one-time handling. That choice comes from the entry selected in products,
     * not from the purchase itself.
     */
    private void handlePurchaseResult(Purchase purchase, BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (BillingActivity.this.products.get(BillingActivity.this.selectedIndex).getType().equals("sub")) {
                        // Keeps the raw purchase JSON in AppState. autoRenewing is then read from
                        // it when present. A parse error is only printed, and the premium flags
                        // below are still set.
                        AppState.purchaseData = purchase.getOriginalJson();
                        purchasing = false;
                        try {
                            JSONObject jsonObject = new JSONObject(AppState.purchaseData);
                            if (jsonObject.has("autoRenewing")) {
                                AppState.autoRenewing = jsonObject.getBoolean("autoRenewing");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        BillingPrefs.saveSubscriptionType(BillingActivity.this, "sub");
                    } else {
                        BillingPrefs.saveSubscriptionType(BillingActivity.this, "iap");
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                    // Premium is recorded both in AppState for this process and through
                    // billingHelper.
                    AppState.isPremium = true;
                    billingHelper.setPurchased(BillingActivity.this, true);
                    thanksLayout.setVisibility(View.VISIBLE);
                    plansLayout.setVisibility(View.GONE);
                    continueLayout.setVisibility(View.VISIBLE);
                    if (BillingActivity.this.products.get(BillingActivity.this.selectedIndex).getType().equals("sub")) {
                        thanksText.setText(BillingActivity.this.getString(R.string.thanks_sub));
                    } else {
                        thanksText.setText(BillingActivity.this.getString(R.string.thanks_subscribe));
                    }
                }
            }, 2000);
        }
    }


    /**
     * Applies only from API 23, where the light status bar flag exists. The flag is OR-ed in so
     * the view's other system UI flags are kept, and the bar turns white so dark icons stay
     * readable.
     */
    public static void setLightStatusBar(View view, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * Static accessor used inside the purchase button's anonymous listener to reach this
     * activity's client.
     */
    public static BillingClient getBillingClient(BillingActivity activity) {
        return activity.billingClient;
    }

    /**
     * Close and back both come here. The billing connection is ended first, even when purchasing
     * is true and the screen stays open with only a toast.
     */
    public void exitScreen() {
        billingClient.endConnection();
        if (!purchasing) {
            if (firstOpen.booleanValue()) {
                startActivity(new Intent(BillingActivity.this, HomeActivity.class));
            } else if (AppState.isPremium) {
                openSplashScreen();
            } else {
                onBackPressed();
            }
        } else {
            Toast.makeText(this, "" + getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * After a successful setup it starts the product chain. On disconnect it calls itself to
     * reconnect, which registers a new listener each time.
     */
    public void startBillingConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    querySubscriptionProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                BillingActivity.this.startBillingConnection();
            }
        });
    }

    /**
     * Always uses the first subscription offer's token. The details must have at least one offer
     * or get(0) throws.
     */
    public void launchSubscriptionFlow(ProductDetails productDetails) {
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken()).build());
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
        billingClient.launchBillingFlow(this, billingFlowParams);
    }

    public void queryInAppProducts() {

        // Queries only the product id "document_viewer_lifetime" as type "inapp".
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(QueryProductDetailsParams.Product.newBuilder().setProductId("document_viewer_lifetime").setProductType("inapp").build());
        QueryProductDetailsParams productDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        billingClient.queryProductDetailsAsync(productDetailsParams, (billingResult, skuDetailList) -> {
            scheduleInappProducts(billingResult, skuDetailList);
        });
    }

    /**
     * Builds one "subs" product entry per configured id. For example, ids "sub_monthly" and
     * "sub_yearly" give a two-entry query whose results reach scheduleSubscriptionProducts.
     */
    @SuppressLint("SetTextI18n")
    public void querySubscriptionProducts() {
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String subscriptionId : subscriptionIds) {
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(subscriptionId)
                            .setProductType("subs")
                            .build()
            );
        }

        QueryProductDetailsParams productDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(productList)
                        .build();
        billingClient.queryProductDetailsAsync(productDetailsParams, (billingResult, skuDetailList) -> {
            scheduleSubscriptionProducts(billingResult, skuDetailList);
        });

    }

    /**
     * Starts SplashActivity with ACTION_MAIN. Used after purchase from the continue button and on
     * exit when premium.
     */
    public final void openSplashScreen() {
        Intent intent = new Intent(BillingActivity.this, SplashActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        startActivity(intent);
    }

    /**
     * Acknowledges rather than consumes the purchase, using its token. It switches to the progress
     * view and sets purchasing before the asynchronous call, so exit is blocked until the result
     * is handled.
     */
    public void consumePurchase(Purchase purchase) {
        listContainer.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        thanksLayout.setVisibility(View.GONE);
        plansLayout.setVisibility(View.VISIBLE);
        continueLayout.setVisibility(View.GONE);
        purchasing = true;
        AcknowledgePurchaseParams consumeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.acknowledgePurchase(consumeParams, (billingResult) -> handlePurchaseResult(purchase, billingResult));
    }

    /**
     * Shared handler for the continue, close, policy and terms views, which are registered in
     * onCreate.
     */
    @Override
    public void onClick(View view) {
        Intent in;
        switch (view.getId()) {
            case R.id.btncontinues:
                openSplashScreen();
                break;
            case R.id.imgclose:
                exitScreen();
                break;
            case R.id.managepolicy:
                // The external page opens only while AppState.status equals "START"; otherwise an
                // error toast is shown. Each branch ends with its own break, so there is no
                // fall-through into the next case.
                if (AppState.status.equals("START")) {
                    in = new Intent(android.content.Intent.ACTION_VIEW);
                    in.setData(Uri.parse("https://policy.example/privacy"));
                    startActivity(in);
                    break;
                } else {
                    Toast.makeText(BillingActivity.this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                    break;
                }
            case R.id.manageterms:
                if (AppState.status.equals("START")) {
                    in = new Intent(android.content.Intent.ACTION_VIEW);
                    in.setData(Uri.parse("https://policy.example/terms/"));
                    startActivity(in);
                    break;
                } else {
                    Toast.makeText(BillingActivity.this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the navigation bar as the window's decor flag before the content is set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        binding = BillingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setToolbar(binding.toolbar);

        setToolbar(binding.toolbar);
        ActionBar actionBar = getTitleBar();
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);


        billingHelper = new BillingPrefs(this);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BillingActivity.this.onBackPressed();
            }
        });


        // True only when extras exist and contain "first_open". Otherwise firstOpen keeps its
        // false default.
        if (!(getIntent().getExtras() == null || !getIntent().getExtras().containsKey("first_open"))) {
            firstOpen = getIntent().getExtras().getBoolean("first_open", false);
        }
        // The thanks animation is started and looped here even though its layout stays hidden
        // until a purchase completes.
        animationView = binding.content.thanks.animation;
        animationView.playAnimation();
        animationView.loop(true);


        continueButton = binding.content.thanks.btncontinues;
        continueButton.setOnClickListener(this);
        thanksText = binding.content.thanks.thanksText;
        thanksLayout = binding.content.thanks.thanksLayout;
        plansLayout = binding.content.footer.plansLayout;
        continueLayout = binding.content.footer.continueLayout;

        // From API 26 the navigation bar gets the bottom_navigation colour with light bar icons,
        // plus a white light status bar. On API 21 to 25 only the status bar is coloured, with
        // colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom_navigation));
           binding.toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            setLightStatusBar(binding.toolbar, this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        subscriptionIds = new ArrayList<>();
        products = new ArrayList<>();
        productList = binding.content.productList;
        productList.setNestedScrollingEnabled(false);
        progressBar = binding.content.progressBar;
        listContainer = binding.content.listContainer;

        // Splits the configured id string on commas with no trimming. For example,
        // "sub_monthly,sub_yearly" yields two ids, and a space after a comma would stay part of
        // the next id.
        List<String> itemIds = Arrays.asList(AppConfig.subscriptionIds.split(","));
        for (int i = 0; i < itemIds.size(); i++) {
            subscriptionIds.add(itemIds.get(i));
        }

        periodText = binding.content.periodText;
        // The adapter receives the live products list and the starting index, so later appends
        // appear after a refresh without creating a new adapter.
        productAdapter = new ProductAdapter(this, products, selectedIndex);
        productAdapter.setOnItemSelectedListener(new ProductAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Ignores positions outside the list, then sets the period text by product id. Ids
                // other than the three known ones show the generic type label followed by the
                // product name.
                if (position >= 0 && position < products.size()) {
                    selectedIndex = position;
                    if (products.get(position).getDetails().getProductId().equals("document_viewer_lifetime")) {
                        periodText.setText(getString(R.string.one_time_purchase));
                    } else if (products.get(selectedIndex).getDetails().getProductId().equals("sub_monthly")) {
                        periodText.setText(getString(R.string.subsc_month));
                    } else if (products.get(selectedIndex).getDetails().getProductId().equals("sub_yearly")) {
                        periodText.setText(getString(R.string.subsc_year));
                    } else {
                        periodText.setText(getString(R.string.subsc_type) + " " + products.get(selectedIndex).getDetails().getName());
                    }
                }
            }
        });

        productList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        productList.setAdapter(productAdapter);

        // Created on the thread running onCreate, so the delayed display and purchase-result
        // runnables run there.
        handler = new Handler();

        billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
                .setListener((billingResult, purchases) -> handleBillingResult(billingResult, purchases))
                .build();
        // Connecting is the last step before the product chain. The views it touches are bound
        // above, but purchaseButtonLayout and the policy views are bound after it.
        startBillingConnection();

        purchaseButtonLayout = binding.content.purchaseButton;
        purchaseButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one-time path queries details again through the SkuDetails API. It launches
                // the flow for the first entry matching "document_viewer_lifetime" and does
                // nothing if the list is null or has no match.
                if (products.get(selectedIndex).getType().equals("iap")) {
                    List<String> skuList = new ArrayList<>();
                    skuList.add("document_viewer_lifetime");
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType("inapp");
                    BillingActivity.getBillingClient(BillingActivity.this).querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            if (skuDetailsList != null) {
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    if (skuDetails.getSku().equals("document_viewer_lifetime")) {
                                        BillingFlowParams flowParams =
                                                BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetails)
                                                        .build();
                                        BillingActivity.getBillingClient(BillingActivity.this).launchBillingFlow(BillingActivity.this, flowParams);
                                        break;
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // The subscription path reuses the ProductDetails already stored on the
                    // selected item.
                    launchSubscriptionFlow(products.get(selectedIndex).getDetails());
                }
            }
        });
        policyText = binding.content.managepolicy;
        termsText = binding.content.manageterms;
        closeButton = binding.content.imgclose;
        policyText.setPaintFlags(policyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        policyText.setOnClickListener(this);
        termsText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Records that the billing screen has been shown.
        BillingPrefs.markShown(this, true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exitScreen. True is returned for every key, so all key events are
        // reported as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitScreen();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume checks existing subscription purchases, so an unacknowledged one is
        // acknowledged and shown as complete without a new purchase flow.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), (billingResult, purchases) -> {
            handleExistingPurchases(billingResult, purchases);
        });
    }

}
