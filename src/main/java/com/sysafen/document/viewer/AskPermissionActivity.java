/*
 * Gates entry to the app on storage access and then loads the document list. The activity applies
 * a stored language, then shows either a request button or an app-settings button depending on a
 * saved denied flag. Access is asked for through the all-files-access settings screen on API 30
 * and up (request code 100) or the runtime permission dialog below that (code 101), and the
 * matching callback either starts a document scan or shows the settings button and records the
 * denial. onStart starts the scan directly whenever write permission is already held, and a
 * finished scan opens HomeActivity unless back was pressed.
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
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActivityAskPermissionBinding;
import unnamed.ContentAskPermissionBinding;
import unnamed.ScanListener;
import unnamed.DocumentScanTask;
import unnamed.DocumentUtils;
import unnamed.FileItem;
import unnamed.LocaleHelper;

public class AskPermissionActivity extends AppCompatActivity {
    public TextView messageView;
    public Button requestButton;
    public Button settingsButton;
    public LottieAnimationView loadingAnimation;
    public String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Holds the most recently started scan so onBackPressed and a late onLoadFinished can cancel
     * it; it stays null until startLoadingTask first runs.
     */
    public AsyncTask<String, Void, String> loadTask;
    /**
     * Set only in onBackPressed and read in onLoadFinished, where it stops navigation to
     * HomeActivity after the user has left.
     */
    public boolean backPressed = false;
    public ActivityAskPermissionBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (unnamed.DocumentUtils.isLoading) {
            // The navigation bar stays hidden while DocumentUtils.isLoading is set.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // The stored language is pushed into this activity's resources before the layout is
        // inflated, so the inflated views resolve their strings in that locale.
        String language = unnamed.LocaleHelper.getLanguage(this);
        Locale locale = new Locale(language);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // setLocale needs API 17; older releases assign the public locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, displayMetrics);

        binding = ActivityAskPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.toolbar;

        setSupportActionBar(toolbar);


        ContentAskPermissionBinding contentPermissionBinding = binding.content;
        this.requestButton = contentPermissionBinding.requestButton;
        this.settingsButton = contentPermissionBinding.settingsButton;

        this.messageView = contentPermissionBinding.messageView;
        this.loadingAnimation = contentPermissionBinding.loadingAnimation;

        // Lets links inside the message text respond to taps.
        this.messageView.setMovementMethod(LinkMovementMethod.getInstance());

        this.requestButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                AskPermissionActivity.onPermissionButtonClick(AskPermissionActivity.this);
            }
        });
        // The denied flag is written in onRequestPermissionsResult after a refusal, so once it is
        // set this screen opens with the settings button in place of the request button.
        if (unnamed.LocaleHelper.isPermissionDenied(this)) {
            this.settingsButton.setVisibility(View.VISIBLE);
            this.requestButton.setVisibility(View.GONE);
        } else {
            this.settingsButton.setVisibility(View.GONE);
            this.requestButton.setVisibility(View.VISIBLE);
        }
        this.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Opens this app's details page in system settings; no result is awaited, so
                // returning from it is handled only by onStart's permission check.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", AskPermissionActivity.this.getPackageName(), null));
                AskPermissionActivity.this.startActivity(intent);
            }
        });
        // API 26 and up get a colored navigation bar plus a white status bar; API 21 to 25 get a
        // dark primary status bar; older releases keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom_navigation));
            // Dark navigation icons on a light bar.
            toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            setLightStatusBar(toolbar, this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor has no effect without this flag.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }



    public static void onPermissionButtonClick(AskPermissionActivity activity) {
        activity.requestStoragePermission();
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked; onStart uses this to skip the request step when the
     * grant already exists.
     */
    public final boolean hasWritePermission() {
        return checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void setLightStatusBar(View view, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A white status bar with dark icons; both need API 23.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * Returns true for an empty array, since the loop then finds nothing to reject; for {READ,
     * WRITE} with only READ granted it returns false at WRITE.
     */
    public boolean hasAllPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each call builds a new DocumentScanTask and replaces loadTask; the listener clears the
     * shared DocumentUtils.documents list when loading starts.
     */
    public final void startLoadingTask() {
        ScanListener scanListener = new ScanListener() {
            @Override
            public void onLoadStarted() {
                DocumentUtils.documents.clear();
            }

            @Override
            public void onLoadFinished(ArrayList<FileItem> files) {
                if (!backPressed) {
                    if (loadingAnimation != null) {
                        loadingAnimation.getVisibility();
                    }

                    // Makes sure a "Document Viewer" folder exists at the external storage root
                    // before HomeActivity opens.
                    if (!new File(Environment.getExternalStorageDirectory() + "/Document Viewer").exists()) {
                        new File(Environment.getExternalStorageDirectory() + "/Document Viewer").mkdir();
                    }
                    Intent intent = new Intent(AskPermissionActivity.this, HomeActivity.class);
                    AskPermissionActivity.this.startActivity(intent);
                    // Finishing removes this screen, so back from HomeActivity does not return to
                    // it.
                    AskPermissionActivity.this.finish();
                } else if (loadTask != null) {
                    loadTask.cancel(true);
                }
            }

        };
        loadTask = new DocumentScanTask(scanListener, this, "", false, "splash_loading");
        // Runs the scan with an empty parameter array; its inputs come from the constructor
        // arguments.
        loadTask.execute(new String[0]);
    }


    public final void requestStoragePermission() {
        // On API 30 and up the app asks for all-files access in system settings. If starting the
        // first intent throws, exactly API 30 retries the same action with a package URI built by
        // Uri.fromParts, later releases fall back to the app details page, and a toast appears if
        // that also throws. Every route uses request code 100 so onActivityResult handles the
        // return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                startActivityForResult(intent, 100);
            } catch (Exception e) {
                try {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                        Intent intent2 = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent2.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent2, 100);
                    } else {
                        Intent intent3 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent3.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent3, 100);
                    }
                } catch (Exception e2) {
                    Toast.makeText(this, "" + getResources().getString(R.string.permission_message), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Below API 30 only the write permission is requested; the answer arrives in
            // onRequestPermissionsResult under code 101.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored and access is checked again: below API 30 the scan always
        // starts, while on 30 and up it needs isExternalStorageManager to be true, otherwise the
        // request button is shown again.
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()) {
                startLoadingTask();
                this.requestButton.setVisibility(View.GONE);
                this.loadingAnimation.setVisibility(View.VISIBLE);
            } else {
                this.settingsButton.setVisibility(View.GONE);
                this.requestButton.setVisibility(View.VISIBLE);
                this.loadingAnimation.setVisibility(View.GONE);
            }
        }
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the request was interrupted without an answer, so the
        // screen is left as it was.
        if (grantResults.length <= 0 || requestCode != 101) {
            return;
        }
        // Checks the permissions named in the callback through ContextCompat rather than reading
        // grantResults; with one requested permission this tests WRITE_EXTERNAL_STORAGE.
        if (hasAllPermissions(permissions)) {
            // A non-empty shared document list means a scan has already filled it, so no second
            // scan is started.
            if (DocumentUtils.documents.size() != 0) {
                return;
            }
                startLoadingTask();
            this.requestButton.setVisibility(View.GONE);
            this.loadingAnimation.setVisibility(View.VISIBLE);
            return;
            }
        // Refusal path: the settings button replaces the request button, and the saved flag makes
        // the next onCreate show that layout from the start.
        this.settingsButton.setVisibility(View.VISIBLE);
        this.requestButton.setVisibility(View.GONE);
        this.loadingAnimation.setVisibility(View.GONE);
        unnamed.LocaleHelper.setPermissionDenied(this, true);
        }

    @Override // android.app.Activity
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; the flag and the cancel then keep a scan that
        // is still running from opening HomeActivity.
        super.onBackPressed();
        backPressed = true;
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }
    @Override // android.app.Activity
    public void onStart() {
        super.onStart();
        if (hasWritePermission()) {
            this.settingsButton.setVisibility(View.GONE);
            this.requestButton.setVisibility(View.GONE);
            this.loadingAnimation.setVisibility(View.VISIBLE);
            startLoadingTask();
        }
    }
}
