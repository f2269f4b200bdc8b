/*
 * Loads and shows the app's ads, keeping the interstitial state in static fields shared by all
 * screens. canLoadAds decides whether any ad is requested; canShowAds also needs a live connection
 * before the interstitial appears. init preloads one interstitial into loadedAd, and
 * showInterstitial shows it once and drops it, so init must run again before another can be shown.
 * loadNativeAd fills a container with a native ad and returns an AdHandle for the screen to
 * destroy later. hideAd is the shared path for every "no ad" outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.romainpiel.shimmer.Shimmer;
import com.sysafen.document.viewer.R;

/**
 * The app's ad loader. Native ads go into a screen's container while a Shimmer placeholder runs;
 * one interstitial is preloaded (loadedAd) for the document screens. A failed load stops the
 * placeholder and hides the container. Nothing loads for a premium user or with Stop_All_ADS.
 */
public class AppAdLoader {
    /**
     * The preloaded interstitial, or null when none is ready. It is cleared after a failed load,
     * and after the ad closes or fails to show.
     */
    public static InterstitialAd loadedAd = null;
    /**
     * Set once the interstitial is on screen; showInterstitial does nothing while it is true.
     */
    public static boolean isAdShowing = false;
    /**
     * Keeps init from starting a second request while one is in flight; either load callback
     * resets it.
     */
    public static boolean isLoadingInterstitial = false;

    public static boolean canLoadAds(Context context) {
        // Ads are off only when the Stop_All_ADS string resource is exactly "true"; any other text
        // leaves them on.
        if (context.getString(R.string.Stop_All_ADS).equals("true")) {
            return false;
        }
        return !BillingPrefs.isPurchased(context);
    }

    /** Full-screen ads also need a connection at the moment they are asked for. */
    public static boolean canShowAds(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts the same as no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return canLoadAds(context) && info != null && info.isConnected();
    }

    /** Preloads the interstitial when none is held or loading. */
    public static void init(Activity activity) {
        // Returns early when an ad is already held, a request is running or ads are off, so calls
        // from several screens start at most one request.
        if (loadedAd != null || isLoadingInterstitial || !canLoadAds(activity)) {
            return;
        }
        isLoadingInterstitial = true;
        InterstitialAd.load(activity, activity.getString(R.string.ads_interstitial_id),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        isLoadingInterstitial = false;
                        loadedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        isLoadingInterstitial = false;
                        loadedAd = null;
                    }
                });
    }

    public static void initialize(Activity activity) {
        init(activity);
    }

    /** Shows the preloaded interstitial once; it is dropped when it closes. */
    public static void showInterstitial(final Activity activity) {
        // show() and the callback registration both act on this one ad, even if loadedAd is
        // replaced meanwhile.
        final InterstitialAd ad = loadedAd;
        if (ad == null || isAdShowing || !canShowAds(activity)) {
            return;
        }
        // Dismissal and failure both clear loadedAd, which leaves the next interstitial to a later
        // init call.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isAdShowing = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isAdShowing = false;
                loadedAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
                isAdShowing = false;
                loadedAd = null;
            }
        });
        ad.show(activity);
    }

    /**
     * create, load and loadAd all do the same as loadNativeAd.
     */
    public static AdHandle create(Activity activity, View shimmerView, ViewGroup adContainer, Shimmer shimmer) {
        return loadNativeAd(activity, shimmerView, adContainer, shimmer);
    }

    public static AdHandle load(Activity activity, View shimmerView, ViewGroup adContainer, Shimmer shimmer) {
        return loadNativeAd(activity, shimmerView, adContainer, shimmer);
    }

    public static AdHandle loadAd(Activity activity, View shimmerView, ViewGroup adContainer, Shimmer shimmer) {
        return loadNativeAd(activity, shimmerView, adContainer, shimmer);
    }

    /**
     * Loads one native ad into adContainer. shimmerView is the placeholder the caller started
     * shimmer on. Returns the handle at once; the ad (or the failure) arrives on the main thread.
     */
    public static AdHandle loadNativeAd(final Activity activity, final View shimmerView,
                                        final ViewGroup adContainer, final Shimmer shimmer) {
        // Every path returns this handle, including the one with ads off, so callers never get
        // null.
        final AdHandle handle = new AdHandle();
        if (!canLoadAds(activity)) {
            hideAd(shimmerView, adContainer, shimmer);
            return handle;
        }
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.ads_native_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The ad may arrive after the screen destroyed the handle or after the
                        // activity has finished. In that case it is destroyed at once and never
                        // shown.
                        if (handle.destroyed || activity.isFinishing() || activity.isDestroyed()) {
                            nativeAd.destroy();
                            return;
                        }
                        // Inflated with adContainer as parent for layout params but not attached.
                        // It is added below, only after the old views are removed.
                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                .inflate(R.layout.ad_native_unit, adContainer, false);
                        populate(nativeAd, adView);
                        // Recorded so that the handle's destroy() can release both the ad and its
                        // view.
                        handle.nativeAd = nativeAd;
                        handle.adView = adView;
                        shimmer.cancel();
                        shimmerView.setVisibility(View.GONE);
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        hideAd(shimmerView, adContainer, shimmer);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        return handle;
    }

    /** No ad: the placeholder stops and the whole ad area goes. */
    public static void hideAd(View shimmerView, View adContainer, Shimmer shimmer) {
        // Any argument may be null; only the non-null ones are touched. The container goes GONE,
        // so it takes no space.
        if (shimmer != null) {
            shimmer.cancel();
        }
        if (shimmerView != null) {
            shimmerView.setVisibility(View.GONE);
        }
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }

    public static void populate(NativeAd nativeAd, NativeAdView adView) {
        // Asset views are registered before their text is set, and setNativeAd comes last, after
        // every asset view is registered and filled.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // An ad without an icon hides the icon view instead of showing an empty image.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }
}
