/*
 * Receives, as a Throwable, the failure that stopped the PDF view from opening a document.
 */
package unnamed;

/**
 * PDF view callback (goes with the com.pdfviewer.PDFView stand-in): the document could not be
 * opened. A missing or wrong password arrives as com.trion.PdfPasswordException.
 */
public interface PdfLoadErrorListener {
    void onError(Throwable t);
}
