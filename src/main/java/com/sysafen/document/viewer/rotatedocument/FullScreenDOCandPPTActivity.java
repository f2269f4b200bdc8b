/*
 * Shows an office document full screen, in the orientation opposite to the device's orientation
 * when the screen opens. It reads the path and a zoom factor from the intent and hides the system
 * bars. It picks a page view for spreadsheets, presentations or anything else by the file's
 * extension, and places that view above the DocumentReader view in a plain vertical layout. The
 * reader calls back through the ViewerHost methods: openFileFinish applies the zoom once the file
 * is open, setZoom records the reader's zoom, and onCreateDialog lets the reader build its own
 * dialogs.
 */
package com.sysafen.document.viewer.rotatedocument;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import unnamed.DocumentPageView;
import unnamed.DocumentReader;
import unnamed.DocumentUtils;
import unnamed.ExcelPageView;
import unnamed.PptPageView;
import unnamed.Translator;
import unnamed.WordPageView;

/**
 * The office viewer's rotate action: shows the document at "filepath" through the same engine, full
 * screen, turned to the other orientation, at the zoom passed as "tempVal". Back returns.
 */
public class FullScreenDOCandPPTActivity extends AppCompatActivity implements unnamed.ViewerHost {
    public DocumentReader documentView;
    public DocumentPageView pageView;
    public String filePath;
    /**
     * Starts as the "tempVal" extra (1 when absent) and then follows the reader through setZoom.
     * Only a value above 0 is applied when the file opens.
     */
    public float zoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filePath = getIntent().getStringExtra("filepath");
        zoom = getIntent().getFloatExtra("tempVal", 1f);
        // When the activity is recreated, as after the orientation change it requests,
        // savedInstanceState is not null and the orientation already requested is kept. Checking
        // the current orientation again would flip it back.
        if (savedInstanceState == null) {
            setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        WindowInsetsControllerCompat insets = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        insets.hide(WindowInsetsCompat.Type.systemBars());
        // A swipe from an edge shows the bars for a moment; they then hide again by themselves.
        insets.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

        LinearLayout frame = new LinearLayout(this);
        frame.setOrientation(LinearLayout.VERTICAL);
        frame.setBackgroundColor(Color.parseColor("#e6e6e6"));
        setContentView(frame);
        documentView = new DocumentReader(this);
        // A null path is passed on as an empty string, so the extension lookup still gets text.
        // The null case itself is handled after the views are in place.
        String type = DocumentUtils.getExtension(filePath == null ? "" : filePath);
        // Anything that is neither a spreadsheet nor a presentation extension, including an
        // unknown one, gets the word page view.
        if (DocumentUtils.isSpreadsheet(type)) {
            pageView = new ExcelPageView(this, documentView);
        } else if (DocumentUtils.isPresentation(type)) {
            pageView = new PptPageView(this, documentView);
        } else {
            pageView = new WordPageView(this, documentView);
        }
        frame.addView(pageView);
        // The reader's view fills the rest of the frame below the page view.
        frame.addView(documentView.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (filePath == null) {
            error(DocumentReader.ERROR_BAD_FILE);
            // showDialog reaches onCreateDialog, which asks documentView to build its open-error
            // dialog.
            showDialog(DocumentReader.DIALOG_OPEN_ERROR);
        } else {
            documentView.openFile(filePath);
        }
    }

    @Override
    public void openFileFinish() {
        // Runs once openFile has completed. A zoom of 0 or less leaves the reader at its own
        // default.
        if (zoom > 0) documentView.setOption(DocumentReader.OPTION_ZOOM, zoom);
    }

    @Override
    public Dialog onCreateDialog(int id) {
        return documentView.createDialog(this, id);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getEncoding() {
        return "GBK";
    }

    @Override
    public String translate(String key) {
        return Translator.getInstance().translate(key);
    }

    @Override
    public Object getBackgroundColor() {
        // The same colour as the frame behind the views.
        return Color.parseColor("#e6e6e6");
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public void completeLayout() {
    }

    @Override
    public void onPageShown(int index, int pageCount) {
    }

    @Override
    public void changePage() {
    }

    @Override
    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    @Override
    public void changeZoom() {
    }

    @Override
    public void error(int code) {
    }

    @Override
    public void setBusy(boolean busy) {
    }

    @Override
    public boolean onPageTouch(View view, MotionEvent event, MotionEvent event2, float dx, float dy, byte type) {
        // Returns false for every event, so no touch is claimed here.
        return false;
    }
}
