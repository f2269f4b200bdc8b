/*
 * Stand-in for part of the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served
 * to this build. Only the members the app calls exist, under the SDK's own names. It loads nothing:
 * every ad load reports onAdFailedToLoad with a "no fill" LoadAdError on the main thread, as the
 * SDK does offline, and initialization completes at once.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandIn;

/** A full-screen ad. The stand-in serves none: load() reports "no fill" on the main thread. */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback callback) {
        StandIn.post(() -> callback.onAdFailedToLoad(StandIn.noFill()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
