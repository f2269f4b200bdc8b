package unnamed;

/** PDF view callback (goes with the com.pdfviewer.PDFView stand-in): the pages scrolled. */
public interface ScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
