/*
 * Shows the result screen for a finished ZIP archive: the name taken from the "path" extra,
 * buttons to open the archive in FileExtractActivity, share it through a FileProvider Uri or close
 * the screen, and a rename dialog opened by tapping the name. filePath and fileName are the shared
 * state: setupViews fills them, onClick reads them, and a successful rename rewrites both so later
 * opens and shares use the new file. onCreate also starts one banner ad, chosen by
 * AppConfig.adNetwork, and the lifecycle methods pause, resume and destroy whichever banner was
 * created.
 */
package com.sysafen.document.viewer;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.romainpiel.shimmer.Shimmer;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActivityZipSuccessBinding;
import unnamed.AdsManager;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DocumentUtils;
import unnamed.ItemMediaFileRenameBinding;
import unnamed.LocaleHelper;

/**
 * Silences deprecation warnings for calls used below such as setSystemUiVisibility,
 * updateConfiguration and getExternalStorageDirectory.
 */
@SuppressWarnings("deprecation")
public class ZIPSuccessActivity extends BaseActivity implements View.OnClickListener{
    public ActivityZipSuccessBinding binding;
    /**
     * Both start empty; showRenameDialog rewrites them after a successful rename.
     */
    public String filePath = "",fileName ="";
    public Button shareBtn;
    public Button openbtn;
    public ImageView closeImg;
    public TextView fileNameTxt;
    public TextView infoTxt;
    /**
     * onCreate assigns only one of the two banner fields, depending on the ad network; the other
     * stays null, so each lifecycle method checks both.
     */
    public AdView adView;
    public AdManagerAdView adManagerAdView;
    /**
     * Animates the placeholder text while the banner loads; it is handed to AdsManager together
     * with that text view.
     */
    public Shimmer shimmer;
    public LottieAnimationView animationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While DocumentUtils.isLoading is set, the navigation bar is hidden in sticky immersive
        // mode for this screen.
        if (DocumentUtils.isLoading) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Apply the language chosen in the app settings
        String language = LocaleHelper.getLanguage(this);
        Locale locale = new Locale(language);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Configuration.setLocale exists from API 17; older releases take the locale through the
        // public field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, displayMetrics);
        // Inflation comes after updateConfiguration, so the layout's strings resolve in the chosen
        // language.
        binding = ActivityZipSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar);
        // From API 26 the navigation bar gets the bottom_navigation colour and both bars get dark
        // icons with a white status bar; on API 21 to 25 only the status bar is coloured, with
        // colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom_navigation));
            binding.toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            setLightStatusBar(binding.toolbar, ZIPSuccessActivity.this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        animationView = binding.content.animationView;
        ActionBar actionBar = getTitleBar();
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setupViews();
        shimmer = new Shimmer();
        shimmer.start(binding.content.shimmerText);
        // Exactly "adx", compared with case, selects the Ad Manager banner; any other value loads
        // the standard banner.
        if (AppConfig.adNetwork.equals("adx")) {
            adManagerAdView = AdsManager.loadAdManagerBanner(ZIPSuccessActivity.this, binding.content.shimmerText, binding.content.adContainer, shimmer, 1);
        } else {
            adView = AdsManager.loadBanner(ZIPSuccessActivity.this, binding.content.shimmerText, binding.content.adContainer, shimmer, 1);
        }
        AdsManager.prepareAds(ZIPSuccessActivity.this);
    }

    /**
     * From API 23 it ORs the light-status-bar flag into the view's existing flags, so the
     * light-navigation flag set earlier in onCreate is kept, and paints the status bar white.
     */
    public static void setLightStatusBar(View view, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * The "path" extra is optional. Without it filePath stays "", and share builds its Uri from
     * that value.
     */
    public final void setupViews() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("path")) {
            filePath = getIntent().getExtras().getString("path");
        }
        // The displayed name comes from DocumentUtils.getFileName of whatever filePath holds,
        // including the empty default.
        fileName = DocumentUtils.getFileName(filePath);
        fileNameTxt=  binding.content.txtFileTitle;
        fileNameTxt.setOnClickListener(this);
        shareBtn = binding.content.btnShare;
        openbtn = binding.content.btnopen;
        closeImg = binding.content.imgclose;
        infoTxt = binding.content.txtInfo;
        fileNameTxt.setText(fileName);
        closeImg.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        openbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The receiving activity reads the keys "EXTRA_PATH" and "EXTRA_FILENAME", as a list opens it.
            case R.id.btnopen:
                intent = new Intent(ZIPSuccessActivity.this, FileExtractActivity.class);
                intent.putExtra("EXTRA_PATH", filePath);
                intent.putExtra("EXTRA_FILENAME", fileName);
                intent.setAction("a");
                startActivity(intent);
                break;
            case R.id.btnShare:
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.setType("*/*");
                // The authority must match the FileProvider declared for this package. Only share
                // needs the Uri, so close and rename work whatever filePath holds.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(filePath));
                ArrayList<Uri> uris = new ArrayList<Uri>();
                uris.add(uri);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(intent);
                break;
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.txtFileTitle:
                showRenameDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog renames the archive inside DocumentUtils.folderName under external storage. It assumes
     * the current file lives there under fileName, whatever directory filePath points to.
     */
    public void showRenameDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // Inflated with a null parent because the dialog supplies its own window for the view.
        ItemMediaFileRenameBinding dialogBinding = ItemMediaFileRenameBinding.inflate(LayoutInflater.from(this), null, false);
        dialogBuilder.setView(dialogBinding.getRoot());
        final EditText nameInput = dialogBinding.edtFileName;
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Only the trailing ".zip" is removed: "backup.zip" shows "backup" and "my.zip.files.zip"
        // shows "my.zip.files".
        nameInput.setText(fileName.replaceAll("\\.zip$",""));
        final RelativeLayout cancelBtn = dialogBinding.btnCancel;
        final RelativeLayout saveBtn = dialogBinding.btnSave;
        final AlertDialog dialog = dialogBuilder.create();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected; a name made of spaces passes this check.
                if (nameInput.getText().toString().length() == 0) {
                    AppUtils.showToast(ZIPSuccessActivity.this, getResources().getString(R.string.valid_file_name_error));
                } else {
                    // ".zip" is appended here, so typing "report" checks for "report.zip" in the
                    // folder, and an existing name keeps the dialog open with a toast.
                    File newFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + DocumentUtils.folderName + "/" + nameInput.getText().toString() + ".zip");
                    if (newFile.exists()) {
                        AppUtils.showToast(ZIPSuccessActivity.this, getResources().getString(R.string.file_name_already));
                    } else {
                        // The dialog closes before the rename, so a failed rename is reported by
                        // toast while fileName and filePath keep their old values.
                        dialog.dismiss();
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + DocumentUtils.folderName;
                        File from = new File(path, fileName);
                        File to = new File(path, nameInput.getText().toString() + ".zip");
                        // File.renameTo reports failure by returning false rather than by
                        // throwing.
                        if (!from.renameTo(to)) {
                            AppUtils.showToast(ZIPSuccessActivity.this, getResources().getString(R.string.error_to_rename_file));
                            return;
                        }
                        // The label, fileName and filePath are updated together, so the next open,
                        // share or rename targets the renamed archive.
                        fileNameTxt.setText(nameInput.getText().toString() + ".zip");
                        fileName = nameInput.getText().toString() + ".zip";
                        filePath = path+"/"+nameInput.getText().toString() + ".zip";
                    }
                }
            }
        });
        // Tapping outside dismisses the dialog, and the transparent window background lets the
        // inflated layout supply the visible shape.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onPause() {
        // Pauses whichever banner exists before the superclass pause; onResume mirrors this after
        // super.onResume.
        if (adManagerAdView != null) {
            adManagerAdView.pause();
        }
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adManagerAdView != null) {
            adManagerAdView.resume();
        }
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Releases whichever banner was created before the activity finishes being destroyed.
        if (adManagerAdView != null) {
            adManagerAdView.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
