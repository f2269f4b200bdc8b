/*
 * Opens the app by applying the saved language to this activity's resources and then sending the
 * user to one of three places. Without a chosen language it opens WelcomeLanguageActivity, and
 * without storage access it opens AskPermissionActivity. Otherwise it runs DocumentScanTask and
 * opens HomeActivity once the scan ends and at least minSplashDuration has passed since startTime,
 * or sooner if AppAdLoader already holds a loaded ad. The flag backPressed is shared by
 * onBackPressed, onRestart and the scan callback, so that leaving the splash stops a later move to
 * HomeActivity. onRestart returns DocumentUtils.pickedPath to the calling app when a file was
 * picked.
 */
package com.sysafen.document.viewer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ScanListener;
import unnamed.DocumentScanTask;
import unnamed.DocumentUtils;
import unnamed.FileItem;
import unnamed.AppAdLoader;
import unnamed.LocaleHelper;
import unnamed.ActivitySplashBinding;

public class SplashActivity extends AppCompatActivity  {

    public ActivitySplashBinding binding;
    /**
     * Wall-clock milliseconds taken in onCreate; onLoadFinished subtracts it to find how long the
     * splash has shown.
     */
    public long startTime;
    public String[] storagePermissions =
            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public LottieAnimationView lottieView;
    /**
     * Set when the user leaves this screen; onLoadFinished checks it so no HomeActivity opens
     * afterwards.
     */
    public boolean backPressed = false;
    /**
     * Kept as fields so onBackPressed and the scan callback can cancel them.
     */
    public AsyncTask<String, Void, String> loadTask;
    public Timer timer;

    /**
     * Needs API 23 or higher; it ORs the light-status-bar flag into the view's current flags so
     * the others stay set, then makes the status bar white. Below API 23 it does nothing.
     */
    public static void applyLightStatusBar(View view, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // In dark mode the navigation bar is hidden; with sticky immersive mode a swipe shows it
        // only for a moment.
        if (DocumentUtils.isDarkMode) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        startTime = System.currentTimeMillis();
        // Kept in whole seconds: the milliseconds are divided by 1000 with integer division, so
        // 12345 ms becomes 12.
        DocumentUtils.lastModified = System.currentTimeMillis();
        DocumentUtils.lastModified /= 1000;

        String lang = LocaleHelper.getLanguage(SplashActivity.this);
        Locale myLocale = new Locale(lang);

        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // The locale must be set before any layout is inflated so strings load in the saved
        // language. API 17 and up use setLocale; older versions write the public locale field.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            configuration.setLocale(myLocale);

        } else{
            configuration.locale=myLocale;
        }
        resources.updateConfiguration(configuration, displayMetrics);

        if(!LocaleHelper.isLanguageSelected(SplashActivity.this)) {
            Intent intent = new Intent(SplashActivity.this, WelcomeLanguageActivity.class);
            startActivity(intent);
            finishAffinity();
        }
        else {
            // The scan starts only with storage access; without it the user goes to the permission
            // screen.
            if (hasStoragePermission()) {
                startLoading();
            } else {
                Intent intent = new Intent(SplashActivity.this, AskPermissionActivity.class);
                startActivity(intent);
                finishAffinity();
            }
        }
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);
        // API 26 and up get the bottom-navigation colour and light navigation-bar icons; API 21 to
        // 25 draw the bar backgrounds with colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom_navigation));
            toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            applyLightStatusBar(toolbar, this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        try {
            // An action containing MAIN means a normal launch ("START"); any other action is a
            // pick request ("PICK"). A null action throws, and the catch treats it as "START".
            if (getIntent().getAction().indexOf("android.intent.action.MAIN") != -1) {
                //start option
                DocumentUtils.startMode = "START";
            } else {
                // pick
                DocumentUtils.startMode = "PICK";
            }
        } catch (Exception ex){
            DocumentUtils.startMode = "START";
        }

        lottieView = binding.content.lottie;
    }
    /**
     * On API 30 and up only all-files access counts; older versions check just the
     * WRITE_EXTERNAL_STORAGE grant.
     */
    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    public final void startLoading() {
        loadTask = new DocumentScanTask(new ScanListener() {
            @Override
            public void onLoadStarted() {
                // The shared documents list is emptied when a scan begins, so a new scan does not
                // add to stale entries.
                DocumentUtils.documents.clear();
            }

            @Override
            public void onLoadFinished(ArrayList<FileItem> files) {
                if(backPressed == false) {
                    if (lottieView != null) {
                            lottieView.getVisibility();
                    }

                    // Example: startTime 1000 and finish at 2200 give 1200 ms, below 3000; with no
                    // loaded ad the timer waits 3000 - 1200 = 1800 ms.
                    long elapsedTime = System.currentTimeMillis() - startTime;

                    // keep the splash visible for at least minSplashDuration unless an ad is already loaded
                    if (elapsedTime >= minSplashDuration) {
                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                        startActivity(intent);
                    } else {
                        if (AppAdLoader.loadedAd != null) {
                            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                            startActivity(intent);
                        } else {
                            // TimerTask runs on a background thread; onBackPressed cancels the
                            // timer, and the timer ends its thread once it has fired.
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {

                                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                                    startActivity(intent);
                                    timer.cancel();
                                }
                            },  minSplashDuration-elapsedTime );
                        }
                    }
                }else{
                    // The user has already left, so the task is cancelled and no screen is opened.
                    if(loadTask!=null)
                        loadTask.cancel(true);
                }
             }
        }
                , SplashActivity.this, "", false, "splash_loading");
        loadTask.execute();
    }

    /**
     * Shortest splash time in milliseconds, used as a threshold and to work out the timer delay.
     */
    public long minSplashDuration = 3000;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backPressed = true;
        // Cancelling both the task and any pending timer stops HomeActivity from opening after the
        // splash is closed.
        if(loadTask!=null)
            loadTask.cancel(true);
        if(timer!=null)
            timer.cancel();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A non-empty pickedPath is returned to the caller as a content URI. The authority is the
        // package name plus ".provider", with read and write grants.
        if(!DocumentUtils.pickedPath.equals("")){
            // Resetting to "START" makes the next launch behave normally rather than as a pick.
            DocumentUtils.startMode = "START";
            Intent intent = new Intent();
            Uri uri = FileProvider.getUriForFile(SplashActivity.this, this.getApplicationContext()
                    .getPackageName() + ".provider", new File( DocumentUtils.pickedPath));
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            setResult(RESULT_OK, intent);
            finish();
            // pickedPath is cleared 100 ms later on this thread's looper, after the result has
            // been set and finish called.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    DocumentUtils.pickedPath = "";
                }
            }, 100);
        } else {
            // Nothing was picked: backPressed is set so a scan still running does not open
            // HomeActivity, then the splash closes.
            backPressed = true;
            finish();
        }
    }
}
