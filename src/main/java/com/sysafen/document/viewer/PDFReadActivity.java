/*
 * Shows a PDF file whose path arrives in the launching intent, with page tracking, text search,
 * selection copy, share, print and a hand-off to a fullscreen rotate screen. onCreate applies the
 * stored language, binds views and the toolbar, then calls loadDocument with an empty password
 * before wiring search and selection. The viewer reports back through onLoadComplete,
 * onPageChanged and an error listener. A password failure opens a dialog that stores the typed
 * text in the shared DocumentUtils.pdfPassword and reloads with it; any other load error marks the
 * file missing and shows a notice that leaves the screen. The page is saved per file path on each
 * change and used as the opening page next time.
 */
package com.sysafen.document.viewer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.daltevan.simplesearchview.SimpleSearchViewNew;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sysafen.document.viewer.rotatedocument.FullscreenPDFActivity;
import com.pdfviewer.PDFView;
import com.trion.PdfDocument;
import com.trion.PdfPasswordException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityPdfReadBinding;
import unnamed.AdHandle;
import unnamed.AppAdLoader;
import unnamed.DocumentUtils;
import unnamed.DpUtil;
import unnamed.EmptyChecker;
import unnamed.DialogErrorOpenBinding;
import unnamed.FabClickListener;
import unnamed.FileNameUtil;
import unnamed.FileOpenHelper;
import unnamed.KeyboardHelper;
import unnamed.LocaleHelper;
import unnamed.DialogAskPasswordBinding;
import unnamed.LayoutCenterLoaderBinding;
import unnamed.PageChangeListener;
import unnamed.PdfPageErrorListener;
import unnamed.PdfLoadCallback;
import unnamed.PdfLoadErrorListener;
import unnamed.PdfTapListener;
import unnamed.PdfSelectionListener;
import unnamed.ScrollListener;
import unnamed.TextCopier;

public class PDFReadActivity extends AppCompatActivity
    implements PageChangeListener, PdfLoadCallback, PdfPageErrorListener, ScrollListener {

  public Toolbar toolbar;

  /**
   * Taken from the "filepath" intent extra; stays null when that extra is absent, which is why
   * fileMissing guards every use in loadDocument and setupToolbar.
   */
  public String filePath;
  public String fileName;

  /**
   * Set when the intent lacks a path or a load fails for a reason other than a password;
   * loadDocument then shows the notice dialog instead of loading.
   */
  public boolean fileMissing = false;

  /**
   * Zero-based page from onPageChanged, or from DocumentUtils.lastShownPage on restart; handed to
   * the open-with helper and the rotate screen.
   */
  public Integer currentPage = 0;
  /**
   * Saved page for this path, read in onCreate and passed as the viewer's default page, so a
   * reopened file resumes where it was left.
   */
  public int initialPage = 0;
  public boolean enabled = true;
  /**
   * Assigned in onCreateOptionsMenu; onLoadComplete sets their visibility, so it relies on the
   * menu having been created first.
   */
  public MenuItem rotateItem, printItem;

  /** Current action */
  public String action;

  public boolean searchActive = false;
  public MenuItem searchItem;
  public MenuItem shareItem;

  public SimpleSearchViewNew searchView;
  /**
   * Total pages from the last onPageChanged; 0 until the first page change.
   */
  public int pageCount = 0;

  /**
   * Holds a page number of a search hit, not a position in the hit list; -1 means no hit chosen
   * yet, and a query change, clear or search close resets it.
   */
  public int searchIndex = -1;

  public AppBarLayout appBar;
  public PDFView pdfView;
  public FloatingActionButton fab;

  public FileOpenHelper fileOpener;
  public PDFView.Configurator pdfBuilder;
  public AdHandle adController;
  public ImageView orientationButton;

  public LinearLayout contentLayout;
  public TextView loadingField;
  public LottieAnimationView loadingView;
  public ActivityPdfReadBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // While DocumentUtils.isLoading is set, the screen opens in sticky immersive mode with the
    // navigation bar hidden.
    if (DocumentUtils.isLoading) {
      getWindow().getDecorView().setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
    // The stored language is applied to the resources before the layout is inflated, so the
    // inflated views pick up strings in that language.
    String languageCode = LocaleHelper.getLanguage(this);
    Locale locale = new Locale(languageCode);
    Resources resources = getResources();
    Configuration config = resources.getConfiguration();
    DisplayMetrics dm = resources.getDisplayMetrics();

    // setLocale exists from API 17; older versions only have the public locale field.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      config.setLocale(locale);
    } else {
      config.locale = locale;
    }

    resources.updateConfiguration(config, dm);
    binding = ActivityPdfReadBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    searchView = binding.toolbarLayout.searchView;
    contentLayout = binding.content.contentLayout;
    orientationButton = binding.orientationButton;

    fileOpener = new FileOpenHelper(this);
    action = getIntent().getAction();
    AppAdLoader.initialize(this);

    // Without the extra, fileMissing is set here, so setupToolbar skips the title and loadDocument
    // shows the notice instead of loading.
    if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("filepath")) {
      filePath = getIntent().getExtras().getString("filepath");
      initialPage = LocaleHelper.getSavedPage(this, filePath);
    } else {
      fileMissing = true;
    }
    // Order matters: setupToolbar reads fileMissing and filePath set just above, and bindViews
    // must run before loadDocument, which uses loadingField, loadingView and pdfView.
    setupToolbar();
    bindViews();
    // First attempt uses an empty password; the password dialog triggers later attempts.
    loadDocument("");

    pdfView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        pdfView.setSwipeEnabled(true);
      }
    });

    orientationButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Toggles between portrait and landscape based on the current configuration; any
        // non-portrait state switches to portrait.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
      }
    });

    // The shimmer runs on placeholder text while the ad loads; the returned handle is paused,
    // resumed and destroyed with the activity lifecycle.
    com.romainpiel.shimmer.Shimmer shimmer = new com.romainpiel.shimmer.Shimmer();
    shimmer.start(binding.shimmerText);

    adController = AppAdLoader.load(this, binding.shimmerText, binding.adContainer, shimmer);

    setupSearch();

    setupPdfView();
  }

  /**
   * Used by onBackPressed: on Android 11 and later it checks all-files access, below that the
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

  // Page of the next search hit, wrapping around to the first one
  public int nextSearchIndex(List<Integer> docPositions) {
    // Example with hits on pages [2, 5, 9]: searchIndex 5 gives index 1 and returns 9; searchIndex
    // 9 gives index 2, which equals size minus one, so it returns page 2. A searchIndex not in the
    // list returns page 0.
    int index = docPositions.indexOf(searchIndex);
    if (index < 0) return 0;
    return docPositions.get(index + 1 == docPositions.size() ? 0 : (index + 1));
  }

  // Page of the previous search hit, wrapping around to the last one
  public int previousSearchIndex(List<Integer> docPositions) {
    // A first position or a missing searchIndex both become size, so the last hit is returned.
    // With [2, 5, 9]: searchIndex 2 gives index 0, then 3, and returns 9; searchIndex 9 returns 5.
    int index = docPositions.indexOf(searchIndex);
    if (index <= 0) index = docPositions.size();
    return docPositions.get(index - 1);
  }

  public void setFabVisible(boolean visible) {
    fab.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * The selection and fab listeners receive this activity; the fab starts hidden and setFabVisible
   * is the switch for it.
   */
  public final void setupPdfView() {
    pdfView.enableTextSelection();

    pdfView.setOnSelection(new PdfSelectionListener(this));
    fab.setVisibility(View.GONE);
    fab.setOnClickListener(new FabClickListener(this));
  }

  public final void setupSearch() {
    searchView.setOnQueryTextListener(new SimpleSearchViewNew.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(String query) {
        // Runs a new search for the changed text and drops the chosen hit, so next and previous
        // start again from the first hit.
        pdfView.setIsSearching(false);
        pdfView.search(query);
        searchIndex = -1;
        return true;
      }

      @Override
      public boolean onQueryTextSubmit(String query) {
        // Submitting only hides the keyboard; the search already ran on text change.
        KeyboardHelper.hideKeyboard(PDFReadActivity.this);
        return true;
      }

      @Override
      public boolean onQueryTextCleared() {
        pdfView.setIsSearching(false);
        searchIndex = -1;
        return true;
      }
    });
    searchView.setOnSearchViewListener(new SimpleSearchViewNew.SearchViewListener() {
      @Override
      public void onSearchViewShown() {
      }

      @Override
      public void onSearchViewClosed() {
      }

      @Override
      public void onSearchViewShownAnimation() {
        // Opening the search bar drops any current text selection.
        pdfView.clearSelection();
      }

      @Override
      public void onSearchViewClosedAnimation() {
        pdfView.setIsSearching(false);
        searchIndex = -1;
      }

      @Override
      public void onPreviousClicked() {
        KeyboardHelper.hideKeyboard(PDFReadActivity.this);
        if (pdfView.searchDone) {
          // Snapshot of the searchHits keys. Stepping and wrap-around follow the order of this list.
          List<Integer> docPositions = Arrays.asList(pdfView.searchHits.keySet().toArray(new Integer[0]));
          if (EmptyChecker.isEmpty(docPositions)) return;
          // With no hit chosen, searchIndex first becomes the lowest-listed hit, then steps back
          // from it; with [2, 5, 9] the first previous press goes to 9.
          if (searchIndex == -1) searchIndex = docPositions.get(0);
          int newIndex = previousSearchIndex(docPositions);
          pdfView.jumpTo(newIndex, true);
          // Stored as a page number so the next press looks it up again in a fresh snapshot of the
          // hits.
          searchIndex = newIndex;
        }
      }

      @Override
      public void onNextClicked() {
        KeyboardHelper.hideKeyboard(PDFReadActivity.this);
        if (pdfView.searchDone) {
          List<Integer> docPositions = Arrays.asList(pdfView.searchHits.keySet().toArray(new Integer[0]));
          if (EmptyChecker.isEmpty(docPositions)) return;
          // Same seeding as previous; with [2, 5, 9] the first next press moves from 2 to 5, so
          // page 2 is reached only after wrapping.
          if (searchIndex == -1) searchIndex = docPositions.get(0);
          int newIndex = nextSearchIndex(docPositions);
          pdfView.jumpTo(newIndex, true);
          searchIndex = newIndex;
        }
      }
    });
  }

  /**
   * The title is the file name derived from the path only when a path exists; the up arrow goes
   * through onBackPressed, so it closes search or selection before leaving.
   */
  public final void setupToolbar() {
    toolbar = binding.toolbarLayout.toolbar;

    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();

    actionBar.setDisplayHomeAsUpEnabled(true);

    if (!fileMissing) {
      fileName = FileNameUtil.getFileName(filePath);
      actionBar.setTitle(fileName);
    }

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    // From API 26 the navigation bar gets the bottom_navigation colour with dark icons and the
    // status bar turns white; on API 21 to 25 only the status bar colour is set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom_navigation));
      toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
      setLightStatusBar(toolbar, this);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
    }
  }

  /**
   * The loading text and animation are shown here and stay visible until onLoadComplete hides
   * them.
   */
  public final void bindViews() {
    LayoutCenterLoaderBinding content = binding.content.loadingLayout;
    loadingField = content.loadingText;
    loadingView = content.loadingAnimation;
    pdfView = binding.content.pdfView;
    fab = binding.fab;
    appBar = binding.toolbarLayout.appBar;

    loadingField.setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.VISIBLE);
  }

  /**
   * Only acts on API 23 and later; ORing the flag into the existing flags keeps the others, such
   * as the light navigation bar flag set just before in setupToolbar.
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
   * Walks the bookmark tree depth first, with the indent gaining one dash per level below the top.
   */
  public void addBookmarks(List<PdfDocument.Bookmark> bookmarks, String indent) {
    for (PdfDocument.Bookmark bm : bookmarks) {
      if (bm.hasChildren()) {
        addBookmarks(bm.getChildren(), indent + "-");
      }
    }
  }

  @Override
  public void onPageChanged(int page, int pageCount) {
    currentPage = page;
    toolbar.setTitle(String.format("%s %s / %s", fileName, page + 1, pageCount));
    this.pageCount = pageCount;
    DocumentUtils.lastShownPage = page;

    LocaleHelper.savePage(this, filePath, page);
  }

  @Override
  public void onPageScrolled(int page, float positionOffset) {

  }

  @Override
  public void onLoadComplete(int nbPages) {
    pdfView.getDocumentMeta();

    List<PdfDocument.Bookmark> tree = pdfView.getTableOfContents();

    addBookmarks(tree, "-");

    // Share and rotate appear once loading succeeds; print is offered only with no password
    // entered and API 19 or later, matching the print handler's own check.
    shareItem.setVisible(true);
    rotateItem.setVisible(true);
    if (DocumentUtils.pdfPassword.equals("") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      printItem.setVisible(true);
    } else {
      printItem.setVisible(false);
    }

    // Hides the loader that bindViews and loadDocument made visible.
    loadingField.setVisibility(View.GONE);
    loadingView.setVisibility(View.GONE);
  }

  @Override
  public void onLoadError(int page, Throwable t) {

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Item references are kept for onLoadComplete, and the search item is linked to the search
    // view so it opens the bar.
    getMenuInflater().inflate(R.menu.menu_jump_page, menu);

    menu.findItem(R.id.other_app_file_opener).setVisible(true);
    shareItem = menu.findItem(R.id.share_file);
    rotateItem = menu.findItem(R.id.rotate_file);
    rotateItem.setVisible(true);
    printItem = menu.findItem(R.id.print_file);
    searchItem = menu.findItem(R.id.menu_search_news);
    searchItem.setVisible(true);
    searchView.setMenuItem(searchItem);

    Point centerPoint = searchView.getRevealAnimationCenter();
    centerPoint.x -= DpUtil.dpToPx(40, this);

    return true;
  }

  /**
   * Decrements DocumentUtils.selectedTab, then shows the error layout. Both the OK button and a
   * cancel by back key or outside touch dismiss it and call onBackPressed, so leaving follows the
   * back key's steps.
   */
  public void showNoticeDialog() {
    DocumentUtils.selectedTab = DocumentUtils.selectedTab - 1;

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    DialogErrorOpenBinding dialogBinding = DialogErrorOpenBinding.inflate(LayoutInflater.from(this), null, false);
    builder.setView(dialogBinding.getRoot());

    RelativeLayout closeButton = dialogBinding.okButton;
    AlertDialog dialog = builder.create();

    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        onBackPressed();
      }
    });
    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
        onBackPressed();
      }
    });
    dialog.setCanceledOnTouchOutside(true);

    // Remove default background of dialog
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();
  }

  /**
   * Cancel, back or an outside touch finishes the activity. Confirm stores the text in
   * DocumentUtils.pdfPassword and reloads with it.
   */
  public void showPasswordDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    DialogAskPasswordBinding passwordBinding = DialogAskPasswordBinding.inflate(LayoutInflater.from(this), null, false);
    builder.setView(passwordBinding.getRoot());

    final EditText passwordField = passwordBinding.passwordField;
    final RelativeLayout cancelButton = passwordBinding.cancelButton;
    final RelativeLayout confirmButton = passwordBinding.confirmButton;
    // Kept in a field so the load error listener can show or hide the hint right after the dialog
    // opens.
    passwordHint = passwordBinding.hintText;
    // The input type and transformation keep the typed password masked.
    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    passwordField.setTransformationMethod(new PasswordTransformationMethod());
    AlertDialog dialog = builder.create();

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Stored before reloading so onLoadComplete and the print handler see that a password was
        // used, and the error listener shows the hint if it fails again.
        DocumentUtils.pdfPassword = passwordField.getText().toString();
        reloadWithPassword(PDFReadActivity.this, passwordField.getText().toString());
        dialog.dismiss();
      }
    });

    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialogInterface) {
        finish();
      }
    });

    // Remove default background of dialog
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();
  }

  /**
   * Replaced by each showPasswordDialog call; null until the first password dialog is built.
   */
  public TextView passwordHint;

  /**
   * Returns the value it was given, so the call can be used inside an expression.
   */
  public static boolean setFileMissing(PDFReadActivity read, boolean missing) {
    read.fileMissing = missing;
    return missing;
  }

  public static void checkMissingFile(PDFReadActivity read) {
    read.showNoticeIfMissing();
  }

  public static void reloadWithPassword(PDFReadActivity read, String password) {
    read.loadDocument(password);
  }

  public final void showNoticeIfMissing() {
    if (fileMissing) {
      showNoticeDialog();
    }
  }

  /**
   * Copies only a non-empty selection, then clears the highlight; any exception is dropped and
   * leaves the page unchanged.
   */
  public void copySelection(View view) {
    try {
      String selection = pdfView.getSelection();
      if (EmptyChecker.isNotEmpty(selection)) {
        TextCopier.copy(this, selection).copyToClipboard();
        if (pdfView.hasSelection) pdfView.clearSelection();
      }
    } catch (Exception ignored) {
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.share_file) {
      // FileProvider needs an authority declared in the app manifest; here it is the package name
      // plus ".provider".
      final String authority = getApplicationContext().getPackageName() + ".provider";
      Uri fileUri = FileProvider.getUriForFile(PDFReadActivity.this, authority, new File(filePath));
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
      // The wildcard type lets any app handling ACTION_SEND be offered.
      shareIntent.setType("*/*");
      Intent i = Intent.createChooser(shareIntent, "Share File");
      // The query uses the raw send intent, not the chooser, so it lists the real target apps.
      List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

      // Grants read and write on the content URI to every app that can receive the send intent,
      // so whichever target is picked can open EXTRA_STREAM.
      for (ResolveInfo resolveInfo : resInfoList) {
        String packageName = resolveInfo.activityInfo.packageName;
        grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
      }
      startActivity(i);

      return true;

    } else if (item.getItemId() == R.id.print_file) {
      // A non-empty pdfPassword means a password was entered; such documents are not sent to print.
      if (DocumentUtils.pdfPassword.length() == 0) {
        // PrintManager exists from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          // Get a PrintManager instance
          PrintManager printManager = (PrintManager) this
                  .getSystemService(Context.PRINT_SERVICE);
          // Set job name, which will be displayed in the print queue
          String jobName = "Document";
          // Start a print job, passing in a PrintDocumentAdapter
          // implementation to handle the generation of a print
          // document

          printManager.print(jobName, new PdfPrintAdapter(this, filePath),
                  new PrintAttributes.Builder().build());
        }
      } else {
        Toast.makeText(this, getString(R.string.password_protected_not_allowed),
                Toast.LENGTH_SHORT).show();

      }

    }
    if (item.getItemId() == R.id.other_app_file_opener) {
      // Passes the viewer, page count and current page to the open-with helper.
      FileOpenHelper.openWith(this, pdfView, pageCount, currentPage);
    }
    if (item.getItemId() == R.id.rotate_file) {
      // Sends the name, path and current page, the page under the key "getpageNumber", with action
      // "a".
      Intent intent = new Intent(PDFReadActivity.this, FullscreenPDFActivity.class);
      intent.putExtra("filename", fileName);
      intent.putExtra("filepath", filePath);
      intent.putExtra("getpageNumber", currentPage);
      intent.setAction("a");
      startActivity(intent);
    }
    // Each branch except share falls through to the superclass handler.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    // The ad is paused before the superclass and resumed after it, mirroring the lifecycle order.
    if (adController != null) adController.pause();

    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (adController != null) adController.resume();

  }

  @Override
  public void onRestart() {
    super.onRestart();
    // Returns to DocumentUtils.lastShownPage, so a page stored there while this screen was stopped
    // is where reading resumes.
    currentPage = DocumentUtils.lastShownPage;
    pdfView.jumpTo(currentPage);
  }

  @Override
  public void onDestroy() {
    if (adController != null) adController.destroy();

    // Clearing the shared password makes the next document start unprotected in the print check
    // and the error-hint logic.
    DocumentUtils.pdfPassword = "";

    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // Back first closes search, then clears a text selection. Only then does it leave the reader.
    if (searchView.isShown()) {
      searchView.closeSearch();
    } else if (pdfView.hasSelection) {
      pdfView.clearSelection();
    } else if ("".equals(action) && hasStoragePermission()) {
      DocumentUtils.startMode = "START";
      Intent intent = new Intent(this, HomeActivity.class);
      startActivity(intent);
      finish();
    } else {
      super.onBackPressed();
    }

  }

  /**
   * Shows the loader, then configures and starts loading from filePath with the given password,
   * this activity as load, page and page-error listener, and initialPage as the first page shown.
   */
  public final void loadDocument(String password) {
    loadingField.setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.VISIBLE);

    if (!fileMissing) {
      // Only reached when fileMissing is false, so filePath is set.
      pdfBuilder = pdfView.fromFile(new File(filePath));
      pdfView.setFitsSystemWindows(false);
      pdfView.useBestQuality(true);
      pdfView.enableRenderDuringScale(true);
      pdfView.setScrollbarFadingEnabled(true);
      pdfView.setBackgroundColor(Color.parseColor("#F5F5F5"));

      pdfBuilder.spacing(4)
              .password(password)
              .onLoad(this)
              .onPageChange(this)
              .enableSwipe(true)
              .onPageError(this)
              .onError(new PdfLoadErrorListener() {
                @Override
                public void onError(Throwable t) {
                  // A password failure reopens the dialog. The hint shows only when a password was
                  // already tried, i.e. pdfPassword is non-empty.
                  if (t instanceof PdfPasswordException) {
                    showPasswordDialog();
                    if (DocumentUtils.pdfPassword.equals("")) {
                      passwordHint.setVisibility(View.GONE);
                    } else {
                      passwordHint.setVisibility(View.VISIBLE);
                    }

                  } else {
                    // Any other failure marks the file missing and shows the notice, whose
                    // dismissal leaves the screen.
                    setFileMissing(PDFReadActivity.this, true);
                    checkMissingFile(PDFReadActivity.this);
                  }
                }
              })
              .swipeHorizontal(false)
              .onTap(new PdfTapListener(this))
              .defaultPage(initialPage);

      // Zoom is limited to between half and six times the fitted size.
      pdfView.setMaxZoom(6.0f);
      pdfView.setMinZoom(0.5f);
      pdfView.useBestQuality(true);
      pdfView.enableRenderDuringScale(true);
      pdfView.setScrollbarFadingEnabled(true);

      pdfBuilder.enableSwipe(true);
      pdfBuilder.enableDoubletap(true);
      // Page annotations are not drawn.
      pdfBuilder.enableAnnotationRendering(false);
      pdfBuilder.spacing(4);
      pdfBuilder.load();
    } else {
      showNoticeIfMissing();
    }
  }

  /**
   * Rather than drawing pages, it hands the PDF file's bytes unchanged to the print framework.
   */
  public class PdfPrintAdapter extends PrintDocumentAdapter {
    public Context context = null;
    public String filePath = "";

    public PdfPrintAdapter(Context ctxt, String path) {
      this.context = ctxt;
      filePath = path;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes,
                         PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle bundle) {
      // A cancelled layout is reported at once and no document info is built.
      if (cancellationSignal.isCanceled()) {
        callback.onLayoutCancelled();
        return;
      }

      // The page count is left unknown, so the framework reads it from the written PDF.
      PrintDocumentInfo pdi = new PrintDocumentInfo.Builder(" file name")
              .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
              .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();

      // The second argument tells the framework the layout changed whenever the attributes differ,
      // which leads it to request a new write.
      callback.onLayoutFinished(pdi, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pageRanges,
                        ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
      InputStream input = null;
      OutputStream output = null;

      try {

        File pdfFile = new File(filePath);

        input = new FileInputStream(pdfFile);
        output = new FileOutputStream(destination.getFileDescriptor());

        // Copies in 16384-byte chunks, checking for cancellation between chunks.
        byte[] buf = new byte[16384];
        int bytesRead;

        // read returns -1 at end of file, which ends the loop; a zero-length read writes nothing
        // and continues.
        while ((bytesRead = input.read(buf)) >= 0) {
          if (cancellationSignal.isCanceled()) {
            break;
          }
          output.write(buf, 0, bytesRead);
        }

        // All pages are reported because the whole file is copied whatever ranges were asked for.
        if (cancellationSignal.isCanceled()) {
          callback.onWriteCancelled();
        } else {
          callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        }
      } catch (NullPointerException e) {
      } catch (Exception e) {
        // Failures from opening, reading or writing reach the framework with the exception
        // message.
        callback.onWriteFailed(e.getMessage());
      } finally {
        // Both streams are closed even after a failure or cancel; errors while closing are
        // dropped.
        try {
          if (input != null) input.close();
          if (output != null) output.close();
        } catch (IOException ignored) {
        }
      }
    }

  }
}
