/*
 * Creates AdMob or Ad Manager banners and puts them into a given container. Each loader first
 * checks AppAdLoader.canLoadAds; with ads off, it hides the placeholder and container and returns
 * null. Otherwise it builds the view with the unit id from resources and a size from bannerSize,
 * and registers the listener from attach. It then starts the request and returns the view at once,
 * before any ad has arrived. prepareAds only forwards to AppAdLoader.init.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.romainpiel.shimmer.Shimmer;
import com.sysafen.document.viewer.R;

/**
 * Banner ads (AdMob or Ad Manager, as AppConfig.adNetwork says) for the ZIP success screen.
 * sizeType 1 asks for an adaptive banner as wide as the screen, any other value a standard banner.
 * Returns null when ads are off; the placeholder stops and the container hides when no ad comes.
 */
public class AdsManager {

    public static AdView loadBanner(Activity activity, View shimmerView, ViewGroup adContainer, Shimmer shimmer, int sizeType) {
        if (!AppAdLoader.canLoadAds(activity)) {
            AppAdLoader.hideAd(shimmerView, adContainer, shimmer);
            return null;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.ads_banner_id));
        adView.setAdSize(bannerSize(activity, sizeType));
        attach(adView, shimmerView, adContainer, shimmer);
        // The listener is set in attach before loadAd, so no load result can arrive without it.
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public static AdManagerAdView loadAdManagerBanner(Activity activity, View shimmerView, ViewGroup adContainer, Shimmer shimmer, int sizeType) {
        if (!AppAdLoader.canLoadAds(activity)) {
            AppAdLoader.hideAd(shimmerView, adContainer, shimmer);
            return null;
        }
        AdManagerAdView adView = new AdManagerAdView(activity);
        adView.setAdUnitId(activity.getString(R.string.ads_admanager_banner_id));
        // Ad Manager accepts a list of sizes; only one is passed here.
        adView.setAdSizes(bannerSize(activity, sizeType));
        attach(adView, shimmerView, adContainer, shimmer);
        adView.loadAd(new AdManagerAdRequest.Builder().build());
        return adView;
    }

    /** Preloads the full-screen ad the next screens show. */
    public static void prepareAds(Activity activity) {
        AppAdLoader.init(activity);
    }

    public static AdSize bannerSize(Activity activity, int sizeType) {
        if (sizeType == 1) {
            float density = activity.getResources().getDisplayMetrics().density;
            // Screen width in dp. For example, 1080 px at density 2.625 is 411.43, and the cast
            // gives 411 dp, the width the adaptive size is computed for.
            int widthDp = (int) (activity.getResources().getDisplayMetrics().widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp);
        }
        // Any sizeType other than 1, including 0 or a negative value, falls back to the standard
        // banner.
        return AdSize.BANNER;
    }

    public static void attach(final BaseAdView adView, final View shimmerView, final ViewGroup adContainer, final Shimmer shimmer) {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // On success the placeholder stops and is hidden, and the container is emptied
                // before the banner is added, so it holds only this banner.
                shimmer.cancel();
                shimmerView.setVisibility(View.GONE);
                adContainer.removeAllViews();
                adContainer.addView(adView);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                AppAdLoader.hideAd(shimmerView, adContainer, shimmer);
            }
        });
    }
}
