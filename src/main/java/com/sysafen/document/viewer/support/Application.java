/*
 * Application subclass that installs AppLocale on the base context and creates the single
 * AppOpenManager. It also initializes Mobile Ads with a test device ID from resources and records
 * in static DocumentUtils flags which store installed the app.
 */
package com.sysafen.document.viewer.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.sysafen.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DocumentUtils;
import unnamed.AppLocale;

public class Application extends MultiDexApplication {
    /**
     * Static, so initAppOpenManager creates at most one manager per process.
     */
    public static AppOpenManager appOpenManager;

    public void initAppOpenManager() {
        if (appOpenManager == null) {
            appOpenManager = new AppOpenManager(this);
        }

    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installed in attachBaseContext, which runs before onCreate and before any activity is
        // created.
        AppLocale.install(this);
        System.getProperty("line.separator");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The manager is created before MobileAds.initialize; its constructor registers the
        // lifecycle observers straight away.
        initAppOpenManager();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        List<String> testDeviceIds = new ArrayList<>();
        // The test device list holds a single ID, read from R.string.Test_ID.
        testDeviceIds.add(getResources().getString(R.string.Test_ID));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        try {
            // The installer package name decides the store flags; it can be null, for example when
            // the app was not installed through a store.
            String installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
            if (installerPackageName != null) {
                // A match on the first substring sets isAmazonStore and returns early, so the
                // second check never runs for that name.
                if (installerPackageName.contains("amazon")) {
                    DocumentUtils.isSamsungStore = false;
                    DocumentUtils.isAmazonStore = true;
                    return;
                }

                // Any other installer name sets isSamsungStore only if it contains the second
                // substring; isAmazonStore is always false on this path.
                DocumentUtils.isSamsungStore = installerPackageName.contains("samsung");
                DocumentUtils.isAmazonStore = false;
            } else {
                // no installer recorded: look for the Samsung store app on the device
                List<PackageInfo> installedPackages = getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES);
                Boolean found = false;

                // The first installed package whose name contains the searched substring sets
                // isSamsungStore and ends the scan; if none matches, both flags end up false.
                for (PackageInfo packageInfo : installedPackages) {
                    if (packageInfo.packageName.contains("samsungapps")) {
                        DocumentUtils.isSamsungStore = true;
                        DocumentUtils.isAmazonStore = false;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    DocumentUtils.isSamsungStore = false;
                    DocumentUtils.isAmazonStore = false;
                }
            }

        } catch (Exception ignored) {

            // Any exception, for example from the package manager, leaves both store flags false.
            DocumentUtils.isSamsungStore = false;
            DocumentUtils.isAmazonStore = false;
        }
    }
}
