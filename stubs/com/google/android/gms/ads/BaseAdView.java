/*
 * Stand-in for part of the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served
 * to this build. Only the members the app calls exist, under the SDK's own names. It loads nothing:
 * every ad load reports onAdFailedToLoad with a "no fill" LoadAdError on the main thread, as the
 * SDK does offline, and initialization completes at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

/** The banner view: it shows nothing, and a load reports "no fill" to its listener. */
public abstract class BaseAdView extends ViewGroup {
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * The id is ignored here; the SDK needs it before a load.
     */
    public void setAdUnitId(String id) {
    }

    public void loadAd(AdRequest request) {
        StandIn.post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(StandIn.noFill());
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }

    /**
     * Lays out nothing, so no child view is ever placed, unlike the SDK's banner.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
