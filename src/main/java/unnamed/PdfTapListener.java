/*
 * One tap handler shared by the reader and the fullscreen viewer. Each constructor fills only its
 * own field, and onTap uses the reader when it is set and the fullscreen activity otherwise.
 */
package unnamed;

import android.view.View;

import com.pdfviewer.PDFView;
import com.sysafen.document.viewer.PDFReadActivity;
import com.sysafen.document.viewer.rotatedocument.FullscreenPDFActivity;

/**
 * Tap on a page of a PDF viewer: while a text selection is showing, a tap toggles the copy fab;
 * without one the fab stays hidden. The tap is not consumed, so the view's click listener runs too.
 */
public class PdfTapListener implements PDFView.OnTapListener {
    private PDFReadActivity reader;
    private FullscreenPDFActivity fullscreen;

    public PdfTapListener(PDFReadActivity activity) {
        reader = activity;
    }

    public PdfTapListener(FullscreenPDFActivity activity) {
        fullscreen = activity;
    }

    @Override
    public boolean onTap(int page) {
        // The fab is shown only when text is selected and the fab is hidden now. Selection with
        // the fab visible hides it, selection with the fab hidden shows it, and no selection
        // always hides it.
        if (reader != null) {
            reader.setFabVisible(reader.pdfView.hasSelection && reader.fab.getVisibility() != View.VISIBLE);
        } else {
            fullscreen.setFabVisible(fullscreen.pdfView.hasSelection && fullscreen.fabButton.getVisibility() != View.VISIBLE);
        }
        return false;
    }
}
