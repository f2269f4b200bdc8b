/*
 * Turns the purchase JSON in AppState.purchaseData into a plan title and a renewal date, then
 * fills in a status line once Google Play billing returns the product details. onCreate builds the
 * billing client and starts connecting, then parses the JSON into productId and expiryDate. When
 * setup succeeds, querySubscriptions asks for that one product, scheduleStatusUpdate waits 500 ms
 * on the activity's handler, and showSubscriptionStatus writes the text. productId and expiryDate
 * are the state these steps share, and each step reads them when it runs, not when the connection
 * starts. The feedback email carries a line of device details built by the static helpers.
 */
package com.sysafen.document.viewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.ActivityManageBillingBinding;
import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DocumentUtils;
import unnamed.LocaleHelper;

/**
 * Shows the user's current subscription plan, read from AppState.purchaseData, with its next
 * renewal or expiry date and the plan price from the billing library. It also offers a feedback
 * email and a link to the Play subscriptions page.
 */
public class ManageBillingActivity extends BaseActivity {
    public ActivityManageBillingBinding binding;
    /**
     * Starts empty and is filled from the purchase JSON; it picks the plan title, the period
     * computeExpiryDate steps by, and the product querySubscriptions asks billing about.
     */
    public String productId = "";

    public TextView planTitle, statusText;
    public Button feedbackButton, manageSubsButton;
    public LinearLayout rootLayout;
    public ProgressBar progressBar;
    /**
     * Created along with the activity, so it posts to the looper of the thread that constructed
     * it; scheduleStatusUpdate uses it to delay the status display.
     */
    public Handler handler = new Handler();
    public BillingClient mBillingClient;
    /**
     * Holds the Date.toString() text of the computed renewal date (weekday, month, day, time,
     * zone, year), later handed to AppUtils.formatDate; it stays empty if the purchase JSON could
     * not be processed.
     */
    public String expiryDate = "";

    public static String getScreenResolution(Context context) {
        return screenResolution(context);
    }

    /**
     * Reads the default display's metrics and joins width and height in pixels, so a 1080 by 2400
     * screen gives "1080x2400".
     */
    public static String screenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return width + "x" + height;
    }

    /**
     * Returns "" for null or empty input and otherwise uppercases only the first character:
     * "samsung" becomes "Samsung", and a string that already starts with a capital is returned
     * unchanged.
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Avoids repeating the maker when the model already starts with it, compared without case:
     * maker "google" with model "Pixel 7" gives "Google Pixel 7", while maker "motorola" with
     * model "motorola edge" gives just "Motorola edge".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Adds nothing to the default back behaviour; the toolbar's navigation icon also ends up here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While DocumentUtils.isLoading is set, the navigation bar is hidden in sticky immersive
        // mode for this screen.
        if (DocumentUtils.isLoading) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Apply the language chosen in the app settings
        String language = LocaleHelper.getLanguage(this);
        Locale locale = new Locale(language);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Configuration.setLocale exists from API 17; older releases take the locale through the
        // public field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, displayMetrics);
        // Inflation comes after updateConfiguration, so the layout's strings resolve in the chosen
        // language.
        binding = ActivityManageBillingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar);
        ActionBar ab = getTitleBar();
        ab.setDisplayHomeAsUpEnabled(true);
        // The title text is blanked, while the up arrow enabled above stays and routes to
        // onBackPressed.
        ab.setTitle("");
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rootLayout = binding.content.layoutContent;
        progressBar = binding.content.progressBar;
        rootLayout.setVisibility(View.VISIBLE);
        // Purchase updates reported by the client are passed to handlePurchasesUpdate.
        mBillingClient = BillingClient.newBuilder(ManageBillingActivity.this)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> handlePurchasesUpdate(billingResult, list))
                .build();
        // The connection starts before productId is parsed below; querySubscriptions reads the
        // field only when setup later reports success.
        connectBilling();
        feedbackButton = binding.content.btnFeedback;
        manageSubsButton = binding.content.btnManageSubscription;
        planTitle = binding.content.txtPlan;
        statusText = binding.content.txtStatus;
        try {
            // A null or malformed purchaseData string makes the JSONObject constructor throw,
            // which the catch below absorbs, leaving productId and expiryDate empty.
            JSONObject jsonObject = new JSONObject(AppState.purchaseData);
            // If the JSON has no purchaseTime this stays null, and unboxing it for
            // computeExpiryDate throws NullPointerException; that is caught too, so the title may
            // be set while expiryDate stays empty.
            Long purchaseTime = null;
            if (jsonObject.has("purchaseTime")) {
                purchaseTime = jsonObject.getLong("purchaseTime");
            }
            if (jsonObject.has("productId")) {
                productId = jsonObject.getString("productId");
            }
            // An id outside these five leaves the plan title as the layout defines it.
            if (productId.equals("sub_weekly")) {
                planTitle.setText(getString(R.string.weekly_premium));
            } else if (productId.equals("sub_monthly")) {
                planTitle.setText(getString(R.string.monthly_premium));
            } else if (productId.equals("sub_three_month")) {
                planTitle.setText(getString(R.string.three_month_premium));
            } else if (productId.equals("sub_six_monthly")) {
                planTitle.setText(getString(R.string.six_month_premium));
            } else if (productId.equals("sub_yearly")) {
                planTitle.setText(getString(R.string.yearly_premium));
            }
            // The returned string is not used here; the method also stores it in expiryDate for
            // showSubscriptionStatus.
            computeExpiryDate(purchaseTime, productId);
        } catch (Throwable e) {
            // missing or malformed purchase data leaves the defaults
        }
        // The SENDTO "mailto:" selector limits the choice to apps that handle mailto links, while
        // the SEND_MULTIPLE intent carries the recipients, the subject and a body that opens with
        // two blank lines for the user's text.
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
                selectorIntent.setData(Uri.parse("mailto:"));
                final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                String[] emails = {"support@app.example"};
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emails);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_message));
                String text = "";
                String OSVersion = android.os.Build.VERSION.RELEASE;
                String appVersion = "38.0";
                String deviceName = getDeviceName();
                String resolution = getScreenResolution(ManageBillingActivity.this);
                // With sample values this reads "(App V 38.0, Model Google Pixel 7, OS v14, Screen
                // 1080x2400)".
                text = "(App V " + appVersion + ", Model " + deviceName + ", OS v" + OSVersion + ", Screen " + resolution + ")";
                emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n" + text);
                emailIntent.setSelector(selectorIntent);
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send email..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(ManageBillingActivity.this, "" + getString(R.string.no_mail_app), Toast.LENGTH_SHORT).show();
                }
            }
        });
        manageSubsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the Play Store subscriptions page in whatever app handles that https link.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                startActivity(intent);
            }
        });
        // From API 26 the navigation bar gets the bottom_navigation colour with dark icons and the
        // status bar turns white with dark icons; on API 21 to 25 only the status bar is coloured,
        // with colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom_navigation));
            binding.toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            setLightStatusBar(binding.toolbar, ManageBillingActivity.this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * The billing result is not checked; an empty list posts nothing, leaving the progress bar and
     * status text as they were. A non-empty list is shown 500 ms later through the handler, which
     * runs it on the handler's thread.
     */
    private void scheduleStatusUpdate(BillingResult billingResult, List<ProductDetails> list) {
        if (list.size() > 0) {
            handler.postDelayed(() -> showSubscriptionStatus(list), 500);
        }
    }

    /**
     * querySubscriptions asks for one product, so the loop ends holding that product's offers.
     * Auto-renewing plans show premium_msg, the formatted expiry, then you_will_be_charge and the
     * formatted price of the first pricing phase of the first offer; other plans show
     * premium_msg_cancel and the date with a closing period.
     */
    private void showSubscriptionStatus(List<ProductDetails> list) {
        progressBar.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        List<ProductDetails.SubscriptionOfferDetails> offerDetails = null;
        for (int i = 0; i < list.size(); i++) {
            ProductDetails productDetails = list.get(i);
            offerDetails = productDetails.getSubscriptionOfferDetails();
        }
        if (AppState.autoRenewing) {
            statusText.setText(getString(R.string.premium_msg) + " " + AppUtils.formatDate(ManageBillingActivity.this, expiryDate) + ". " + getString(R.string.you_will_be_charge) + " " + offerDetails.get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
        } else {
            statusText.setText(getString(R.string.premium_msg_cancel) + " " + AppUtils.formatDate(ManageBillingActivity.this, expiryDate) + ".");
        }
    }

    /**
     * Response code 0 is BillingResponseCode.OK; any other setup result leaves the screen without
     * a query. On disconnect the method calls itself, which starts a new connection with a new
     * listener.
     */
    public void connectBilling() {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == 0) {
                    // The billing client is ready; query the subscription details.
                    querySubscriptions();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reconnect when the connection to Google Play is lost.
                connectBilling();
            }
        });
    }

    public static void handlePurchasesUpdate(BillingResult billingResult, List purchases) {
        int responseCode = billingResult.getResponseCode();
    }

    /**
     * From API 23 it ORs the light-status-bar flag into the view's existing flags, so the
     * light-navigation flag set just before in onCreate is kept, and paints the status bar white;
     * earlier releases are left untouched.
     */
    public static void setLightStatusBar(View view, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * Steps from the purchase time by the plan's period until the date is no longer before now,
     * giving the first renewal point at or after the current moment. A weekly plan bought 10 days
     * ago steps to +7 days, still past, then to +14 days, 4 days ahead. Each step adds to the
     * previous result, so a monthly plan bought on day 31 drops to day 30 in a 30-day month and
     * keeps the shorter day on later steps. A future purchase time comes back unchanged, and an
     * unknown id returns the purchase time itself.
     */
    public final String computeExpiryDate(long purchaseTime, String productId) {
        Date currentDate = new Date(purchaseTime);
        // Calendar object to increment the purchase date
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        // Get the current date and time
        Date now = new Date();
        // Loop until the incremented date is in the future
        while (cal.getTime().before(now)) {
            // Increment based on the product
            switch (productId) {
                case "sub_weekly":
                    // A week is added as 168 hours of elapsed time rather than as seven calendar
                    // days.
                    cal.add(Calendar.HOUR, 24 * 7);
                    break;
                case "sub_monthly":
                    cal.add(Calendar.MONTH, 1);
                    break;
                case "sub_three_month":
                    cal.add(Calendar.MONTH, 3);
                    break;
                case "sub_six_monthly":
                    cal.add(Calendar.MONTH, 6);
                    break;
                case "sub_yearly":
                    cal.add(Calendar.YEAR, 1);
                    break;
                default:
                    // Unknown product: there is no period to add
                    expiryDate = String.valueOf(cal.getTime());
                    return expiryDate;
            }
        }
        expiryDate = String.valueOf(cal.getTime());
        return expiryDate;
    }

    /**
     * Builds a one-product query of type "subs" for the productId held at call time; the
     * asynchronous answer goes to scheduleStatusUpdate.
     */
    @SuppressLint("SetTextI18n")
    public void querySubscriptions() {
        ImmutableList<QueryProductDetailsParams.Product> queryProductDetailsParams =
                ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType("subs")
                                .build());
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(queryProductDetailsParams)
                .build();
        mBillingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> scheduleStatusUpdate(billingResult, productDetailsList));
    }
}
