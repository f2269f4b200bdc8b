/*
 * Extracts a ZIP or RAR archive named by the launching intent into the app's cache folder, then
 * lists the extracted files in a FileListFragment. onCreate applies the saved language, sets up
 * the toolbar, reads EXTRA_PATH and EXTRA_FILENAME, checks free storage and starts ZipExtractTask
 * or RarExtractTask. Each task shows the shared progressDialog and extracts off the main thread.
 * In onPostExecute it either calls showFolder or, when nothing was extracted, hands the archive to
 * another app (action "a") or shows the finish dialog. The static pathStack records the folders
 * opened, and the flags cancelled, backPressed and finishOnResume carry state between dialogs,
 * tasks and lifecycle callbacks.
 */
package com.sysafen.document.viewer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.rarlab.unrar.Unrar;
import com.romainpiel.shimmer.Shimmer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import unnamed.ActivityFileExtractBinding;
import unnamed.AdHandle;
import unnamed.AppAdLoader;
import unnamed.ContentFileExtractBinding;
import unnamed.DialogErrorOpenBinding;
import unnamed.DocumentUtils;
import unnamed.FileListFragment;
import unnamed.LocaleHelper;

public class FileExtractActivity extends AppCompatActivity {

    /**
     * Set in onCreate only when both EXTRA_PATH and EXTRA_FILENAME are present; both tasks and the
     * action "a" hand-off read it.
     */
    public File archiveFile; //壓縮檔
    public String extractPath = ""; // 解壓縮的路徑
    /**
     * Static list of folder paths, newest last; showFolder pushes the extraction root and the
     * toolbar's up button pops entries to move back a level.
     */
    public static ArrayList < String > pathStack; //頁面路徑
    /**
     * Shared by both tasks: each onPreExecute replaces it, and ZipExtractTask updates its
     * percentage while entries are written.
     */
    public ProgressDialog progressDialog;
    /**
     * Set after the archive is handed to another app, so onResume finishes this activity when the
     * user returns.
     */
    public Boolean finishOnResume = false;
    public AdHandle adController;
    public String fileName = ""; //檔案名
    /**
     * Set by the progress dialog's dismiss listener; the extraction loops read it to stop early
     * and report failure.
     */
    public Boolean cancelled = false;
    public int progress = 0;
    public String action;
    /**
     * Set by onBackPressed when storage permission is missing, so a pending onPostExecute returns
     * without touching the UI.
     */
    public Boolean backPressed = false;
    public AsyncTask < Integer, Integer, Boolean > rarTask;
    public AsyncTask < Integer, Integer, Boolean > zipTask;

    public LottieAnimationView loadingView;
    public TextView messageView;

    public ActivityFileExtractBinding binding;
    public boolean ready = true;

    /**
     * From Android M on, switches the status bar to dark icons over a white background; on older
     * versions it does nothing.
     */
    public static void setLightStatusBar(View view, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While DocumentUtils.isLoading is set, the navigation bar is hidden in sticky immersive
        // mode.
        if (DocumentUtils.isLoading) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        /*** Language */
        String languageToLoad = LocaleHelper.getLanguage(this); // your language
        // The chosen language is pushed into the resource configuration before the layout is
        // inflated, so strings loaded from now on use it.
        Locale locale = new Locale(languageToLoad);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(locale);
        } else {
            conf.locale = locale;
        }
        res.updateConfiguration(conf, dm);
        /*** Layout */
        binding = ActivityFileExtractBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        /*** ToolBar */
        Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);
        // From Android O the navigation bar gets the bottom_navigation color with dark icons, plus
        // the light status bar. From Lollipop up to O only the status bar is recolored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom_navigation));
            toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            setLightStatusBar(toolbar, this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark)); //status bar or the time bar at the top
        }
        /*** Title */
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("EXTRA_FILENAME")) {
                fileName = getIntent().getExtras().getString("EXTRA_FILENAME");
            }
        }
        // The action string decides the flow later: "a" means a failed extraction forwards the
        // archive to another app, and back does not go to HomeActivity.
        action = getIntent().getAction();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(fileName);
        actionBar.setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With more than one path recorded, up moves one folder back inside the archive;
                // otherwise it behaves like the system back button.
                if (pathStack.size() > 1) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!isFinishing() && !isDestroyed()) {
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    Fragment fragment = new FileListFragment();
                                    Bundle bundle = new Bundle();
                                    // Pops the current folder, then opens the folder now on top.
                                    // For example, [root, root/docs] becomes [root], and root is
                                    // shown.
                                    pathStack.remove(pathStack.size() - 1);
                                    bundle.putString("PATH", pathStack.get(pathStack.size() - 1));
                                    fragment.setArguments(bundle);
                                    transaction.replace(R.id.fragment, fragment);
                                    transaction.commit();
                                }
                            } catch (Exception ignore) {}
                        }
                    });
                } else {
                    onBackPressed();
                }
            }
        });

        ContentFileExtractBinding contentBinding = binding.content;
        // 其他 View 初始化
        loadingView = contentBinding.lottieView;
        messageView = contentBinding.messageText;
        // Extraction always targets the app's cache folder; each task empties it before writing.
        extractPath = DocumentUtils.getCacheFolder(this);
        pathStack = new ArrayList < > ();
        //取得參數filename & path
        Intent intent = getIntent();
        // archiveFile is assigned only when both extras exist, and the title is set again from
        // EXTRA_FILENAME here.
        if (intent.hasExtra("EXTRA_PATH") && intent.hasExtra("EXTRA_FILENAME")) {
            Bundle bundle = getIntent().getExtras();
            if (!bundle.getString("EXTRA_PATH").equals(null)) {
                archiveFile = new File(getIntent().getStringExtra("EXTRA_PATH"));
            }

            if (!bundle.getString("EXTRA_FILENAME").equals(null)) {
                actionBar.setTitle(getIntent().getStringExtra("EXTRA_FILENAME"));
            }
        }

        // Both sizes are in whole megabytes, and extraction starts only if free space exceeds
        // twice the archive. A 300 MB archive needs over 600 MB free; a 500 KB archive rounds down
        // to 0 MB, so any free megabyte passes.
        long archiveFileSize = archiveFile.length() / 1024 / 1024; //檔案大小 mb
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath()); //剩餘空間
        long freeSpace = (long) statFs.getBlockSize() * statFs.getAvailableBlocks() / 1024 / 1024; //剩餘空間
        if (freeSpace > archiveFileSize * 2) {
            //如果檔案格式是zip
            if (DocumentUtils.getFileExtension(archiveFile.getName()).toLowerCase().equals("zip")) {
                zipTask = new ZipExtractTask().execute();
            } else if (DocumentUtils.getFileExtension(archiveFile.getName()).toLowerCase().equals("rar")) {
                rarTask = new RarExtractTask().execute();
            } else {
                Toast.makeText(this, getString(R.string.no_valid_file_format), Toast.LENGTH_SHORT).show();
            }
        } else {
            //記憶體不夠
            showOutOfMemoryDialog();
        }
    }

    /**
     * Extracts a RAR archive through the native Unrar.extract call in one step. It therefore
     * reports no intermediate progress, and cancelling is only seen after the call returns.
     */
    public class RarExtractTask extends AsyncTask < Integer, Integer, Boolean > {
        public String password = "";
        public Boolean hasWarning = false;

        @Override
        public Boolean doInBackground(Integer...params) {
            DocumentUtils.cleanFolder(getApplicationContext(), extractPath);
            createDirectories();
            try {
                // The password is always the empty string set in the field above.
                int extractResult = Unrar.extract(archiveFile.toString(), extractPath, password);
                // A result of 11 sets hasWarning, but the next check still treats it as a failure
                // because it is nonzero.
                if (extractResult == 11) {
                    hasWarning = true;
                }
                if (extractResult != 0) {
                    return false;
                } else {
                    if (cancelled) {
                        return false;
                    }
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(FileExtractActivity.this);
            progressDialog.setMessage(getString(R.string.unzip));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // Any dismissal marks the work as cancelled. That includes the dismiss in
            // onPostExecute, which runs after doInBackground has already returned.
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    cancelled = true;
                    cancel(true);
                }
            });
            // Cancel dismisses the dialog, which fires the listener above, clears rarTask so
            // onBackPressed skips it, then runs the back logic.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.sys_button_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    progressDialog.dismiss();
                    rarTask = null;
                    onBackPressed();
                }
            });
            progressDialog.show();
        }

        @Override
        public void onProgressUpdate(Integer...values) {}

        @Override
        public void onPostExecute(Boolean result) {
            // Skips all UI work once back was pressed without storage permission.
            if (backPressed) return;
            if (progressDialog.isShowing()) {
                progressDialog.setProgress(100);
                progressDialog.dismiss();
            }
            File f = new File(extractPath);
            File files[] = f.listFiles();
            // Given the operator order, this branch runs when extraction failed and the folder
            // cannot be listed, or when the folder is empty. A failed run that still left files
            // behind shows them through showFolder.
            if ((!result && files == null) || files.length == 0) {
                // For action "a", the archive is handed to another app through FileProvider under
                // packageName + ".provider". finishOnResume then closes this activity when the
                // user comes back; when no app can handle the intent, the error dialog closes it.
                if (action.equals("a")) {
                    try {
                        String archiveFilePath = archiveFile.toString();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String packageName = getApplicationContext().getPackageName();
                        File file = new File(archiveFilePath);
                        Uri uri = FileProvider.getUriForFile(FileExtractActivity.this, packageName + ".provider", file);
                        String type = "application/x-rar-compressed";
                        intent.setDataAndType(uri, type);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Unlike the ZIP branch, write access to the URI is granted as well as
                        // read access.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showFinishDialog();
                    }
                    finishOnResume = true;
                } else{
                    showFinishDialog();
                }
                // The ad placeholder is hidden because no folder, and so no ad, will be shown.
                binding.content.shimmerLayout.setVisibility(View.GONE);
            } else{
                showFolder();
            }
        }
    }

    /**
     * Streams a ZIP archive entry by entry with ZipInputStream, creating folders as needed and
     * writing each file into extractPath. Percentage progress comes from the entry count.
     */
    public class ZipExtractTask extends AsyncTask < Integer, Integer, Boolean > {
        @Override
        public Boolean doInBackground(Integer... v) {
            DocumentUtils.cleanFolder(getApplicationContext(), extractPath);
            createDirectories();

            FileInputStream is;
            ZipInputStream zis = null;

            try {
                is = new FileInputStream(archiveFile.toString());
                zis = new ZipInputStream(new BufferedInputStream(is));
                ZipEntry ze;
                byte[] buffer = new byte[1024];
                int count;

                // A separate ZipFile is opened only to count entries for the percentage, then
                // closed before the streaming loop uses them.
                ZipFile zipFile = new ZipFile(archiveFile.toString());
                int entriesCount = zipFile.size();
                zipFile.close();
                int entriesCurrent = 0;
                while ((ze = zis.getNextEntry()) != null) {
                    // The dismiss listener's flag is checked before each entry; a break here still
                    // reaches the check after the loop, which returns false.
                    if (cancelled) break;

                    //Zip Slip 攻擊
                    final File destFile = new File(extractPath, ze.getName());
                    // Refuses any entry whose resolved path leaves the extraction folder, and
                    // aborts the whole archive. "../x.txt" resolves outside and returns false.
                    // Adding the separator also rejects a sibling such as ".../cache2" that merely
                    // shares the prefix ".../cache".
                    final String destDirPath = new File(extractPath).getCanonicalPath();
                    final String destFilePath = destFile.getCanonicalPath();
                    if (!destFilePath.equals(destDirPath) && !destFilePath.startsWith(destDirPath + File.separator)) {
                        return false;
                    }

                    // Integer percentage of entries already done; 3 of 12 entries gives 25.
                    progressDialog.setProgress(entriesCurrent * 100 / entriesCount);

                    if (ze.isDirectory()) {
                        ensureDirectory(extractPath, ze.getName());
                    } else {
                        //如果zip中有資料夾  可以運作
                        File entryFile = new File(ze.getName()); //得到目的地目錄
                        File targetFile;

                        //若有資料夾則不建立
                        //判斷此檔案是否存在，不存在則建立
                        targetFile = new File(extractPath + File.separator + entryFile);
                        // Missing parent folders are created first, because a file entry can come
                        // before, or without, an entry for its folder.
                        File parentFile = new File(targetFile.getParent()); //取得上一層路徑，有無存在

                        if (!parentFile.exists()) { //如果不存在parentFile  以防資料夾有資料夾的狀況 parentfile必定不見
                            new File(targetFile.getParent()).mkdirs();
                        }

                        // destFile and targetFile resolve to the same path, so the file goes where
                        // the check above validated it.
                        FileOutputStream fileOutputStream = new FileOutputStream(destFile);

                        // Copies in 1 KB chunks until the entry ends. The stream is closed in
                        // finally even when a read or write throws.
                        try {
                            while ((count = zis.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, count);
                                // Stops copying mid-entry once the task is cancelled; the outer
                                // loop then breaks after this entry.
                                if (isCancelled()) break;
                            }
                            zis.closeEntry();
                        } finally {
                            fileOutputStream.close();
                        }
                    }
                    entriesCurrent++;
                    if (isCancelled()) break;
                }
                zis.close();
                if (cancelled) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return false;
            } finally {
                // Also closes the archive when an entry is refused or a read or write fails.
                try {
                    if (zis != null) zis.close();
                } catch (IOException ignore) {}
            }
            return true;
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(FileExtractActivity.this);
            progressDialog.setMessage(getString(R.string.unzip));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // Unlike the RAR dialog, this one uses the horizontal style so the percentage from
            // doInBackground is visible.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    cancelled = true;
                    cancel(true);
                }
            });
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.sys_button_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    progressDialog.dismiss();
                    zipTask = null;
                    onBackPressed();
                }
            });
            progressDialog.show();
        }

        @Override
        public void onProgressUpdate(Integer...v) {}

        @Override
        public void onPostExecute(Boolean result) {
            // Same outcome logic as the RAR task: an early return after a permission-less back,
            // otherwise the folder or the failure handling.
            if (backPressed) return;
            if (progressDialog.isShowing()) {
                progressDialog.setProgress(100);
                progressDialog.dismiss();
            }
            File f = new File(extractPath);
            File files[] = f.listFiles();
            if ((!result && files == null) || files.length == 0) {
                // For action "a", the archive is passed on as application/zip, readable by the
                // receiving app. This activity then finishes on the next resume.
                if (action.equals("a")) {
                    try {
                        String archiveFilePath = archiveFile.toString();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String packageName = getApplicationContext().getPackageName();
                        File file = new File(archiveFilePath);
                        Uri uri = FileProvider.getUriForFile(FileExtractActivity.this, packageName + ".provider", file);
                        String type = "application/zip";
                        intent.setDataAndType(uri, type);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showFinishDialog();
                    }
                    finishOnResume = true;
                } else{
                    showFinishDialog();
                }
                binding.content.shimmerLayout.setVisibility(View.GONE);
            } else{
                showFolder();
            }
        }
    }

    /**
     * Joins the two strings exactly as given, with no separator added, and creates the folder with
     * any missing parents when it is not already a directory.
     */
    public final void ensureDirectory(final String extractPath, final String fileName) {
        File directory = new File(extractPath + fileName);
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
    }

    @Override
    public void onBackPressed() {
        // Both running tasks are cancelled first, so their onPostExecute does not run after the
        // user leaves.
        if (zipTask != null) {
            zipTask.cancel(true);
        }
        if (rarTask != null) {
            rarTask.cancel(true);
        }
        // Without storage permission, backPressed blocks any pending result handling and the
        // default back behavior follows. With permission and action "a", the default back behavior
        // also runs.
        if (!hasStoragePermission()) {
            backPressed = true;
        } else {
            // With permission and an action other than "a", the user is sent to HomeActivity with
            // startMode set to "START", and this activity finishes.
            if (!action.equals("a")) {
                DocumentUtils.startMode = "START";
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // adController stays null until loadAd runs from showFolder.
        if (adController != null) adController.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume the ad first, then close the screen if the archive was handed off before this
        // resume.
        if (adController != null) adController.resume();

        if (finishOnResume) {
            finish();
        }
    }

    /**
     * Starts the shimmer on the placeholder layout and passes it to AppAdLoader with the ad
     * container. The returned handle drives pause and resume.
     */
    public void loadAd() {
        Shimmer shimmer = new Shimmer();
        shimmer.start(binding.content.shimmerLayout);
        adController = AppAdLoader.loadAd(this, binding.content.shimmerLayout, binding.content.adContainer, shimmer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each folder is created with mkdir, one level only, so its parent must already exist.
     * extractPath holds the same cache folder path as long as it keeps its value from onCreate.
     */
    public void createDirectories() {
        File file1 = new File(DocumentUtils.getCacheFolder(this));
        if (!file1.exists()) {
            file1.mkdir();
        }
        File file = new File(extractPath);
        if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * On Android R and later this requires all-files access; earlier versions check the
     * WRITE_EXTERNAL_STORAGE grant.
     */
    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED;
        }
    }

    public final void showFolder() {
        // Posting runs the fragment swap after the current callback returns. The finishing and
        // destroyed check avoids committing a transaction on a closing activity, and any exception
        // is dropped.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isFinishing() && !isDestroyed()) {
                        // The interstitial is requested before the folder fragment replaces the
                        // content.
                        AppAdLoader.showInterstitial(FileExtractActivity.this);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        Fragment fragment = new FileListFragment();
                        Bundle bundle = new Bundle();
                        // The extraction root becomes the bottom of the stack, so up from here
                        // falls back to onBackPressed.
                        pathStack.add(extractPath);
                        bundle.putString("PATH", extractPath);
                        fragment.setArguments(bundle);
                        transaction.replace(R.id.fragment, fragment);
                        transaction.commit();
                        loadAd();
                    }
                } catch (Exception ignore) {}
            }
        });
    }

    /**
     * Shows the error layout with its default texts. The dialog cannot be cancelled, and its OK
     * button is the only way out; it also finishes the activity.
     */
    public void showFinishDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FileExtractActivity.this);
        DialogErrorOpenBinding errorDialogBinding = DialogErrorOpenBinding.inflate(LayoutInflater.from(this), null, false);
        builder.setView(errorDialogBinding.getRoot());
        builder.setCancelable(false);    //点击对话框以外的区域是否让对话框消失
        //设置对话框显示

        RelativeLayout dismissButton = errorDialogBinding.okButton;

        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);    //点击对话框以外的区域是否让对话框消失
        dialog.setCanceledOnTouchOutside(false);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按钮事件
                dialog.dismiss();
                finish();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog1) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Skipped when the activity is already finishing, for example after a hand-off that ended
        // in ActivityNotFoundException.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shown when free space is too small. Unlike the finish dialog it sets the error title and
     * out-of-memory message and can be closed by touching outside. Either way out finishes the
     * activity.
     */
    public final void showOutOfMemoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FileExtractActivity.this);
        DialogErrorOpenBinding errorDialogBinding = DialogErrorOpenBinding.inflate(LayoutInflater.from(this), null, false);
        builder.setView(errorDialogBinding.getRoot());
        //设置对话框显示
        RelativeLayout dismissButton = errorDialogBinding.okButton;
        TextView titleView = errorDialogBinding.titleView;
        TextView messageText = errorDialogBinding.messageView;
        titleView.setText(getString(R.string.error));
        messageText.setText(getString(R.string.out_of_memory));
        final AlertDialog dialog = builder.create();
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按钮事件
                dialog.dismiss();
                finish();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog1) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
