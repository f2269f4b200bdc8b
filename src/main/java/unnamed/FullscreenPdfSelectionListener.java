/*
 * Relays every selection change from PDFView to FullscreenPDFActivity.setFabVisible, so the copy
 * button appears with a selection and hides when it is cleared. It keeps no state besides the
 * activity.
 */
package unnamed;

import com.pdfviewer.PDFView;
import com.sysafen.document.viewer.rotatedocument.FullscreenPDFActivity;

/** FullscreenPDFActivity: the copy fab shows while a text selection is showing. */
public class FullscreenPdfSelectionListener implements PDFView.OnSelectionListener {
    private final FullscreenPDFActivity activity;

    public FullscreenPdfSelectionListener(FullscreenPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(boolean hasSelection) {
        activity.setFabVisible(hasSelection);
    }
}
