/*
 * Forwards the PDF view's selection state to PDFReadActivity's fab: the fab shows while text is
 * selected and hides when the selection clears.
 */
package unnamed;

import com.pdfviewer.PDFView;
import com.sysafen.document.viewer.PDFReadActivity;

/** PDFReadActivity: the copy fab shows while a text selection is showing. */
public class PdfSelectionListener implements PDFView.OnSelectionListener {
    private final PDFReadActivity activity;

    public PdfSelectionListener(PDFReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(boolean hasSelection) {
        activity.setFabVisible(hasSelection);
    }
}
