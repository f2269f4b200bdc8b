/*
 * Stand-in for part of the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served
 * to this build. Only the members the app calls exist, under the SDK's own names. It loads nothing:
 * every ad load reports onAdFailedToLoad with a "no fill" LoadAdError on the main thread, as the
 * SDK does offline, and initialization completes at once.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    public AdManagerAdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the SDK view keeps these sizes.
     */
    public void setAdSizes(AdSize... sizes) {
    }
}
