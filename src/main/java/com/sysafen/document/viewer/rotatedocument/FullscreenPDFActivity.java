/*
 * Shows one PDF file full screen in an immersive window, with a loading state, a rotate button,
 * text selection and copy, and dialogs for passwords and open errors. onCreate applies the saved
 * language, reads the file path and start page from the intent, and calls loadDocument with the
 * shared password held in DocumentUtils.pdfPassword. loadDocument configures the PDFView and
 * routes failures. A password error opens showPasswordDialog, whose confirm button stores the new
 * password and calls loadDocument again. Any other failure sets loadFailed and opens the error
 * dialog, which leaves through onBackPressed. Page changes update the title and persist the page,
 * so a reload reopens it.
 */
package com.sysafen.document.viewer.rotatedocument;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pdfviewer.PDFView;
import com.trion.PdfDocument;
import com.trion.PdfPasswordException;

import java.io.File;
import java.util.List;
import java.util.Locale;

import unnamed.FullscreenFabClickListener;
import unnamed.DocumentUtils;
import unnamed.DialogErrorOpenBinding;
import unnamed.PdfTapListener;
import unnamed.ActivityFullscreenBinding;
import unnamed.PdfLoadErrorListener;
import unnamed.TextCopier;
import unnamed.LocaleHelper;
import unnamed.PdfLoadCallback;
import unnamed.PageChangeListener;
import unnamed.PdfPageErrorListener;
import unnamed.ScrollListener;
import unnamed.EmptyChecker;
import unnamed.FullscreenPdfSelectionListener;
import unnamed.DialogAskPasswordBinding;

/**
 * Passed to the PDFView builder in loadDocument as its load, page-change and page-error callback.
 */
public class FullscreenPDFActivity extends AppCompatActivity implements PageChangeListener, PdfLoadCallback, PdfPageErrorListener,
        ScrollListener {

    /**
     * Immersive sticky mode with the navigation and status bars hidden and the layout drawn behind
     * them.
     */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    public ActivityFullscreenBinding binding;
    /**
     * Set only from the "filepath" intent extra; when that extra is absent it stays null and
     * loadFailed is raised, so loadDocument never builds a File from it.
     */
    public String filePath;
    /**
     * Start page handed to defaultPage: taken from the "getpageNumber" extra (0 if the extra is
     * missing) and then overwritten by onPageChanged, so a reload after a password retry reopens
     * the page last shown.
     */
    public int pageNumber;
    public TextView loadingText;
    /**
     * Hint inside the password dialog; only showPasswordDialog assigns it, so it stays null until
     * that dialog has been built once.
     */
    public TextView passwordErrorText;
    public ImageView backButton;
    public LinearLayout controlsLayout;
    public ImageView rotateButton;
    public LottieAnimationView loadingAnimation;
    public PDFView pdfView;

    public boolean isFullscreen;
    public Context context;
    public FloatingActionButton fabButton;
    /**
     * Cached in onCreate; it is 0 before then, so onWindowFocusChanged sets no flags until
     * onCreate has run.
     */
    public int sdkVersion;
    public String documentTitle;
    /**
     * Once true, loadDocument skips loading and only shows the error dialog; nothing in this class
     * sets it back to false.
     */
    public boolean loadFailed = false;

    /**
     * Zero-based index of the page on screen, written by onPageChanged.
     */
    public Integer currentPage = 0;

    /**
     * Records the flag and, when it is true, ORs FLAG_FULLSCREEN straight into the window's
     * current attributes; passing false only clears isFullscreen and leaves the window flags as
     * they are.
     */
    public void setFullscreen(boolean fullscreen) {
        isFullscreen = fullscreen;
        if (fullscreen) {
            getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;

        // The title shows a one-based page number: page index 2 of 10 gives "<title> 3 / 10".
        setTitle(String.format("%s %s / %s", documentTitle, page + 1, pageCount));
        // Publishes the page through the static DocumentUtils.lastShownPage and saves it against
        // this file path through LocaleHelper.savePage.
        DocumentUtils.lastShownPage = page;
        LocaleHelper.savePage(this, filePath, page);
        // Keeps defaultPage in step, so a reload started from the password dialog opens on this
        // page.
        pageNumber = page;
    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {

    }


    @Override
    public void onLoadComplete(int nbPages) {
        // Reads the document metadata, then walks the table of contents from its top level with
        // the prefix "-".
        pdfView.getDocumentMeta();

        addBookmarks(pdfView.getTableOfContents(), "-");
    }


    public void showErrorDialog() {
        // Decrements the shared ad counter each time the error dialog is shown.
        DocumentUtils.adCounter--;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogErrorOpenBinding errorDialogBinding = DialogErrorOpenBinding.inflate(LayoutInflater.from(this), null, false);
        builder.setView(errorDialogBinding.getRoot());

        RelativeLayout okButton = errorDialogBinding.okButton;

        AlertDialog dialog = builder.create();

        // OK and cancel (back key or a touch outside, which is allowed below) both dismiss the
        // dialog and call onBackPressed; that leaves the screen unless a text selection is active,
        // in which case it only clears the selection.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                FullscreenPDFActivity.this.onBackPressed();
            }
        });


        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog2) {
                dialog.dismiss();
                FullscreenPDFActivity.this.onBackPressed();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background means only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Copies the current selection to the clipboard only when it is not empty, then clears the
     * highlight; any exception ends the method silently.
     */
    public void copySelection(View view) {
        try {
            String selection = pdfView.getSelection();
            if (EmptyChecker.isNotEmpty(selection)) {
                TextCopier.copy(this, selection).copyToClipboard();
                if (pdfView.hasSelection) {
                    pdfView.clearSelection();
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onLoadError(int page, Throwable t) {
    }

    /**
     * Builds the password prompt. Both the cancel button and cancelling the dialog, for example
     * with the back key, finish the activity rather than returning to the viewer.
     */
    public void showPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogAskPasswordBinding passwordDialogBinding = DialogAskPasswordBinding.inflate(LayoutInflater.from(this), null, false);
        builder.setView(passwordDialogBinding.getRoot());

        EditText passwordField = passwordDialogBinding.passwordField;
        RelativeLayout cancelBtn = passwordDialogBinding.cancelButton;
        RelativeLayout confirmBtn = passwordDialogBinding.confirmButton;
        // Kept in a field so that the error callback in loadDocument can show or hide it right
        // after calling this method.
        passwordErrorText = passwordDialogBinding.hintText;

        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
        AlertDialog dialog = builder.create();


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the password in the static DocumentUtils.pdfPassword before reloading, so
                // a failed retry can tell that a password was tried, and so later loads in this
                // process start with it.
                DocumentUtils.pdfPassword = passwordField.getText().toString();
                loadDocument(passwordField.getText().toString());
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog2) {
                finish();
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }


    /**
     * Opens the error dialog only when loadFailed is set; each failure path in loadDocument sets
     * the flag before calling this.
     */
    public final void showErrorIfNeeded() {
        if (loadFailed) {
            showErrorDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press dismisses an active text selection; only a press with nothing
        // selected leaves the activity.
        if (pdfView.hasSelection) {
            pdfView.clearSelection();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lays the controls out again for the new orientation.
        updateLayoutOrientation(newConfig);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setFullscreen(true);
        // Applies the language saved by LocaleHelper to this activity's resources before the
        // layout is inflated, so the inflated views pick up strings in that language.
        String language = LocaleHelper.getLanguage(this);
        Locale locale = new Locale(language);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, displayMetrics);

        final View decorView;
        binding = ActivityFullscreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the display awake while the document is open.
        binding.getRoot().setKeepScreenOn(true);
        binding.header.headerLayout.setVisibility(View.GONE);
        this.context = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android P and later, lets content extend into a display cutout along the short
            // edges of the screen.
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
            // This work only for android 4.4+
            decorView = getWindow().getDecorView();
            // When the user reveals the system bars, the system clears SYSTEM_UI_FLAG_FULLSCREEN;
            // this listener then sets the immersive flags again.
            decorView
                    .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // Note that system bars will only be "visible" if none of the
                            // LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.
                            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                // This code will always bring the user back to the desired visibility
                                decorView.setSystemUiVisibility(IMMERSIVE_FLAGS);
                            }
                        }
                    });
        }
        // The negated OR reads as "extras exist and contain filepath". Otherwise loadFailed is
        // set, and loadDocument shows the error dialog instead of loading.
        if (!(getIntent().getExtras() == null || !getIntent().getExtras().containsKey("filepath"))) {
            filePath = getIntent().getExtras().getString("filepath");
        } else {
            loadFailed = true;
        }

        // The start page is optional; without it pageNumber keeps its default of 0, the first
        // page.
        if (!(getIntent().getExtras() == null || !getIntent().getExtras().containsKey("getpageNumber"))) {
            pageNumber = getIntent().getExtras().getInt("getpageNumber");
        }

        loadingText = binding.content.loadingText;
        loadingAnimation = binding.content.loadingAnimation;
        pdfView = binding.pdfView;
        fabButton = binding.fabButton;
        backButton = binding.backButton;
        controlsLayout = binding.controlsLayout;
        // Passing null makes the current resources configuration decide the first controls layout;
        // controlsLayout must be bound before this call.
        updateLayoutOrientation(null);

        pdfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the viewer turns swiping back on.
                pdfView.setSwipeEnabled(true);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullscreenPDFActivity.this.onBackPressed();
            }
        });

        rotateButton = binding.rotateButton;
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests the opposite of the current orientation: portrait becomes landscape,
                // and any other value becomes portrait. Any text selection is then cleared.
                if (FullscreenPDFActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    FullscreenPDFActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    FullscreenPDFActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                if (pdfView.hasSelection) {
                    pdfView.clearSelection();
                }
            }
        });

        // The loading views stay up and the viewer stays hidden until the delayed runnable in
        // loadDocument swaps them.
        loadingText.setVisibility(View.VISIBLE);
        loadingAnimation.setVisibility(View.VISIBLE);
        pdfView.setVisibility(View.GONE);
        // Starts with the shared password, which holds whatever was last confirmed in the password
        // dialog during this process.
        loadDocument(DocumentUtils.pdfPassword);

        // Selection support and the FAB listener are attached after the load has been started.
        setupPdfView();
    }

    @Override
    @SuppressLint("NewApi")
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sets the immersive flags again whenever the window regains focus, for example after a
        // dialog closes.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is not found, and this method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void setFabVisible(boolean visible) {
        this.fabButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Turns on text selection with a listener that receives this activity, and hides the FAB until
     * setFabVisible shows it.
     */
    public final void setupPdfView() {
        this.pdfView.enableTextSelection();
        this.pdfView.setOnSelection(new FullscreenPdfSelectionListener(this));
        this.fabButton.setVisibility(View.GONE);

        this.fabButton.setOnClickListener(new FullscreenFabClickListener(this));
    }


    /**
     * Depth-first walk of the bookmark tree: each child list is visited with one more dash on the
     * prefix, so the top level gets "-" and its children "--".
     */
    public void addBookmarks(List<PdfDocument.Bookmark> bookmarks, String prefix) {
        for (PdfDocument.Bookmark mark : bookmarks) {
            if (mark.hasChildren()) {
                addBookmarks(mark.getChildren(), prefix + "-");
            }
        }
    }

    public final void loadDocument(String password) {
        try {
            if (!loadFailed) {
                // Pages are spaced 4 apart, scroll vertically with swiping on, and open at
                // pageNumber; load() starts loading, and results arrive through onLoad,
                // onPageChange, onPageError and onError.
                this.pdfView.fromFile(new File(filePath)).spacing(4).password(password)
                        .onLoad(this).onPageChange(this).enableSwipe(true).onPageError(this)
                        .onError(new PdfLoadErrorListener() {
                            @Override
                            public void onError(Throwable th) {

                                // showPasswordDialog must run before the hint is touched, because
                                // it is the method that assigns passwordErrorText.
                                if (th instanceof PdfPasswordException) {
                                    showPasswordDialog();
                                    // the error hint shows only once a password has been tried
                                    passwordErrorText.setVisibility(
                                            DocumentUtils.pdfPassword.equals("") ? View.GONE : View.VISIBLE);
                                    return;
                                }


                                // Any other load error marks the load as failed and shows the
                                // error dialog.
                                loadFailed = true;
                                showErrorIfNeeded();

                            }
                        }).swipeHorizontal(false).onTap(new PdfTapListener(FullscreenPDFActivity.this)).defaultPage(pageNumber).load();
                // Zoom is limited to between half size and six times.
                this.pdfView.setMaxZoom(6.0f);
                this.pdfView.setMinZoom(0.5f);

                // The viewer and controls are revealed, and the loading views hidden, on a fixed
                // 500 ms timer, not when the load completes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pdfView.setVisibility(View.VISIBLE);
                        loadingText.setVisibility(View.GONE);
                        loadingAnimation.setVisibility(View.GONE);
                        backButton.setVisibility(View.VISIBLE);
                        controlsLayout.setVisibility(View.VISIBLE);
                    }
                }, 500);

            } else {
                // With loadFailed already set, either from a missing path or from an earlier
                // failure, no load is attempted.
                showErrorIfNeeded();
            }


        } catch (Exception e) {
            // An exception thrown while setting up the load goes down the same error path as an
            // asynchronous load error.
            loadFailed = true;
            showErrorIfNeeded();

        }
    }

    /**
     * Portrait stacks the controls vertically, with top padding equal to the status bar height;
     * landscape puts them in a row, with that height as left padding. With a 63 px bar this gives
     * (0,63,0,0) or (63,0,0,0). Each setPadding call sets all four sides, so padding from the
     * other orientation is cleared.
     */
    public void updateLayoutOrientation(Configuration newConfig) {
        Configuration configuration = newConfig == null ? getResources().getConfiguration() : newConfig;

        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            controlsLayout.setPadding(0, getStatusBarHeight(), 0, 0);
            controlsLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            controlsLayout.setOrientation(LinearLayout.HORIZONTAL);
            controlsLayout.setPadding(getStatusBarHeight(), 0, 0, 0);
        }

    }

}
