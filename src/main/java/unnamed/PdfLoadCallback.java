/*
 * Receives the page count once the PDF view has opened a document.
 */
package unnamed;

/** PDF view callback (goes with the com.pdfviewer.PDFView stand-in): the document is open. */
public interface PdfLoadCallback {
    void onLoadComplete(int nbPages);
}
