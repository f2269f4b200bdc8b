/*
 * Shows one image file, passed by path in the launching intent, in a zoomable view with a toolbar
 * titled by the file name, a share action and a native ad below it. onCreate applies the saved
 * language before inflating the layout and styles the system bars by API level. It then reads the
 * "filepath" and "filename" extras, loads the image with Glide and starts the ad behind a shimmer
 * placeholder. The returned ad handle follows the activity's pause, resume and destroy. The back
 * key and the toolbar arrow both run onBackPressed.
 */
package com.sysafen.document.viewer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;
import com.romainpiel.shimmer.Shimmer;

import java.io.File;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityImageDisplayBinding;
import unnamed.AdHandle;
import unnamed.AppAdLoader;
import unnamed.DocumentUtils;
import unnamed.LocaleHelper;

public class ImageDisplayActivity extends AppCompatActivity {

    /**
     * View binding for the screen layout; it is null until onCreate inflates it, so nothing may
     * touch it earlier.
     */
    public ActivityImageDisplayBinding binding;

    /**
     * Each is set only when its extra key is present and otherwise stays null. A null fileName
     * makes the title read "null", and a null filePath makes new File throw when sharing.
     */
    public String filePath, fileName;

    /**
     * Assigned at the end of onCreate, so the lifecycle methods below check it for null before
     * using it.
     */
    public AdHandle adController;
    public ZoomageView imageView;
    /**
     * ORs the light-status-bar flag into the view's existing flags, so flags already set on that
     * view are kept, and paints the status bar white for dark icons. Below API 23 it does nothing.
     */
    public static void applyLightStatusBar(View root, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = root.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            root.setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }
    /**
     * On Android 11 and later this means all-files access via isExternalStorageManager; on earlier
     * versions it means the WRITE_EXTERNAL_STORAGE runtime grant.
     */
    public final boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? Environment.isExternalStorageManager()
                : ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * With storage access, back goes to HomeActivity with startMode set to "START" and ends
     * this screen. Without it, back behaves as the platform default.
     */
    @Override
    public void onBackPressed() {
        if (hasStoragePermission()) {
            DocumentUtils.startMode = "START";
            startActivity(new Intent(ImageDisplayActivity.this, HomeActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide the navigation bar in sticky immersive mode when the flag is set.
        if (DocumentUtils.isLoading) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // The language is applied to the resources before setContentView, so the inflated layout
        // and later string lookups use it. API 17 and later use setLocale, and older versions set
        // the deprecated field.
        String lang = LocaleHelper.getLanguage(this);
        Locale locale = new Locale(lang);
        Resources res = this.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        res.updateConfiguration(config, dm);

        binding = ActivityImageDisplayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom_navigation));
            // The light-navigation flag is set on the toolbar first so that applyLightStatusBar
            // reads it back and adds the status flag, leaving both set; reversing the two calls
            // would drop the light status bar.
            binding.toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            applyLightStatusBar(binding.toolbar, ImageDisplayActivity.this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("filepath")) {
                filePath = getIntent().getExtras().getString("filepath");
            }
        }

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("filename")) {
                fileName = getIntent().getExtras().getString("filename");
            }
        }
        imageView = binding.content.zoomageView;
        // Glide loads the path asynchronously, so the view stays empty until decoding finishes.
        Glide.with(this).load(filePath).into(imageView);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(""+fileName);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Routing the up arrow through onBackPressed gives it the same HomeActivity redirect as
        // the back key.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The loader is initialised before the native ad request. The shimmer is started on the
        // placeholder and handed to the loader along with the ad container.
        AppAdLoader.init(ImageDisplayActivity.this);
        Shimmer shimmer = new Shimmer();
        shimmer.start(binding.content.shimmerView);

        adController = AppAdLoader.loadNativeAd(ImageDisplayActivity.this, binding.content.shimmerView, binding.content.adContainer, shimmer);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }
    @Override
    public void onPause() {
        // The ad is paused before super and resumed after super, so it is only active while the
        // activity is in the foreground.
        if(adController!=null)
            adController.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adController!=null)
            adController.resume();
    }
    @Override
    public void onDestroy() {
        if(adController!=null)
            adController.destroy();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.menu_share) {
            // The file is exposed as a content URI through FileProvider. Its authority, the
            // package name plus ".provider", must match a provider declared for this app, or
            // getUriForFile throws.
            Uri fileUri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".provider",new File(filePath));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.setType("*/*");
            Intent chooser = Intent.createChooser(shareIntent, "Share File");
            // Every package resolved for the send intent gets read and write access to the
            // content URI.
            List<ResolveInfo> resInfoList = getPackageManager()
                    .queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // The chooser wraps the send intent, so the user picks the target app each time.
            startActivity(chooser);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
