/*
 * Receives a document another app asks to open. It turns the intent's data URI into a local file
 * path, chooses the viewer activity for it, and holds a splash screen until a minimum time passes
 * or an ad is ready. onCreate records the start time, applies the saved language, empties the
 * cache directory and starts DocumentLoadTask. The task fills in path, name, extension, MIME type
 * and authority in the background. Its onPostExecute opens the document now, waits on splashTimer,
 * or falls back to SplashActivity when loading failed. openDocument picks OfficeReadActivity,
 * PDFReadActivity, FileExtractActivity, ImageDisplayActivity or HtmlViewerActivity, or shows an
 * error dialog. onPause ends the screen and cancels any pending work.
 */
package com.sysafen.document.viewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Locale;

import unnamed.ActivityIntermediateSplashBinding;
import unnamed.AppAdLoader;
import unnamed.DialogErrorOpenBinding;
import unnamed.DocumentUtils;
import unnamed.FileNameUtil;
import unnamed.FileTypes;
import unnamed.LocaleHelper;
import unnamed.UriUtils;

public class IntermediateSplashActivity extends AppCompatActivity {

    public ActivityIntermediateSplashBinding binding;

    /**
     * Taken in onCreate before the locale and layout work, so that time counts toward the minimum
     * splash duration measured in onPostExecute.
     */
    public long startTime;
    /**
     * Holds the running loader so that onPause and the timer callbacks can cancel it.
     */
    public AsyncTask<Void, Void, Boolean> loadTask;
    /**
     * Created only when the document is ready before the minimum time and no ad is loaded yet;
     * otherwise it stays null.
     */
    public CountDownTimer splashTimer;
    /**
     * Minimum splash time in milliseconds: 8 * 1000 = 8000.
     */
    public long minSplashDuration = 8 * 1000;
    /**
     * Static wrapper that lets the inner task send the user to SplashActivity.
     */
    public static void redirectToSplash(IntermediateSplashActivity activity) {
        activity.launchSplashActivity();
    }
    public static void applyLightStatusBar(View root, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            root.setSystemUiVisibility(root.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }
    /**
     * Deletes each direct child of the app cache directory. File.delete fails quietly on a
     * non-empty subdirectory. A null result from dir.list() throws inside the try and is
     * swallowed, as is any other exception.
     */
    public void clearTempFiles() {

        try {
            File dir = new File(DocumentUtils.getCacheDirPath(IntermediateSplashActivity.this));
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    new File(dir, children[i]).delete();
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * An empty path goes straight to the error dialog. Otherwise the branches are tried in order,
     * each matching the extension by suffix or the MIME type exactly, and the first match wins.
     * Every viewer branch calls finish after starting its activity, so back from the viewer does
     * not return to this splash.
     */
    public void openDocument(String filePath, String fileExtension, String fileName, String fileType, String authority){
        if (filePath.length() != 0) {

            Intent intent;

            if (fileExtension.endsWith(FileTypes.EXT_DOC)
                    || fileExtension.endsWith(FileTypes.EXT_XLS)
                    || fileExtension.endsWith(FileTypes.EXT_XLSX)
                    || fileExtension.endsWith(FileTypes.EXT_PPT)
                    || fileExtension.endsWith(FileTypes.EXT_PPTX)
                    || fileType.equals(FileTypes.MIME_MSWORD)
                    || fileType.equals(FileTypes.MIME_DOCX)
                    || fileType.equals(FileTypes.MIME_DOTX)
                    || fileType.equals(FileTypes.MIME_DOCM)
                    || fileType.equals(FileTypes.MIME_DOTM)
                    || fileType.equals(FileTypes.MIME_DOT)
                    || fileType.equals(FileTypes.MIME_WORD_XML)
                    || fileType.equals(FileTypes.MIME_XLS)
                    || fileType.equals(FileTypes.MIME_XLSX)
                    || fileType.equals(FileTypes.MIME_PPT)
                    || fileType.equals(FileTypes.MIME_PPTX)) {
                intent = new Intent(IntermediateSplashActivity.this, OfficeReadActivity.class);
                intent.putExtra("filename", fileName);
                intent.putExtra("filepath", filePath);
                intent.setAction("");
                startActivity(intent);
                finish();
            } else if (fileExtension.endsWith(FileTypes.EXT_PDF)
                    || fileType.equals(FileTypes.MIME_PDF)
                    || fileType.equals(FileTypes.MIME_X_PDF)
                    || fileType.equals(FileTypes.MIME_ACROBAT)
                    || fileType.equals(FileTypes.MIME_VND_PDF)) {
                intent = new Intent(IntermediateSplashActivity.this, PDFReadActivity.class);
                intent.putExtra("filename", fileName);
                intent.putExtra("filepath", filePath);
                intent.setAction("");
                startActivity(intent);
                finish();
            } else if (fileExtension.endsWith(FileTypes.EXT_TXT)
                    || fileExtension.endsWith(FileTypes.EXT_CSV)
                    || fileExtension.endsWith(FileTypes.EXT_LOG)
                    || fileExtension.endsWith(FileTypes.EXT_XML)
                    || fileExtension.endsWith(FileTypes.EXT_JSON)
                    || fileExtension.endsWith(FileTypes.EXT_INI)
                    || fileType.equals(FileTypes.MIME_TEXT_PLAIN)
                    || fileType.equals(FileTypes.MIME_CSV)
                    || fileType.equals(FileTypes.MIME_TEXT)
                    || fileType.equals(FileTypes.MIME_XML)
                    || fileType.equals(FileTypes.MIME_JSON)
                    || fileType.equals(FileTypes.MIME_LOG)
                    || fileType.equals(FileTypes.MIME_INI)) {
                intent = new Intent(IntermediateSplashActivity.this, OfficeReadActivity.class);
                intent.putExtra("filename", fileName);
                intent.putExtra("filepath", filePath);
                intent.setAction("");
                startActivity(intent);
                finish();
            } else if (fileExtension.endsWith(FileTypes.EXT_RTF) || fileType.equals(FileTypes.MIME_RTF)) {
                intent = new Intent(IntermediateSplashActivity.this, OfficeReadActivity.class);
                intent.putExtra("filename", fileName);
                intent.putExtra("filepath", filePath);
                intent.setAction("");
                startActivity(intent);
                finish();
            } else if (fileExtension.endsWith(FileTypes.EXT_ODT) || fileType.equals(FileTypes.MIME_ODT)) {
                intent = new Intent(IntermediateSplashActivity.this, OfficeReadActivity.class);
                intent.putExtra("filename", fileName);
                intent.putExtra("filepath", filePath);
                intent.setAction("");
                startActivity(intent);
                finish();
            } else if (fileExtension.endsWith(FileTypes.EXT_ODS)
                    || fileExtension.endsWith(FileTypes.EXT_ODP)
                    || fileExtension.endsWith(FileTypes.EXT_OTS)
                    || fileExtension.endsWith(FileTypes.EXT_OTP)
                    || fileExtension.endsWith(FileTypes.EXT_ODG)
                    || fileExtension.endsWith(FileTypes.EXT_OTT)
                    || fileType.equals(FileTypes.MIME_ODS)
                    || fileType.equals(FileTypes.MIME_ODP)
                    || fileType.equals(FileTypes.MIME_OTS)
                    || fileType.equals(FileTypes.MIME_OTP)
                    || fileType.equals(FileTypes.MIME_ODG)
                    || fileType.equals(FileTypes.MIME_OTT)) {
                // Only the OpenDocument and XPS branches also pass authority and filetype to the
                // viewer.
                intent = new Intent(IntermediateSplashActivity.this, OfficeReadActivity.class);
                intent.putExtra("filename", fileName);
                intent.putExtra("filepath", filePath);
                intent.putExtra("authority", authority);
                intent.putExtra("filetype", fileType);
                intent.setAction("");
                startActivity(intent);
                finish();
            } else if (fileExtension.endsWith(FileTypes.EXT_ZIP) || fileExtension.endsWith(FileTypes.EXT_RAR)) {
                intent = new Intent(IntermediateSplashActivity.this, FileExtractActivity.class);
                intent.putExtra("EXTRA_PATH", filePath);
                intent.putExtra("EXTRA_FILENAME", fileName);
                intent.setAction("");
                startActivity(intent);
                finish();
            } else if (fileExtension.endsWith(FileTypes.EXT_XPS) || fileType.equals(FileTypes.MIME_XPS)) {
                intent = new Intent(IntermediateSplashActivity.this, OfficeReadActivity.class);
                intent.putExtra("filename", fileName);
                intent.putExtra("filepath", filePath);
                intent.putExtra("authority", authority);
                intent.putExtra("filetype", fileType);
                intent.setAction("");
                startActivity(intent);
                finish();
            } else if (fileExtension.endsWith("jpg")  || fileExtension.endsWith("png")||fileExtension.endsWith("jpeg") ){
                intent = new Intent(IntermediateSplashActivity.this, ImageDisplayActivity.class);
                intent.putExtra("filename", fileName);
                intent.putExtra("filepath", filePath);
                intent.setAction("");
                startActivity(intent);
                finish();
            }
            else if (fileExtension.endsWith("html")  || fileType.equals("text/html") ){
                intent = new Intent(IntermediateSplashActivity.this, HtmlViewerActivity.class);
                intent.putExtra("filename", fileName);
                intent.putExtra("filepath", filePath);
                intent.setAction("");
                startActivity(intent);
                finish();
            } else {
                // The dialog cannot be cancelled by back or an outside touch, so the OK button is
                // the usual way out. Both OK and the cancel listener dismiss it and finish the
                // activity.
                AlertDialog.Builder dialog = new AlertDialog.Builder(IntermediateSplashActivity.this);
                DialogErrorOpenBinding alertDialogBinding = DialogErrorOpenBinding.inflate(LayoutInflater.from(IntermediateSplashActivity.this), null, false);
                dialog.setView(alertDialogBinding.getRoot());
                dialog.setCancelable(false);
                RelativeLayout rlOk = alertDialogBinding.okButton;


                final AlertDialog alertDialog = dialog.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                rlOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();

                        finish();
                    }
                });
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        alertDialog.dismiss();

                        finish();
                    }
                });

                // A transparent window background lets only the inflated layout's own shape show.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dialog is shown only while the activity is not finishing, because a dialog
                // window on a finishing activity can fail to attach.
                if (!IntermediateSplashActivity.this.isFinishing()) {
                    alertDialog.show();
                }
            }
        } else {

            AlertDialog.Builder dialog = new AlertDialog.Builder(IntermediateSplashActivity.this);
            DialogErrorOpenBinding alertDialogBinding = DialogErrorOpenBinding.inflate(LayoutInflater.from(IntermediateSplashActivity.this), null, false);
            dialog.setView(alertDialogBinding.getRoot());
            dialog.setCancelable(false);
            RelativeLayout rlOk = alertDialogBinding.okButton;

            final AlertDialog alertDialog = dialog.create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            rlOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    finish();
                }
            });
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    alertDialog.dismiss();
                    finish();
                }
            });

            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!IntermediateSplashActivity.this.isFinishing()) {
                alertDialog.show();
            }
        }
    }
    /**
     * Inner task that reads the enclosing activity's intent. Path, extension and name start as
     * empty strings, while fileType and authority stay null until doInBackground runs. Its results
     * are read by onPostExecute and passed to openDocument.
     */
    public class DocumentLoadTask extends AsyncTask<Void, Void, Boolean> {
        public String filePath = "", fileExtension = "", fileName = "";
        public String fileType, authority;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public Boolean doInBackground(Void... params) {
            // With no data URI there is nothing to open. false sends the user to SplashActivity.
            Uri data = getIntent().getData();
            if (data == null) {
                return false;
            } else {
                fileType = getIntent().getType();
                authority = data.getAuthority();
                // Null type and authority become empty strings, so the equals and contains checks
                // below cannot throw.
                if (fileType == null) {
                    fileType = "";
                }
                if (authority == null) {
                    authority = "";
                }
                try {
                    // Text and CSV types get their path from UriUtils.getPath. All other types go
                    // through FileNameUtil.getFileFromUri, and a null file there counts as
                    // failure.
                    if (fileType.equals(FileTypes.MIME_CONTENT_TEXT) || fileType.equals(FileTypes.MIME_CONTENT_CSV) || fileType.equals(FileTypes.MIME_TEXT)) {
                        filePath = UriUtils.getPath(IntermediateSplashActivity.this, data);
                        fileName = FileNameUtil.getFileName(filePath);
                        fileExtension = FileNameUtil.getExtension(filePath);

                        File fileDT = new File(filePath);
                        // For the provider authority, a type equal to PROVIDER_MIME_TEXT forces
                        // the extension to EXT_TXT whatever the path says, so openDocument takes
                        // the text branch.
                        if (authority.contains(FileTypes.PROVIDER_AUTHORITY)) {
                            if (!fileType.equals(FileTypes.PROVIDER_MIME_CSV) && fileType.equals(FileTypes.PROVIDER_MIME_TEXT)) {
                                fileExtension = FileTypes.EXT_TXT;
                            }
                            File fileDTX = new File(filePath);
                            fileDT.renameTo(fileDTX);
                        }
                        return true;
                    } else {

                        // Any non-text URI is turned into a File. A null result fails the load,
                        // and SplashActivity is shown instead of a viewer.
                        File f = FileNameUtil.getFileFromUri(IntermediateSplashActivity.this, data);
                        if (f != null) {
                            filePath = f.getPath();
                        } else {
                            return false;
                        }
                        fileName = FileNameUtil.getFileName(f.getPath());
                        fileExtension = FileNameUtil.getExtension(f.toString());
                        filePath = f.toString();

                        File fileDT = new File(filePath);
                        // For the provider authority, the extension is replaced from the MIME
                        // type, so routing works even when the file name lacks a usable extension.
                        // Every Word-family type maps to EXT_DOC. A type not listed keeps the
                        // extension taken from the path.
                        if (authority.contains(FileTypes.PROVIDER_AUTHORITY)) {
                            if (fileType.equals(FileTypes.PROVIDER_MIME_ODP)) {
                                fileExtension = FileTypes.EXT_ODP;
                            } else if (fileType.equals(FileTypes.PROVIDER_MIME_ODS)) {
                                fileExtension = FileTypes.EXT_ODS;
                            } else if (fileType.equals(FileTypes.PROVIDER_MIME_OTS)) {
                                fileExtension = FileTypes.EXT_OTS;
                            } else if (fileType.equals(FileTypes.PROVIDER_MIME_OTP)) {
                                fileExtension = FileTypes.EXT_OTP;
                            } else if (fileType.equals(FileTypes.PROVIDER_MIME_ODG)) {
                                fileExtension = FileTypes.EXT_ODG;
                            } else if (fileType.equals(FileTypes.PROVIDER_MIME_OTT)) {
                                fileExtension = FileTypes.EXT_OTT;
                            } else if (fileType.equals(FileTypes.MIME_MSWORD) || fileType.equals(FileTypes.MIME_DOCX)
                                    || fileType.equals(FileTypes.MIME_DOTX)
                                    || fileType.equals(FileTypes.MIME_DOCM)
                                    || fileType.equals(FileTypes.MIME_DOTM)
                                    || fileType.equals(FileTypes.MIME_DOT)
                                    || fileType.equals(FileTypes.MIME_WORD_XML)) {
                                fileExtension = FileTypes.EXT_DOC;
                            } else if (fileType.equals(FileTypes.MIME_XLS)) {
                                fileExtension = FileTypes.EXT_XLS;
                            } else if (fileType.equals(FileTypes.MIME_XLSX)) {
                                fileExtension = FileTypes.EXT_XLSX;
                            } else if (fileType.equals(FileTypes.MIME_PPT)) {
                                fileExtension = FileTypes.EXT_PPT;
                            } else if (fileType.equals(FileTypes.MIME_PPTX)) {
                                fileExtension = FileTypes.EXT_PPTX;
                            }
                            File fileDTX = new File(filePath);
                            fileDT.renameTo(fileDTX);
                        }
                        return true;
                    }

                } catch (RuntimeException e) {
                    return false;
                } catch (Exception e) {
                    return false;
                } catch (Throwable e) {
                    filePath = "";
                    e.printStackTrace();
                    return false;
                }
            }
        }
        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (!result) {
                redirectToSplash(IntermediateSplashActivity.this);
                return;
            }
            long elapsedTime = System.currentTimeMillis() - startTime;

            // The document opens at once if 8000 ms have already passed or an ad is already
            // loaded.
            if (elapsedTime >= minSplashDuration || AppAdLoader.loadedAd != null) {
                openDocument(filePath, fileExtension, fileName, fileType, authority);
            } else {
                splashTimer = new CountDownTimer(minSplashDuration - elapsedTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (AppAdLoader.loadedAd != null) {
                            cancel();
                            loadTask.cancel(true);
                            openDocument(filePath, fileExtension, fileName, fileType, authority);
                        }
                    }
                    @Override
                    public void onFinish() {
                        loadTask.cancel(true);
                        openDocument(filePath, fileExtension, fileName, fileType, authority);
                    }
                }.start();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the start path as "INTERMEDIATE"; ImageDisplayActivity sets "START" when returning
        // home.
        DocumentUtils.startMode = "INTERMEDIATE";
        // Hide the navigation bar in sticky immersive mode when the flag is set.
        if (DocumentUtils.isLoading) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        startTime = System.currentTimeMillis();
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

        binding = ActivityIntermediateSplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // setup toolbar.
        setupToolbar();
        // Delete the files left in the temporary directory.
        clearTempFiles();
        DocumentUtils.selectedTab = 2;

        // The loader is initialised only when no ad is held yet, so an ad loaded earlier is reused
        // and counts as ready in onPostExecute.
        if (AppAdLoader.loadedAd == null) {
            AppAdLoader.init(IntermediateSplashActivity.this);
        }
        try {
            // If the task cannot be started, the user goes to SplashActivity instead.
            loadTask = new DocumentLoadTask().execute();
        } catch (Exception e) {
            launchSplashActivity();
        }
    }
    /**
     * Same bar styling as the viewer screen. On API 26 and later the toolbar gets the
     * light-navigation flag before applyLightStatusBar adds the status flag.
     */
    public final void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom_navigation));
            binding.toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            applyLightStatusBar(binding.toolbar, IntermediateSplashActivity.this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }
    /**
     * Does not call finish; leaving this screen triggers onPause, which ends it.
     */
    public final void launchSplashActivity() {
        Intent intent = new Intent(IntermediateSplashActivity.this, SplashActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        startActivity(intent);
    }
    /**
     * This screen never resumes. Any move away from it, to a viewer, to SplashActivity or out of
     * the app, ends it, and a load or timer still pending opens nothing after that.
     */
    @Override
    public void onPause() {
        super.onPause();
        finish();
        // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so a document still
        // loading is never opened after the screen is gone.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (splashTimer != null) {
            splashTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
