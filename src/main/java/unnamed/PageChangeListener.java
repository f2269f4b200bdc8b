package unnamed;

/** PDF view callback (goes with the com.pdfviewer.PDFView stand-in): the page shown changed. */
public interface PageChangeListener {
    /** page is 0-based; pageCount is the number of pages. */
    void onPageChanged(int page, int pageCount);
}
