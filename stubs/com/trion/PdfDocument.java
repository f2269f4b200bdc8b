// Stand-in for the PDF renderer library's document (the real library is not served under this
// name). It hands the work on to Apache PDFBox: opening with or without a password, page count,
// page sizes, outline, per-page text and page images. PDFBox draws into a
// java.awt.image.BufferedImage, so page images need a desktop JVM (as under Robolectric); the
// pixels are copied into an android.graphics.Bitmap. Not thread-safe: PDFView calls it from one
// worker thread.
package com.trion;

import android.graphics.Bitmap;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;

import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfDocument implements Closeable {

    /** An outline entry; the viewers walk its nested entries. */
    public static class Bookmark {
        private final List<Bookmark> children = new ArrayList<>();

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public List<Bookmark> getChildren() {
            return children;
        }
    }

    /** Document information; the viewers only ask for it. */
    public static class Meta {
    }

    private final PDDocument document;
    private PDFRenderer renderer;
    private final String[] texts;

    private PdfDocument(PDDocument document) {
        this.document = document;
        this.texts = new String[document.getNumberOfPages()];
    }

    /** Opens a file; a missing or wrong password raises PdfPasswordException. */
    public static PdfDocument open(File file, String password) throws IOException {
        try {
            return new PdfDocument(PDDocument.load(file, password == null ? "" : password));
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage(), e);
        }
    }

    public int getPageCount() {
        return document.getNumberOfPages();
    }

    /** Page size in points, rotation applied: {width, height}. */
    public float[] getPageSize(int index) {
        PDPage page = document.getPage(index);
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        return turned ? new float[]{box.getHeight(), box.getWidth()} : new float[]{box.getWidth(), box.getHeight()};
    }

    public List<Bookmark> getTableOfContents() {
        List<Bookmark> list = new ArrayList<>();
        if (document.getDocumentCatalog().getDocumentOutline() != null) {
            addChildren(document.getDocumentCatalog().getDocumentOutline(), list);
        }
        return list;
    }

    private void addChildren(PDOutlineNode node, List<Bookmark> into) {
        for (PDOutlineItem item : node.children()) {
            Bookmark mark = new Bookmark();
            addChildren(item, mark.children);
            into.add(mark);
        }
    }

    /** The text of one page (0-based), extracted once and kept. */
    public String getPageText(int index) throws IOException {
        if (texts[index] == null) {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setStartPage(index + 1);
            stripper.setEndPage(index + 1);
            texts[index] = stripper.getText(document);
        }
        return texts[index];
    }

    /** Draws one page (0-based) at the given width in pixels. */
    public Bitmap renderPage(int index, int width, boolean annotations) throws IOException {
        if (renderer == null) renderer = new PDFRenderer(document);
        if (!annotations) renderer.setAnnotationsFilter(annotation -> false);
        float scale = Math.max(0.1f, width / getPageSize(index)[0]);
        BufferedImage image = renderer.renderImage(index, scale, ImageType.RGB);
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void close() {
        try {
            document.close();
        } catch (IOException ignored) {
        }
    }
}
