/*
 * Shows app-open ads when the app comes to the foreground. The constructor registers for activity
 * lifecycle callbacks, which keep currentActivity pointing at the last started or resumed
 * activity, and for process lifecycle events, whose ON_START runs onStart. onStart checks a
 * resource switch, storage access, AppAdLoader.canShowAds, the limit of three shown ads and the
 * loading flag. It then calls showAdIfAvailable, which either shows the cached ad or calls fetchAd
 * to load one. A loaded ad counts as usable for four hours after loadTime.
 */
package com.sysafen.document.viewer.support;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.sysafen.document.viewer.R;

import java.util.Date;

import unnamed.DocumentUtils;
import unnamed.AppAdLoader;

public class AppOpenManager implements android.app.Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, and read again from resources by each constructor.
     */
    public static String adUnitId = "";
    /**
     * Cached ad; it is set to null after dismissal, so the next show needs a fresh load.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Both onStart and the dismiss handler stop at 3.
     */
    public int adsShown = 0;

    public Activity currentActivity;

    public final android.app.Application application;
    /**
     * Static flags shared by every instance: isShowingAd runs from the show callback to dismissal,
     * and isLoadingAd runs from the load call until either load callback fires.
     */
    public static boolean isShowingAd = false;

    /**
     * Zero until the first successful load, so an ad is only usable once onAdLoaded has stamped
     * this.
     */
    public long loadTime = 0;

    public static boolean isLoadingAd = false;

    public AppOpenManager(android.app.Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adUnitId = application.getResources().getString(R.string.ads_app_open_id);
    }

    /**
     * Returns early while a fresh ad is cached; otherwise it starts a new load. isLoadingAd is
     * checked only by onStart, not here.
     */
    public void fetchAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(appOpenAd);
                        appOpenAd = ad;
                        isLoadingAd = false;
                        // Stamps the load time that opens the four-hour window checked by
                        // isAdAvailable.
                        loadTime = (new Date()).getTime();
                    }
                };
        AdRequest request = createAdRequest();
        AppOpenAd.load(application, adUnitId, request, 1, loadCallback);
        isLoadingAd = true;
    }

    public void showAdIfAvailable() {
        // While an ad is on screen, or none is usable, a load is started instead of a show.
        if (isShowingAd || !isAdAvailable()) {
            fetchAd();
            return;
        }
        // No ad is shown over a full-screen ad from AppAdLoader, or over the listed activities,
        // which are matched as substrings of currentActivity.toString(); a load still starts so
        // that an ad is ready later.
        if (AppAdLoader.isAdShowing || currentActivity.toString().contains("AskPermissionActivity")
                || currentActivity.toString().contains("ChooseLaunageActivity")
                || currentActivity.toString().contains("FileExtractActivity")
                || currentActivity.toString().contains("IntermediateSplashActivity")
                || currentActivity.toString().contains("SearchActivity")
                || currentActivity.toString().contains("SplashActivity")) {
            fetchAd();
            return;
        }

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dropping the ad makes isAdAvailable false; a replacement is fetched only
                        // while fewer than three ads have been shown.
                        appOpenAd = null;
                        isShowingAd = false;

                        if (adsShown < 3) {
                            fetchAd();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Counted when an ad is shown rather than when it is loaded; the shared
                        // DocumentUtils.adCounter is also reset to 0.
                        adsShown++;
                        isShowingAd = true;
                        DocumentUtils.adCounter = 0;
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(currentActivity);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithinHours(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared whenever any activity is destroyed; the next start or resume sets it again.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // A string resource equal to "true" switches off every app-open ad before any other check
        // runs.
        if (currentActivity.getString(R.string.Stop_All_ADS).equals("true")) {
            return;
        }
        if (!isStorageGranted(currentActivity)) return;
        if (AppAdLoader.canShowAds(application) && adsShown < 3 && !isLoadingAd) {
            showAdIfAvailable();
        }
    }

    public final boolean isStorageGranted(Context context) {
        // Android R and later need all-files access; older releases need the
        // WRITE_EXTERNAL_STORAGE permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Compares the time since loadTime with numHours in milliseconds. With 4 hours the limit is
     * 14,400,000 ms: an ad loaded 3 hours ago (10,800,000 ms) passes, and one loaded 5 hours ago
     * fails.
     */
    public final boolean wasLoadedWithinHours(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }
}
