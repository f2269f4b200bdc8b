/*
 * Stand-in for part of the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served
 * to this build. Only the members the app calls exist, under the SDK's own names. It loads nothing:
 * every ad load reports onAdFailedToLoad with a "no fill" LoadAdError on the main thread, as the
 * SDK does offline, and initialization completes at once.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandIn;

/** An app-open ad. The stand-in serves none: load() reports "no fill" on the main thread. */
public abstract class AppOpenAd {
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            final AppOpenAdLoadCallback callback) {
        StandIn.post(() -> callback.onAdFailedToLoad(StandIn.noFill()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
