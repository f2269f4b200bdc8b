/*
 * Reports which page failed to render, as a page index and a Throwable.
 */
package unnamed;

/** PDF view callback (goes with the com.pdfviewer.PDFView stand-in): a page could not be drawn. */
public interface PdfPageErrorListener {
    void onLoadError(int page, Throwable t);
}
