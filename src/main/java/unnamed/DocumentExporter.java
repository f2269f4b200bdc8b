/*
 * Produces a PDF of the document open in OfficeReadActivity with PDFBox, either saved under the
 * export folder or written to the cache and printed. Task takes the DocumentModel from the
 * activity when it is built and calls writePdf in doInBackground. In onPostExecute it shows a
 * failure toast or the saved dialog, or starts a print job. writePdf lays out each model item on
 * its own run of pages with a fixed number of lines per page, and encodable swaps out characters
 * the font can't encode. FileAdapter then streams the finished file to the print system unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.sysafen.document.viewer.OfficeReadActivity;
import com.sysafen.document.viewer.R;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the open office document's pages as a PDF (PDFBox): one PDF page per page, sheet part
 * or slide, with its text. Task "pdf" saves it as "Document Viewer/<name>.pdf" on the storage;
 * "print" hands the same PDF to the print manager.
 */
public class DocumentExporter {
    public static final String EXPORT_FOLDER = "/storage/emulated/0/Document Viewer/";
    private static final float MARGIN = 50f, FONT_SIZE = 11f;
    private static final int LINES_PER_PAGE = 50;

    /** The PDF path of a document: "report.docx" gives ".../Document Viewer/report.pdf". */
    public static File pdfFile(String documentPath) {
        // A name without a dot keeps its full name, and only the last extension is replaced.
        return new File(EXPORT_FOLDER + new File(documentPath).getName().replaceFirst("[.][^.]+$", "") + ".pdf");
    }

    /** Writes model's items as PDF pages to out. */
    public static void writePdf(DocumentModel model, File out) throws IOException {
        PDFont font = PDType1Font.HELVETICA;
        try (PDDocument pdf = new PDDocument()) {
            for (int i = 0; i < model.getCount(); i++) {
                // An aspect below 1 marks the item as wide, and its page is A4 with width and
                // height swapped.
                boolean wide = model.getAspect(i) < 1f;
                PDRectangle size = wide ? new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()) : PDRectangle.A4;
                List<String> lines = new ArrayList<>();
                for (String line : model.getLines(i)) lines.add(line.replace("\t", "  |  "));
                // Integer math gives 50 * 2 / 3 = 33 lines on a wide page and 50 on an upright
                // one.
                int perPage = wide ? LINES_PER_PAGE * 2 / 3 : LINES_PER_PAGE;
                // The start == 0 test gives an item with no lines one blank page. For 70 lines on
                // an upright page the starts are 0 and 50, giving pages of 50 and 20 lines.
                for (int start = 0; start == 0 || start < lines.size(); start += perPage) {
                    PDPage page = new PDPage(size);
                    pdf.addPage(page);
                    try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                        content.beginText();
                        content.setFont(font, FONT_SIZE);
                        content.setLeading(FONT_SIZE * 1.3f);
                        // With 14.3-point leading, the 50th baseline on upright A4 sits near 91
                        // points (792 minus 49 × 14.3). The 33rd on a wide page sits near 88 (545
                        // minus 32 × 14.3). Both stay above the 50-point margin.
                        content.newLineAtOffset(MARGIN, size.getHeight() - MARGIN);
                        for (int l = start; l < Math.min(lines.size(), start + perPage); l++) {
                            content.showText(encodable(font, lines.get(l)));
                            content.newLine();
                        }
                        content.endText();
                    }
                }
            }
            // Saving happens once, after all items are added, so an exception before this point
            // writes nothing to out.
            pdf.save(out);
        }
    }

    /** Characters the font can't show become '?'. */
    private static String encodable(PDFont font, String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Each char is checked alone, so the test works per UTF-16 unit rather than per code
            // point.
            String c = String.valueOf(text.charAt(i));
            try {
                font.encode(c);
                out.append(c);
            } catch (IOException | IllegalArgumentException e) {
                out.append('?');
            }
        }
        return out.toString();
    }

    public static class Task extends AsyncTask<Void, Void, File> {
        private final Context context;
        private final OfficeReadActivity activity;
        private final String path;
        private final String mode;
        private final DocumentModel model;

        public Task(Context context, OfficeReadActivity activity, String path, View content, String mode) {
            this.context = context;
            this.activity = activity;
            this.path = path;
            this.mode = mode;
            // The model is read from the activity when the task is built, on the calling thread. A
            // missing documentView leaves it null, so doInBackground returns null and the failure
            // toast shows.
            this.model = activity.documentView != null ? activity.documentView.getModel() : null;
        }

        @Override
        protected File doInBackground(Void... voids) {
            if (model == null) return null;
            // Printing reuses one cache file, print.pdf, which is overwritten on every print.
            File out = "print".equals(mode) ? new File(context.getCacheDir(), "print.pdf") : pdfFile(path);
            try {
                File folder = out.getParentFile();
                // If the folder still cannot be created, writePdf's exception is caught below and
                // the failure toast shows.
                if (folder != null && !folder.exists()) folder.mkdirs();
                writePdf(model, out);
                return out;
            } catch (Exception e) {
                Log.w("DocumentExporter", "PDF not written", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(File pdf) {
            // Nothing is shown once the activity is finishing or destroyed, though a written PDF
            // stays on disk.
            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (pdf == null) {
                Toast.makeText(context, R.string.office_pdf_failed, Toast.LENGTH_SHORT).show();
            } else if ("print".equals(mode)) {
                PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
                String name = new File(path).getName();
                printManager.print(name, new FileAdapter(pdf, name), new PrintAttributes.Builder().build());
            } else {
                DocumentUtils.showSavedDialog(pdf.getPath(), activity);
            }
        }
    }

    /** Prints a ready PDF file. */
    static class FileAdapter extends PrintDocumentAdapter {
        private final File pdf;
        private final String name;

        FileAdapter(File pdf, String name) {
            this.pdf = pdf;
            this.name = name;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancel,
                             LayoutResultCallback callback, Bundle extras) {
            if (cancel.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }
            // No page count is set, and true reports the layout as changed on every call.
            callback.onLayoutFinished(new PrintDocumentInfo.Builder(name)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancel,
                            WriteResultCallback callback) {
            // The requested ranges are not read: the whole file is copied and ALL_PAGES is
            // reported. Any IOException becomes onWriteFailed with its message.
            try (InputStream in = new FileInputStream(pdf);
                 OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (IOException e) {
                callback.onWriteFailed(e.getMessage());
            }
        }
    }
}
