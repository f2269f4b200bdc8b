/*
 * Shows one office document (word-processing, plain text, spreadsheet, presentation, CSV or HTML)
 * inside a DocumentReader and serves as that reader's ViewerHost. onCreate reads the "filepath"
 * extra, builds the toolbar, search view and zoom scroll bar, and posts a load step that first
 * converts CSV or HTML files and then calls reloadFile, which adds a page view matched to the
 * extension and opens the file. ViewerHost callbacks such as openFileFinish, onPageShown, setZoom
 * and handleEvent then set menu visibility, the page counter, the saved page, the thumbnail strip,
 * zoom and search. The menu prints, exports to PDF, reopens the file for rotation in another
 * activity and shares it. Anonymous and inner classes reach shared state such as filePath, zoom,
 * the page bitmap and lastPage through the static accessors.
 */
package com.sysafen.document.viewer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevan.simplesearchview.SimpleSearchViewNew;
import com.sysafen.document.viewer.rotatedocument.FullScreenDOCandPPTActivity;
import com.sysafen.document.viewer.support.CenterLayout;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.io.File;
import java.util.List;
import java.util.Locale;

import unnamed.ThumbnailPaths;
import unnamed.PptPageView;
import unnamed.PagedDocument;
import unnamed.DocumentUtils;
import unnamed.DialogErrorOpenBinding;
import unnamed.ThumbnailAdapter;
import unnamed.DocumentReader;
import unnamed.ExcelPageView;
import unnamed.FileNameUtil;
import unnamed.ThumbnailGenerator;
import unnamed.DialogWarningMsgBinding;
import unnamed.PageUtils;
import unnamed.SearchController;
import unnamed.DpUtil;
import unnamed.ToastHelper;
import unnamed.CsvToSheetConverter;
import unnamed.ViewerLayoutBinding;
import unnamed.ThumbnailPanel;
import unnamed.ZoomMappingListener;
import unnamed.DocumentExporter;
import unnamed.ViewerHost;
import unnamed.ActivityOfficeReadBinding;
import unnamed.SheetDocument;
import unnamed.WordPageView;
import unnamed.LocaleHelper;
import unnamed.PageSelectCallback;
import unnamed.AdHandle;
import unnamed.ScrollBarView;
import unnamed.DocumentPageView;
import unnamed.HtmlToTextConverter;
import unnamed.PageCallback;
import unnamed.Translator;
import unnamed.AppAdLoader;
import unnamed.FileOpenHelper;
import unnamed.DocumentModel;

public class OfficeReadActivity extends AppCompatActivity implements ViewerHost {
    /**
     * Converts pixels to density-independent pixels by dividing by the display density; for
     * example, 30 px at density 2.0 gives 15 dp. A null context yields 0.
     */
    public static float pxToDp(Context ctx, float px) {
        if (ctx == null) return 0.0f;
        // Get the screen's density scale
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return px / scale;
    }

    public ActivityOfficeReadBinding binding;
    public String fileName = "";
    public LinearLayout ll_main_frame, loading_layout_rr;
    public LinearLayout bottom_layout;
    public ImageView rotateButton, fullScreenButton;
    public ThumbnailPanel thumbnailPage;
    public DocumentReader documentView;
    public FileOpenHelper fileOpenHelper;
    public ScrollBarView zoomMapView;
    public Intent intent;
    public LinearLayout ll_layout;
    public AdHandle adController;
    public TextView pageCountText;
    public String filePath, sendPath;
    public DocumentPageView pageView;
    public long touchStartTime;
    public float touchStartX;
    public float touchStartY;
    /**
     * The first changeZoom call only clears this flag and returns, so the zoom applied while
     * opening never changes the fullscreen icon.
     */
    public boolean firstZoomChange = true;
    public boolean isFullScreen = false;
    public int docType = -1;
    /**
     * Starts as the page saved for this file by LocaleHelper. onPageShown compares the document's
     * page total against it to decide whether to call checkPageLimit.
     */
    public int count = 0;
    /**
     * Once checkPageLimit sets this, onPageShown stops calling checkPageLimit for the rest of the
     * activity's life.
     */
    public boolean stopPage = false;
    /**
     * Both are filled by onPageShown. setupThumbnailList hands them to the ThumbnailAdapter, so
     * the strip starts at the last page shown.
     */
    public int pageCount = 1, lastPage = 1;
    public boolean allowed = true;
    public Object backColor = Color.parseColor("#e6e6e6");
    public boolean isTap;
    public String fileType;
    public boolean fitWidth;
    /**
     * The single bitmap the page callback reuses. It is replaced, and the old one recycled,
     * whenever the requested size changes.
     */
    public Bitmap page;
    public MenuItem shareItem, rotateIcon;
    public boolean isOpened = false;
    /**
     * Set both by the scroll bar mapping and by setZoom. The rotate menu item passes it to the
     * rotation activity as "tempVal".
     */
    public float zoom;
    public View separatorView;
    public MenuItem openWithItem, searchMenu, printMenu, convertToPdf;
    public RelativeLayout rootView;
    public RelativeLayout loadingThumb;
    public boolean firstShow = true;
    public SimpleSearchViewNew searchView;

    @Override
    public boolean isPasswordProtected() {
        return false;
    }

    /**
     * On API 23 and above, ORs the light-status-bar flag into the view's existing flags, so other
     * UI flags are kept, and paints the status bar white. Older versions are left unchanged.
     */
    public static void setLightStatusBar(@NonNull View view, Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    public File getStorageDir() {
        File externalFilesDir = getExternalFilesDir(null);
        if (externalFilesDir != null) {
            return externalFilesDir;
        }
        return getFilesDir();
    }

    /**
     * Euclidean distance between two touch points, converted to dp so that the 15-unit tap
     * threshold in onPageTouch is independent of screen density. For example, (0,0) to (30,40) is
     * 50 px, which is 25 dp at density 2, so the touch no longer counts as a tap.
     */
    public final float distanceBetween(float aX, float aY, float bX, float bY) {
        float dx = aX - bX;
        float dy = aY - bY;
        double distancePx = Math.sqrt(dx * dx + dy * dy);
        return pxToDp(this, (float) distancePx);
    }

    /**
     * These fixed answers tell the reader which features this host offers: scrolling, search,
     * toolbar, scrollbar and page indicator are on, while editing and passwords are off.
     */
    @Override
    public boolean canScroll() {
        return true;
    }

    @Override
    public boolean canSearch() {
        return true;
    }

    @Override
    public void completeLayout() {
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public boolean hasPasswordEnabled() {
        return false;
    }

    @Override
    public byte getScrollMode() {
        return 0;
    }

    @Override
    public boolean hasScrollbar() {
        return true;
    }

    @Override
    public boolean hasPageIndicator() {
        return true;
    }

    @Override
    public boolean isFileEditable() {
        return false;
    }

    /**
     * Must run before onCreateOptionsMenu, which attaches the search menu item to searchView.
     * onBackPressed and onPageTouch also read searchView.
     */
    public final void setUpSearchView() {
        searchView = binding.searchView;
        searchView.setBackIconColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, null));
        searchView.setOnQueryTextListener(new QueryTextListener());
        searchView.setOnSearchViewListener(new SearchViewListener());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.other_app_file_opener) {
            openWithOtherApp();
            return true;
        }
        if (item.getItemId() == R.id.print_file) {

            // Both print and PDF export hand the reader's current view and the working file path
            // to DocumentExporter.Task. Only the mode string differs.
            View content = documentView.getView();
            new DocumentExporter.Task(this, this,
                    filePath, content, "print").execute();


            return true;
        }


        if (item.getItemId() == R.id.convert_topdf_file) {
            // The PDF target is a fixed folder plus the source name without its extension. For
            // example, "report.docx" becomes "report.pdf". getFileNameWithoutExtension returns ""
            // for a missing file, which would leave just ".pdf".
            String merge_path = "/storage/emulated/0/Document Viewer/";
            String path = merge_path + getFileNameWithoutExtension(new File(filePath)) + ".pdf";
            File f = new File(path);
            // Exports immediately when no PDF of that name exists. Otherwise a warning dialog lets
            // the user confirm overwriting (yes exports again through the static accessors) or
            // cancel (no only dismisses).
            if (!f.exists()) {

                View content = documentView.getView();
                new DocumentExporter.Task(this, this,
                        filePath, content, "pdf").execute();

            } else {

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(OfficeReadActivity.this);

                DialogWarningMsgBinding mainDialogBinding = DialogWarningMsgBinding.inflate(LayoutInflater.from(OfficeReadActivity.this), null, false);
                builder.setView(mainDialogBinding.getRoot());
                TextView title = mainDialogBinding.txtTitle;
                TextView description = mainDialogBinding.txtDialogTitle;
                title.setText(getString(R.string.warning));
                description.setText(getString(R.string.merge_file_already_exits_message));

                RelativeLayout yes = mainDialogBinding.btnAction;
                RelativeLayout no = mainDialogBinding.btnNo;

                no.setVisibility(View.VISIBLE);


                final androidx.appcompat.app.AlertDialog alertExitDialog = builder.create();

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertExitDialog.dismiss();

                        View content = getDocumentView(OfficeReadActivity.this).getView();
                        new DocumentExporter.Task(OfficeReadActivity.this, OfficeReadActivity.this,
                                getFilePath(OfficeReadActivity.this), content, "pdf").execute();

                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertExitDialog.dismiss();
                    }
                });


                alertExitDialog.setCanceledOnTouchOutside(true);
                alertExitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertExitDialog.show();
            }


            return true;
        }

        if (item.getItemId() == R.id.rotate_file) {

            // Rotation is handled by a separate activity, which receives the file path and the
            // current zoom so it can open at the same scale.
            Intent ix = new Intent(this, FullScreenDOCandPPTActivity.class);
            ix.putExtra("filepath", filePath);
            ix.putExtra("tempVal", zoom);
            startActivity(ix);

            return true;
        }

        if (item.getItemId() == R.id.share_file) {

            // Shares sendPath, the path received in the intent, rather than filePath. Once a CSV
            // or HTML file has been converted, filePath points to the converted copy, while
            // sendPath still names the file the user opened. getUriForFile throws
            // IllegalArgumentException for a file outside the provider's configured paths.
            Uri path = FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName() + ".provider",
                    new File(sendPath));

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, path);
            shareIntent.setType("*/*");
            Intent ix = Intent.createChooser(shareIntent, "Share File");

            // Every package that resolves the send intent is granted read and write access to the
            // URI before the chooser starts.
            List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                this.grantUriPermission(packageName, path, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            startActivity(ix);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Picks the page view from the lowercased path suffix. Word and text suffixes give docType 0
     * with WordPageView, spreadsheet suffixes give 1 with ExcelPageView, presentation suffixes
     * give 2 with PptPageView, and every other suffix falls back to 0 with WordPageView. For
     * example, "Deck.PPTX" becomes "deck.pptx", which gives 2. The suffix is matched without a
     * dot, so any name ending in "doc" counts.
     */
    public final void createDocumentPage() {
        String lwr = filePath.toLowerCase();
        if (lwr.endsWith("doc") || lwr.endsWith("docx") || lwr.endsWith("txt") || lwr.endsWith("dot") || lwr.endsWith("dotx") || lwr.endsWith("dotm")) {
            this.docType = 0;
            this.pageView = new WordPageView(getApplicationContext(), this.documentView);
        } else if (lwr.endsWith("xls") || lwr.endsWith("xlsx") || lwr.endsWith("xlt") || lwr.endsWith("xltx") || lwr.endsWith("xltm") || lwr.endsWith("xlsm")) {
            this.docType = 1;
            this.pageView = new ExcelPageView(getApplicationContext(), this.documentView);
        } else if (!lwr.endsWith("ppt") && !lwr.endsWith("pptx") && !lwr.endsWith("pot") && !lwr.endsWith("pptm") && !lwr.endsWith("potx") && !lwr.endsWith("potm")) {
            this.docType = 0;
            this.pageView = new WordPageView(getApplicationContext(), this.documentView);
        } else {
            this.docType = 2;
            this.pageView = new PptPageView(getApplicationContext(), this.documentView);
        }
        // Each call adds another page view to the frame, so reloadFile adds one per load.
        this.ll_main_frame.addView(this.pageView);
    }


    public final boolean isRemoteFile() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back is consumed in this order: an open search closes first, then fullscreen is left,
        // and only after that does navigation happen. Each earlier step stops the later ones.
        if (searchView.isShown()) {
            searchView.closeSearch();
        } else if (isRemoteFile()) {
            showThumbnails(false);
            onSearchFinished();
        } else {
            // In fullscreen, back only leaves fullscreen through the reader option and returns, so
            // the activity stays open.
            Object fullScreenOption = documentView.getOption(DocumentReader.OPTION_FULL_SCREEN, null);
            if (fullScreenOption != null && (Boolean) fullScreenOption) {
                onFullscreenChanged(false);
                documentView.setOption(DocumentReader.OPTION_EXIT_FULL_SCREEN, null);
                return;
            }
            if (documentView.getController() != null)
                documentView.getController().stop();

            if (documentView != null && documentView.isClosed())
                System.exit(0);

            else {
                // Launches with action "a" go straight back to the caller. Otherwise, back returns
                // to HomeActivity only when a file was opened and storage access is held.
                // DocumentUtils.startMode is set before HomeActivity starts.
                if ("a".equals(intent.getAction())) {
                    super.onBackPressed();

                } else {
                    // isOpened is true between openFileFinish and onDocumentClosed. Only then, and
                    // only with storage access, does back restart HomeActivity and finish this
                    // activity instead of popping the stack.
                    if (isOpened) {
                        if (hasStoragePermission()) {
                            DocumentUtils.startMode = "START";
                            startActivity(new Intent(OfficeReadActivity.this, HomeActivity.class));
                            finish();

                        } else {
                            super.onBackPressed();
                        }
                    } else {
                        super.onBackPressed();
                    }

                }
            }
        }
    }

    /**
     * On Android 11 and above, storage access means all-files access. On earlier versions it means
     * a granted WRITE_EXTERNAL_STORAGE permission.
     */
    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return writePermission == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // While DocumentUtils.isLoading is set, the navigation bar is hidden in immersive mode.
        if (DocumentUtils.isLoading) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // The saved language is applied to the resources before the layout is inflated, so strings
        // inflated afterwards use it. Moving this below inflate would show the system language.
        String language = LocaleHelper.getLanguage(this);
        Locale locale = new Locale(language);
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();

        // Uses setLocale on API 17 and above, and the older locale field below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }

        res.updateConfiguration(config, dm);
        this.binding = ActivityOfficeReadBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        Toolbar toolbar = this.binding.toolbar;
        setSupportActionBar(toolbar);
        intent = getIntent();
        AppAdLoader.init(this);


        // On API 26 and above, the navigation and status bars are made light. On API 21 to 25, the
        // status bar takes the dark primary colour and draws its own background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Window window = this.getWindow();
            window.setNavigationBarColor(this.getResources().getColor(R.color.bottom_navigation));

            toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            setLightStatusBar(toolbar, this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        setUpSearchView();
        fullScreenButton = this.binding.viewer.imgScreenMode;
        fullScreenButton.setVisibility(View.INVISIBLE);
        // Toggles isFullScreen and swaps the icon to match before notifying onFullscreenChanged.
        // This class leaves that hook empty.
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFullScreen) {
                    isFullScreen = false;
                    getFullscreenButton(OfficeReadActivity.this).setImageResource(R.drawable.ic_fullscreen_24dp);
                } else {
                    isFullScreen = true;
                    getFullscreenButton(OfficeReadActivity.this).setImageResource(R.drawable.ic_fullscreen_exit_24dp);
                }
                OfficeReadActivity.this.onFullscreenChanged(OfficeReadActivity.this.isFullScreen);
            }
        });
        this.fileOpenHelper = new FileOpenHelper(this);
        pageCountText = this.binding.viewer.pageCountView;
        loading_layout_rr = this.binding.viewer.rrLoading;
        // The loading layout stays visible until openFileFinish or error hides it.
        loading_layout_rr.setVisibility(View.VISIBLE);
        bottom_layout = this.binding.viewer.llActionLayout;
        rotateButton = this.binding.viewer.imgRoate;
        ll_main_frame = this.binding.viewer.llMainFrame;
        ViewerLayoutBinding viewerLayoutBinding = this.binding.viewer;
        thumbnailRecycler = viewerLayoutBinding.recycleView;
        loadingThumb = viewerLayoutBinding.loadingThumb;
        LinearLayout adContainer = viewerLayoutBinding.adContainer;
        LinearLayout layoutAds = viewerLayoutBinding.layoutAds;
        // The zoom scroll bar is created in code rather than in the layout, added to ll_layout,
        // and hides itself after 5000 ms without use.
        this.zoomMapView = new ScrollBarView(this);
        this.ll_layout = this.binding.viewer.llLayout;
        this.ll_layout.addView(this.zoomMapView);
        this.zoomMapView.setAutoHide(true, 5000L);
        // sendPath keeps the original path for sharing, and count takes the page saved under that
        // path. Without the extra, the open-error dialog is shown.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("filepath")) {
            filePath = getIntent().getExtras().getString("filepath");
            sendPath = filePath;
            count = LocaleHelper.getSavedPage(this, this.filePath);
            fileType = DocumentUtils.getExtension(filePath);
        } else {
            showOpenErrorDialog();
        }

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        fileName = FileNameUtil.getFileName(filePath);
        supportActionBar.setTitle(fileName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rootView = this.binding.viewer.rrMain;

        // Spreadsheet and CSV files get a white background. Everything else gets the same grey
        // that getBackgroundColor returns.
        if (DocumentUtils.isSpreadsheet(fileType) || DocumentUtils.isCsv(fileType)) {
            rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        } else
            rootView.setBackgroundColor(Color.parseColor("#e6e6e6"));

        // The reader and its page callback must exist before the posted load step runs, because
        // reloadFile opens the file through documentView.
        this.documentView = new DocumentReader(this);
        this.documentView.setCallback(new PageCallback() {

            @Override
            public void dispose() {
            }

            @Override
            public byte getPixelFormat() {
                return 1;
            }

            @Override
            public void setPixelFormat(byte b) {
            }

            @Override
            public void onPageDrawn(Bitmap bitmap) {
            }

            @Override
            public Bitmap getBitmap(int width, int height) {
                // Returns null for a zero width or height. A bitmap of the same size is reused.
                // Otherwise the old one is recycled and a new ARGB_8888 bitmap is allocated. For
                // example, going from 1080x1920 to 1920x1080 after rotation recycles the old
                // bitmap, so callers must not keep it across a size change.
                if (width == 0 || height == 0) {
                    return null;
                }
                if (getPageBitmap(OfficeReadActivity.this) == null || getPageBitmap(OfficeReadActivity.this).getWidth() != width || getPageBitmap(OfficeReadActivity.this).getHeight() != height) {
                    if (getPageBitmap(OfficeReadActivity.this) != null) {
                        getPageBitmap(OfficeReadActivity.this).recycle();
                    }
                    setPageBitmap(OfficeReadActivity.this, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
                }
                return getPageBitmap(OfficeReadActivity.this);
            }
        });
        // Zoom picked on the scroll bar is stored in zoom, then forwarded to the reader when it
        // exists.
        this.zoomMapView.setMappingView(new ZoomMappingListener() {
            @Override
            public void onMapping(Float f) {
                setZoomScale(OfficeReadActivity.this, f.floatValue());
                DocumentReader reader = getDocumentView(OfficeReadActivity.this);
                if (reader != null) {
                    reader.setOption(DocumentReader.OPTION_ZOOM, f);
                }
            }
        });

        if (DocumentUtils.isSpreadsheet(fileType) || DocumentUtils.isCsv(fileType)) {
            // setPadding takes pixels, so these offsets are 20 px, not 20 dp.
            adContainer.setPadding(0, 20, 0, 0);
        }

        if (DocumentUtils.isPresentation(fileType))
            layoutAds.setPadding(0, 0, 0, 20);
        else
            layoutAds.setPadding(0, 0, 0, 0);

        // Presentations show the thumbnail strip with its loading placeholder and hide the scroll
        // bar. Spreadsheets and CSV files hide both. All other types show only the scroll bar.
        if (DocumentUtils.isPresentation(fileType)) {
            zoomMapView.setVisibility(View.GONE);
            thumbnailRecycler.setVisibility(View.VISIBLE);
            loadingThumb.setVisibility(View.VISIBLE);
        } else if (DocumentUtils.isSpreadsheet(fileType) || DocumentUtils.isCsv(fileType)) {
            zoomMapView.setVisibility(View.GONE);
            thumbnailRecycler.setVisibility(View.GONE);
            loadingThumb.setVisibility(View.GONE);
        } else {
            zoomMapView.setVisibility(View.VISIBLE);
            thumbnailRecycler.setVisibility(View.GONE);
            loadingThumb.setVisibility(View.GONE);

        }

        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of the current orientation. This fixes the orientation
                // from then on instead of following the sensor.
                int screen = getResources().getConfiguration().orientation;
                if (screen == Configuration.ORIENTATION_PORTRAIT) {
                    OfficeReadActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    OfficeReadActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });


        // Loading is posted to the frame so it runs after onCreate returns. CSV and HTML files are
        // first converted to another file. On success, filePath, fileType and the saved page are
        // switched to the converted file before reloading. A missing result shows the error dialog
        // instead.
        ll_main_frame.post(new Runnable() {
            @Override
            public void run() {
                if (DocumentUtils.isCsv(fileType)) {
                    new CsvToSheetConverter().start(OfficeReadActivity.this, new File(getFilePath(OfficeReadActivity.this)),
                            new CsvToSheetConverter.Callback() {
                                @Override
                                public void onFileReady(File localFile) {
                                    if (localFile.exists()) {
                                        setFilePath(OfficeReadActivity.this, localFile.getAbsolutePath());
                                        fileType = DocumentUtils.getExtension(getFilePath(OfficeReadActivity.this));
                                        count = LocaleHelper.getSavedPage(OfficeReadActivity.this, getFilePath(OfficeReadActivity.this));
                                        reloadFileDocument(OfficeReadActivity.this);
                                    } else {
                                        showOpenErrorDialog();
                                    }
                                }
                            });
                } else if (DocumentUtils.isHtml(fileType)) {
                    new HtmlToTextConverter(OfficeReadActivity.this, new File(getFilePath(OfficeReadActivity.this)),
                            new HtmlToTextConverter.Callback() {
                                @Override
                                public void onFileReady(File htmlFile) {
                                    if (htmlFile.exists()) {
                                        setFilePath(OfficeReadActivity.this, htmlFile.getAbsolutePath());
                                        fileType = DocumentUtils.getExtension(getFilePath(OfficeReadActivity.this));
                                        count = LocaleHelper.getSavedPage(OfficeReadActivity.this, getFilePath(OfficeReadActivity.this));
                                        reloadFileDocument(OfficeReadActivity.this);
                                    } else {
                                        showOpenErrorDialog();
                                    }
                                }
                            });
                } else {
                    reloadFileDocument(OfficeReadActivity.this);
                }
            }
        });


        // The shimmer animates the ad placeholder text. The AdHandle returned by the loader is
        // then paused, resumed and destroyed with the activity.
        Shimmer shimmer = new Shimmer();
        shimmer.start((ShimmerTextView) binding.viewer.txtMessageAds);
        this.adController = AppAdLoader.load(this, viewerLayoutBinding.txtMessageAds, viewerLayoutBinding.adViewContainer, shimmer);
    }

    /**
     * These static accessors let the anonymous and inner classes read and write the activity's
     * fields. The setters return the value they store.
     */
    public static DocumentReader getDocumentView(OfficeReadActivity activity) {
        return activity.documentView;
    }

    public static String getFilePath(OfficeReadActivity activity) {
        return activity.filePath;
    }

    public static Bitmap getPageBitmap(OfficeReadActivity activity) {
        return activity.page;
    }

    public static Bitmap setPageBitmap(OfficeReadActivity activity, Bitmap page) {
        activity.page = page;
        return page;
    }


    public static float setZoomScale(OfficeReadActivity activity, float zoom) {
        activity.zoom = zoom;
        return zoom;
    }

    public static void reloadFileDocument(OfficeReadActivity activity) {
        activity.reloadFile();
    }

    public static SearchController findSearchController(OfficeReadActivity activity) {
        return activity.getSearchController();
    }

    public final SearchController getSearchController() {
        return documentView.getSearch();
    }

    public static LinearLayout getContentLayout(OfficeReadActivity activity) {
        return activity.ll_main_frame;
    }

    public static ImageView getFullscreenButton(OfficeReadActivity activity) {
        return activity.fullScreenButton;
    }


    public static String setFilePath(OfficeReadActivity activity, String filePath) {
        activity.filePath = filePath;
        return filePath;
    }

    /**
     * Removes the last dot and everything after it. For example, "a.b.docx" gives "a.b", a name
     * with no dot stays unchanged, and ".bashrc" gives "". A null or missing file yields "", and
     * any exception is printed and also yields "".
     */
    public static String getFileNameWithoutExtension(File file) {
        String name = "";
        if (file != null) {
            try {
                if (file.exists()) {
                    name = file.getName().replaceFirst("[.][^.]+$", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return name;
    }

    @Override
    public Dialog onCreateDialog(int i) {
        // Dialog ids are passed to the reader, which builds the dialog.
        return this.documentView.createDialog(this, i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_jump_page_document_view, menu);

        // openFileFinish later changes these items' visibility, so they stay null until the menu
        // has been created.
        openWithItem = menu.findItem(R.id.other_app_file_opener);
        shareItem = menu.findItem(R.id.share_file);
        rotateIcon = menu.findItem(R.id.rotate_file);
        printMenu = menu.findItem(R.id.print_file);
        searchMenu = menu.findItem(R.id.menu_search_news);
        convertToPdf = menu.findItem(R.id.convert_topdf_file);

        searchView.setMenuItem(searchMenu);
        // Moves the search reveal animation's centre 40 dp to the left of its default point.
        searchView.getRevealAnimationCenter().x -= DpUtil.dpToPx(40, this);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

            // Print and PDF export are offered only on API 19 and above.
            printMenu.setVisible(true);
            convertToPdf.setVisible(true);

        } else {
            printMenu.setVisible(false);
            convertToPdf.setVisible(false);

        }

        return true;
    }

    @Override
    public void onDestroy() {
        releaseResources();
        if (adController != null) {
            adController.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adController != null) {
            adController.pause();
        }
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        int page = 0;
        // Uses the page count of a paged model. A sheet model replaces it with its sheet count,
        // and any other model gives 0, so no restore happens.
        int pageCount = documentView.getModel() instanceof PagedDocument ? ((PagedDocument) documentView.getModel()).getPageCount() : 0;
        if (documentView.getModel() instanceof SheetDocument) {
            pageCount = ((SheetDocument) documentView.getModel()).getSheetCount();
        }
        // DocumentUtils.lastShownPage holds the last index passed to onPageShown. On restart the document
        // returns to that page when it has at least that many pages or sheets and
        // PageUtils.isEmpty returns false for it. With lastShownPage at 0 or below, page stays 0
        // and nothing moves.
        if (pageCount >= DocumentUtils.lastShownPage && !PageUtils.isEmpty("" + DocumentUtils.lastShownPage)) {
            try {
                page = DocumentUtils.lastShownPage;
            } catch (Exception e) {
            }
            if (page > 0 && !PageUtils.isNotLoaded(this.documentView)) {
                // For example, with lastShownPage 4 and a 10-page document that is loaded, the
                // helper reopens page 4. With lastShownPage 12, the count check above skips it.
                this.fileOpenHelper.openAtPage(this.documentView, page);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adController != null) {
            adController.resume();
        }
    }

    public void releaseResources() {
    }

    @Override
    public boolean onPageTouch(View view, MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2, byte b) {
        long touchDuration;
        // Spreadsheets skip tap tracking entirely. A touch only closes an open search and leaves
        // the event unhandled.
        if (isSpreadsheet()) {
            if (searchView.isSearchOpen()) {
                searchView.closeSearch();
            }
            return false;
        }
        switch (b) {
            case 0:
                // Records where and when the touch started, and assumes a tap until movement
                // proves otherwise.
                this.touchStartTime = System.currentTimeMillis();
                this.touchStartX = motionEvent.getX();
                this.touchStartY = motionEvent.getY();
                this.isTap = true;
                return false;
            case 3:
                touchDuration = System.currentTimeMillis() - this.touchStartTime;
                // For example, a start at (100,100) and an end at (110,105) is about 11.2 px, or
                // 5.6 dp at density 2, so it still counts as a tap.
                float distanceBetween = distanceBetween(this.touchStartX, this.touchStartY, motionEvent.getX(), motionEvent.getY());
                if (this.isTap && distanceBetween > 15.0f) {
                    this.isTap = false;
                }
                // A tap under one second with no second event closes an open search and hides the
                // keyboard. Case 3 always reports the event as handled.
                if (touchDuration < 1000 && this.isTap && motionEvent2 == null) {
                    if (this.searchView.isSearchOpen()) {
                        this.searchView.closeSearch();
                        DocumentUtils.hideKeyboard(getContentLayout(this));

                    }
                }

                return true;
            case 7:
                // Movement beyond 15 dp ends the tap. Both this break and any other event code
                // reach the lines below, which clear isTap and report the event as unhandled.
                if (!this.isTap || !(distanceBetween(this.touchStartX, this.touchStartY, motionEvent.getX(), motionEvent.getY()) > 15.0f)) {
                    return false;
                }
                break;
            default:
                break;
        }

        this.isTap = false;
        return false;
    }


    @Override
    public void onFullscreenChanged(boolean isFull) {
    }

    public final void openWithOtherApp() {
        // Saves the reader's position at lastPage through the helper, but only when PageUtils
        // reports the document as loaded.
        if (!PageUtils.isNotLoaded(this.documentView)) {
            this.fileOpenHelper.savePosition(this.documentView, this.lastPage);
        }
    }

    @Override
    public void onPageShown(int index, int pageCount) {

        if (pageCountText != null) {
            // Shows text such as "3 / 10". The counter is made visible again here unless
            // fullscreen is on.
            String texts = index + " / " + pageCount;
            if (!isFullScreen && pageCountText.getVisibility() != View.VISIBLE)
                pageCountText.setVisibility(View.VISIBLE);
            pageCountText.setText(texts);

            // The index is saved per file and in DocumentUtils.lastShownPage, which onRestart reads.
            LocaleHelper.savePage(this, filePath, index);
            DocumentUtils.lastShownPage = index;

            // pageCount receives the page total, not the index. setupThumbnailList passes it to
            // the adapter together with lastPage.
            this.pageCount = pageCount;
            if (this.lastPage != index) {
                this.lastPage = index;
            }
        }

        // Only a total above the saved page count triggers checkPageLimit, and only until stopPage
        // is set.
        if (pageCount > this.count && !stopPage) {
            checkPageLimit();
        }

        // In fullscreen the counter stays hidden, so the page number is shown as an 800 ms toast
        // such as "3/10".
        String pageNumber = index + "/" + pageCount;
        if (isFullScreen)
            ToastHelper.show(OfficeReadActivity.this, pageNumber, 800);

        if (DocumentUtils.isPresentation(fileType)) {
            // Page indices are 1-based and strip positions 0-based, so page 3 scrolls to and
            // selects position 2.
            thumbnailRecycler.scrollToPosition(index - 1);
            // Before the strip is built there is no adapter; setupThumbnailList starts it at
            // lastPage.
            if (thumbnailAdapter != null) thumbnailAdapter.selectPage(index - 1);
        }

    }

    /**
     * Matches the raw path against lowercase suffixes without lowercasing it first. A null or
     * blank path returns false.
     */
    public boolean isSpreadsheet() {
        if (filePath == null)
            return false;

        if (filePath.trim().length() == 0)
            return false;

        return (filePath.endsWith("xls") || filePath.endsWith("xlsx") || filePath.endsWith("xlt") || filePath.endsWith("xltm") || filePath.endsWith("xltx") || filePath.endsWith("xlsm"));
    }

    @Override
    public void onSearchResult(boolean z) {
    }

    @Override
    public void onSearchFinished() {
    }

    @Override
    public Object getBackgroundColor() {
        return backColor;
    }

    @Override
    public boolean hasPageCache() {
        return true;
    }

    @Override
    public String getAppTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public byte getPageListViewMovingPosition() {
        return 0;
    }

    /**
     * The page view must be created before the file is opened. onReloadFinished is an empty hook
     * here.
     */
    public final void reloadFile() {
        createDocumentPage();
        documentView.openFile(filePath);
        onReloadFinished();
    }

    @Override
    public int getPageOffset() {
        return 0;
    }

    @Override
    public void openFileFinish() {

        // isOpened enables the HomeActivity route in onBackPressed. A 1 px grey separator goes
        // above the reader's view, which fills the rest of the frame.
        this.loading_layout_rr.setVisibility(View.GONE);
        this.isOpened = true;
        separatorView = new View(getApplicationContext());
        this.separatorView.setBackgroundColor(Color.parseColor("#e6e6e6"));
        this.ll_main_frame.addView(this.separatorView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        View view = this.documentView.getView();
        this.ll_main_frame.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Spreadsheets and CSV files hide the page counter, the open-with item, print and PDF
        // export, and keep the share item always in the action bar. Other types show the counter
        // and open-with, and show print and PDF only on API 19 and above.
        if (DocumentUtils.isSpreadsheet(fileType) || DocumentUtils.isCsv(fileType)) {

            pageCountText.setVisibility(View.GONE);
            openWithItem.setVisible(false);
            rotateIcon.setVisible(true);
            printMenu.setVisible(false);
            convertToPdf.setVisible(false);

        } else {
            pageCountText.setVisibility(View.VISIBLE);
            openWithItem.setVisible(true);
            rotateIcon.setVisible(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                printMenu.setVisible(true);
                convertToPdf.setVisible(true);

            }
        }

        if (DocumentUtils.isSpreadsheet(fileType) || DocumentUtils.isCsv(fileType)) {

            rotateIcon.setVisible(true);
            shareItem.setVisible(true);
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            printMenu.setVisible(false);
            convertToPdf.setVisible(false);

        } else {
            rotateIcon.setVisible(true);
            shareItem.setVisible(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                printMenu.setVisible(true);
                convertToPdf.setVisible(true);
            }
        }
        searchMenu.setVisible(true);
        rotateIcon.setVisible(true);


        if (isSpreadsheet()) {
            fullScreenButton.setVisibility(View.GONE);
        } else {
            fullScreenButton.setVisibility(View.GONE);
        }
        // The thumbnail strip is built 500 ms later on the main looper, so the adapter receives
        // the pageCount and lastPage set by onPageShown in the meantime.
        if (DocumentUtils.isPresentation(fileType)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupThumbnailList();
                }
            }, 500);

        }

        try {
            // A thumbnail for this file is generated only when none exists at its path yet. Any
            // exception is printed and does not stop the viewer.
            String path = ThumbnailPaths.getThumbnailPath((OfficeReadActivity.this),
                    filePath);
            if (!new File(path).exists()) {
                ThumbnailGenerator thumbgen = new ThumbnailGenerator((OfficeReadActivity.this),
                        filePath, this.documentView.getModel());
                thumbgen.execute("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void error(int i) {

        // On a reader error, the loading indicator and page counter are hidden.
        pageCountText.setVisibility(View.GONE);
        loading_layout_rr.setVisibility(View.GONE);

    }

    @Override
    public void setBusy(boolean z) {
        // The busy flag is ignored, and the window progress indicator is always hidden.
        setProgressBarIndeterminateVisibility(false);
    }

    @Override
    public void onBookmarksChanged(List<Integer> list) {

    }

    @Override
    public boolean onDocumentClosed() {

        // Clearing isOpened sends back navigation straight to the previous screen rather than to
        // HomeActivity.
        pageCountText.setVisibility(View.GONE);
        loading_layout_rr.setVisibility(View.GONE);
        isOpened = false;
        return true;
    }

    @Override
    public boolean handleEvent(int i, Object obj) {

        // The listed codes are acknowledged with no action. One code opens the thumbnail panel,
        // three drive search, and any other code returns false.
        switch (i) {
            case 0:
            case 15:
            case 20:
            case 25:
            case 268435464:
            case 1073741828:
            case 536870913:
            case 536870937:
            case 536870938:
            case 536870939:
            case 536870940:
            case 536870941:
                return true;

            case 536870912:
                try {
                    showThumbnails(true);
                } catch (Exception e3) {
                    documentView.getErrorHandler().getLogger().log(e3);
                }
                return true;

            case 788529152:
                try {
                    // obj must be a String. A cast failure is caught and logged. A blank query, or
                    // one with no match, reports false and shows the not-found toast. Both paths
                    // then fall through to the next-result step, while a logged exception returns
                    // early.
                    String text = ((String) obj).trim();
                    if (text.length() > 0 && documentView.getSearch().search(text)) {
                        onSearchResult(true);
                    } else {
                        onSearchResult(false);
                        Toast.makeText(this, translate("DIALOG_FIND_NOT_FOUND"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e2) {
                    documentView.getErrorHandler().getLogger().log(e2);
                    return true;
                }
                // a finished search continues by moving to the next result
            case 788529153:
                try {
                    documentView.getSearch().next();
                } catch (Exception e) {
                    documentView.getErrorHandler().getLogger().log(e);
                }
                return true;

            case 788529154:
                try {
                    // Unlike the next-result case, a failure here is dropped without logging.
                    documentView.getSearch().previous();
                } catch (Exception e) {
                }
                return true;

            default:
                return false;

        }
    }

    @Override
    public boolean isTouchEnabled() {
        return this.allowed;
    }

    @Override
    public String getEncoding() {
        // Returns the fixed charset name GBK whatever the file.
        return "GBK";
    }

    @Override
    public boolean isMultiPage() {
        return true;
    }

    @Override
    public void setFitWidth(boolean z) {
        this.fitWidth = z;
    }

    /**
     * Keeps zoom in step with the reader's zoom, so rotate passes the latest value.
     */
    @Override
    public void setZoom(float f) {
        this.zoom = f;
        this.zoomMapView.setMapping(f);
    }

    @Override
    public void changePage() {
    }

    @Override
    public void changeZoom() {

        // For example, the first zoom change after opening is ignored. From the second one on, a
        // spreadsheet outside fullscreen switches the button to the exit icon.
        if (this.firstZoomChange) {
            this.firstZoomChange = false;
            return;
        }
        if (!isFullScreen && isSpreadsheet()) {
            fullScreenButton.setImageResource(R.drawable.ic_fullscreen_exit_24dp);

        }

    }

    @Override
    public boolean isFitWidth() {
        return this.fitWidth;
    }

    @Override
    public String translate(String str) {
        return Translator.getInstance().translate(str);
    }

    public void checkPageLimit() {

        // Returns early while the saved page count is 5 or less for a paged model, or 2 or less
        // for a sheet model. Otherwise stopPage is set. For example, a paged document with count 7
        // sets stopPage.
        if (documentView.getModel() instanceof PagedDocument && count <= 5) {
            return;
        }
        if (documentView.getModel() instanceof SheetDocument && count <= 2) {
            return;
        }
        this.stopPage = true;
        if (count > 0) {
            PageUtils.isNotLoaded(this.documentView);
        }
    }


    public RecyclerView thumbnailRecycler;

    public ThumbnailAdapter thumbnailAdapter;

    /**
     * The thumbnail panel is created on first use and inserted at index 0 of the frame. It and
     * pageView are then shown alternately, so pageView must already exist from createDocumentPage.
     */
    public void showThumbnails(boolean val) {
        if (val) {
            if (this.thumbnailPage == null) {
                this.thumbnailPage = new ThumbnailPanel(this, this.documentView);
                this.ll_main_frame.addView(this.thumbnailPage, 0);
            }
            this.thumbnailPage.setVisibility(View.VISIBLE);
            this.pageView.setVisibility(View.GONE);
            return;
        }
        if (this.thumbnailPage != null) {
            this.thumbnailPage.setVisibility(View.GONE);
        }
        this.pageView.setVisibility(View.VISIBLE);
    }

    public void onReloadFinished() {
    }

    /**
     * Both the OK button and cancelling (including a touch outside) dismiss the dialog and then
     * run onBackPressed to leave the viewer.
     */
    public void showOpenErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogErrorOpenBinding errorDialogBinding = DialogErrorOpenBinding.inflate(LayoutInflater.from(this), null, false);
        builder.setView(errorDialogBinding.getRoot());
        RelativeLayout ok = errorDialogBinding.okButton;
        final AlertDialog errorDialog = builder.create();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
                OfficeReadActivity.this.onBackPressed();
            }
        });
        errorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                errorDialog.dismiss();
                OfficeReadActivity.this.onBackPressed();
            }
        });
        errorDialog.setCanceledOnTouchOutside(true);
        errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        errorDialog.show();
    }

    public void setupThumbnailList() {
        // Hides the loading placeholder and attaches a horizontal centred layout, then builds the
        // adapter from the current file, model, page total and last page.
        loadingThumb.setVisibility(View.GONE);
        thumbnailRecycler.setVerticalScrollBarEnabled(true);
        thumbnailRecycler.setItemAnimator(new DefaultItemAnimator());
        thumbnailRecycler.setHasFixedSize(true);

        CenterLayout mLayoutManager = new CenterLayout(this,
                LinearLayoutManager.HORIZONTAL, false);
        thumbnailRecycler.setLayoutManager(mLayoutManager);

        thumbnailAdapter = new ThumbnailAdapter(this, this.filePath,
                this.documentView.getModel(), pageCount, lastPage, new PageSelectListener());

        thumbnailRecycler.setAdapter(thumbnailAdapter);
    }

    /**
     * Only sheet models react to a selected thumbnail, by switching to sheet i. Any other model
     * ignores the selection.
     */
    public class PageSelectListener implements PageSelectCallback {
        @Override
        public void onPageSelected(int i) {
            DocumentModel model = getDocumentView(OfficeReadActivity.this).getModel();
            if (model instanceof SheetDocument) {
                ((SheetDocument) model).selectSheet(i);
            }
        }
    }

    public class QueryTextListener implements SimpleSearchViewNew.OnQueryTextListener {

        @Override
        public boolean onQueryTextChange(String s) {
            // Every text change starts a new search. Without a search controller it returns false,
            // and search exceptions are dropped so typing continues.
            try {
                SearchController searchController = findSearchController(OfficeReadActivity.this);
                if (searchController == null) {
                    PageUtils.isEmpty(s);
                    return false;
                }
                searchController.search(s);
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String s) {
            SearchController searchController = findSearchController(OfficeReadActivity.this);
            if (searchController == null)
                return false;

            try {
                searchController.search(s);
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public boolean onQueryTextCleared() {
            return true;
        }
    }

    public class SearchViewListener implements SimpleSearchViewNew.SearchViewListener {
        @Override
        public void onSearchViewShown() {
        }

        @Override
        public void onSearchViewClosed() {
        }

        @Override
        public void onSearchViewShownAnimation() {

            // Spreadsheets keep the fullscreen button hidden both when search opens and when it
            // closes.
            if (isSpreadsheet()) {
                getFullscreenButton(OfficeReadActivity.this).setVisibility(View.GONE);
            }
        }

        @Override
        public void onSearchViewClosedAnimation() {

            if (isSpreadsheet()) {
                getFullscreenButton(OfficeReadActivity.this).setVisibility(View.GONE);
            }
        }

        /**
         * The previous button: steps back to the previous hit and hides the keyboard. The next
         * button does the same forwards.
         */
        @Override
        public void onPreviousClicked() {

            if (getDocumentView(OfficeReadActivity.this) != null && getDocumentView(OfficeReadActivity.this).getSearch() != null)
                getDocumentView(OfficeReadActivity.this).getSearch().previous();

            DocumentUtils.hideKeyboard(getContentLayout(OfficeReadActivity.this));


        }

        @Override
        public void onNextClicked() {

            // Skips stepping when the reader or its search is absent, but hides the keyboard
            // either way.
            if (getDocumentView(OfficeReadActivity.this) != null && getDocumentView(OfficeReadActivity.this).getSearch() != null)
                getDocumentView(OfficeReadActivity.this).getSearch().next();

            DocumentUtils.hideKeyboard(getContentLayout(OfficeReadActivity.this));


        }
    }
}
