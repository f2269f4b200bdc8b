/*
 * Opens OfficeReadActivity on files built in the download folder: Office documents made with
 * Apache POI, plain text, and a broken file. The tests check the page counter, the document
 * model's text for each page, sheet tabs, the slide thumbnail strip, search, PDF export, rotation
 * and the open-error dialog. Loading runs in the background, so waitFor polls a condition while
 * advancing the main looper, and the tests reach views through activity fields such as
 * documentView, pageCountText, pageView and thumbnailRecycler. The exported PDF is read back with
 * PDFBox.
 */
package com.sysafen.document.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sysafen.document.viewer.rotatedocument.FullScreenDOCandPPTActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import unnamed.ExcelPageView;
import unnamed.SheetDocument;

@RunWith(RobolectricTestRunner.class)
public class OfficeReadActivityTest {
    @Rule
    public DeviceStorage storage = new DeviceStorage();

    /**
     * Only the Download folder is created, not the file.
     */
    private static File file(String name) {
        File file = new File(DeviceStorage.ROOT, "Download/" + name);
        file.getParentFile().mkdirs();
        return file;
    }

    /** A .docx: each text a paragraph, "|" starts a new page. */
    private static File docx(String name, String... paragraphs) throws Exception {
        File file = file(name);
        try (XWPFDocument doc = new XWPFDocument(); OutputStream out = new FileOutputStream(file)) {
            boolean breakNext = false;
            for (String text : paragraphs) {
                // A "|" sets breakNext so the next real paragraph starts a new page; runs of "|"
                // collapse into one, and a trailing "|" is dropped. E.g. ("a", "|", "b") gives two
                // pages, with "b" on the second.
                if (text.equals("|")) {
                    breakNext = true;
                    continue;
                }
                doc.createParagraph().createRun().setText(text);
                doc.getParagraphs().get(doc.getParagraphs().size() - 1).setPageBreak(breakNext);
                breakNext = false;
            }
            doc.write(out);
        }
        return file;
    }

    private static File workbook(Workbook book, String name) throws Exception {
        File file = file(name);
        // try-with-resources closes the book that was passed in, so each book object serves one
        // call only.
        try (Workbook wb = book; OutputStream out = new FileOutputStream(file)) {
            // Two sheets in creation order: Fruit with "apple" in the first cell and Prices with
            // 42.5 in the second column; the tests expect the tabs in that order.
            wb.createSheet("Fruit").createRow(0).createCell(0).setCellValue("apple");
            wb.createSheet("Prices").createRow(0).createCell(1).setCellValue(42.5);
            wb.write(out);
        }
        return file;
    }

    /** Opens the viewer as a list does, and waits for the document. */
    private static OfficeReadActivity open(File file, boolean waitOpened) throws Exception {
        Intent intent = new Intent().putExtra("filename", file.getName())
                .putExtra("filepath", file.getPath()).setAction("a");
        OfficeReadActivity activity = Robolectric.buildActivity(OfficeReadActivity.class, intent).setup().get();
        // Pass false when the file is expected to fail, since isOpened then never becomes true.
        if (waitOpened) waitFor(() -> activity.isOpened);
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of a 5 ms sleep and a 20 ms looper advance: about 2 s of real time for
        // background work and 8 s of looper time for delayed main-thread work; the final assert
        // fails the test if the condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private static String counter(OfficeReadActivity activity) {
        return activity.pageCountText.getText().toString();
    }

    private static View button(View parent, String description) {
        ArrayList<View> found = new ArrayList<>();
        // Takes the first view whose content description contains the text, with case ignored;
        // throws IndexOutOfBoundsException if none matches.
        parent.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    @Test
    public void docxShowsItsTextAndPageCount() throws Exception {
        // A break before the third paragraph gives two pages; page 0 of the model holds the first
        // two paragraphs.
        OfficeReadActivity activity = open(docx("report.docx", "First paragraph", "Second paragraph", "|", "Last page"), true);
        assertEquals("1 / 2", counter(activity));
        assertEquals(View.VISIBLE, activity.pageCountText.getVisibility());
        assertTrue(activity.documentView.getModel().getText(0).contains("Second paragraph"));
        assertTrue(activity.documentView.getModel().getText(1).contains("Last page"));
        assertEquals("report.docx", String.valueOf(activity.getSupportActionBar().getTitle()));
    }

    @Test
    public void workbooksShowTheirSheetsAndSwitch() throws Exception {
        // The same checks run on .xlsx and .xls, so both formats must give the same tabs and sheet
        // model.
        for (File book : new File[]{workbook(new XSSFWorkbook(), "sales.xlsx"), workbook(new HSSFWorkbook(), "old.xls")}) {
            OfficeReadActivity activity = open(book, true);
            ExcelPageView tabs = (ExcelPageView) activity.pageView;
            assertEquals(2, tabs.getTabCount());
            assertEquals("Prices", tabs.getTab(1).getText().toString());
            SheetDocument model = (SheetDocument) activity.documentView.getModel();
            assertTrue(model.getText(0).contains("apple"));
            // Clicking the second tab makes sheet 1 current and selects the tab; workbooks hide
            // the page counter entirely.
            tabs.getTab(1).performClick();
            assertEquals(1, model.getCurrentSheet());
            assertTrue(tabs.getTab(1).isSelected());
            assertTrue(model.getText(1).contains("42.5"));
            assertEquals(View.GONE, activity.pageCountText.getVisibility());
        }
    }

    /** A .pptx of three slides. */
    private static File slides(String name) throws Exception {
        File file = file(name);
        try (XMLSlideShow show = new XMLSlideShow(); OutputStream out = new FileOutputStream(file)) {
            // Each of the three slides gets one text box holding its title.
            for (String title : new String[]{"Intro", "Middle", "End"}) show.createSlide().createTextBox().setText(title);
            show.write(out);
        }
        return file;
    }

    @Test
    public void presentationShowsSlideStripAndPickedSlide() throws Exception {
        OfficeReadActivity activity = open(slides("talk.pptx"), true);
        // The strip is filled after opening, so the test waits for the adapter and for all three
        // thumbnails to be laid out, because getChildAt(2) needs the third.
        waitFor(() -> activity.thumbnailAdapter != null && activity.thumbnailRecycler.getChildCount() == 3);
        assertEquals("1 / 3", counter(activity));
        assertEquals(View.VISIBLE, activity.thumbnailRecycler.getVisibility());
        // Clicking the third thumbnail moves the model to index 2; the counter is 1-based and
        // shows 3 / 3.
        activity.thumbnailRecycler.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((SheetDocument) activity.documentView.getModel()).getCurrentSheet());
        assertEquals("3 / 3", counter(activity));
        assertEquals(2, activity.thumbnailAdapter.getSelectedPage());
    }

    @Test
    public void slideShownBeforeTheStripIsBuiltIsSelectedInIt() throws Exception {
        OfficeReadActivity activity = open(slides("early.pptx"), true);
        // Moving to a page before the strip exists: the counter must read 2 / 3, and the strip
        // built afterwards must select index 1, so the strip has to read the current page when it
        // is built.
        activity.documentView.gotoPage(2);
        waitFor(() -> activity.thumbnailAdapter != null);
        assertEquals("2 / 3", counter(activity));
        assertEquals(1, activity.thumbnailAdapter.getSelectedPage());
    }

    @Test
    public void backAfterAStartWithoutActionLeaves() throws Exception {
        File file = docx("plain.docx", "Some text");
        // No action is set, unlike open; back must then finish the activity.
        Intent intent = new Intent().putExtra("filename", file.getName()).putExtra("filepath", file.getPath());
        OfficeReadActivity activity = Robolectric.buildActivity(OfficeReadActivity.class, intent).setup().get();
        waitFor(() -> activity.isOpened);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textFileOpens() throws Exception {
        // A plain text file is a single page.
        OfficeReadActivity activity = open(storage.put("Download/notes.txt", "plain notes\nsecond line"), true);
        assertEquals("1 / 1", counter(activity));
        assertTrue(activity.documentView.getModel().getText(0).contains("second line"));
    }

    @Test
    public void searchFindsAWordAndMovesNextAndPrevious() throws Exception {
        // "apple" is on pages 1 and 3 only, so Next must skip page 2 and Previous must return to
        // page 1.
        OfficeReadActivity activity = open(docx("find.docx", "an apple", "|", "nothing", "|", "apple pie"), true);
        EditText field = activity.searchView.findViewById(R.id.searchEditText);
        field.setText("apple");
        // Sends the keyboard's search action to start the search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("1 / 3", counter(activity));
        button(activity.searchView, "Next").performClick();
        assertEquals("3 / 3", counter(activity));
        button(activity.searchView, "Previous").performClick();
        assertEquals("1 / 3", counter(activity));
    }

    @Test
    public void convertToPdfWritesThePages() throws Exception {
        OfficeReadActivity activity = open(docx("letter.docx", "Dear reader", "|", "Kind regards"), true);
        // Export writes letter.pdf, the document's name with .pdf, into "Document Viewer" under
        // the root; the dialog shown when it is done is the signal that the file is complete.
        shadowOf(activity).clickMenuItem(R.id.convert_topdf_file);
        File pdf = new File(DeviceStorage.ROOT, "Document Viewer/letter.pdf");
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(2, doc.getNumberOfPages());
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text.contains("Dear reader") && text.contains("Kind regards"));
        }
        // A second export under the same name finds the file already there and shows the
        // already-exists message instead.
        shadowOf(activity).clickMenuItem(R.id.convert_topdf_file);
        TextView ask = ShadowAlertDialog.getLatestDialog().findViewById(R.id.txt_dialog_title);
        assertEquals(activity.getString(R.string.merge_file_already_exits_message), ask.getText().toString());
    }

    @Test
    public void corruptFileShowsTheOpenErrorDialog() throws Exception {
        // Plain text named .docx: the load fails, isOpened stays false, the loading layout is
        // hidden, and the dialog says the file can't be opened.
        OfficeReadActivity activity = open(storage.put("Download/broken.docx", "this is not a word file"), false);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(String.valueOf(shadowOf(dialog).getMessage()).contains("can't be opened"));
        assertFalse(activity.isOpened);
        assertEquals(View.GONE, activity.loading_layout_rr.getVisibility());
    }

    @Test
    public void rotateOpensFullScreenViewer() throws Exception {
        OfficeReadActivity activity = open(docx("turn.docx", "Turn me"), true);
        // Rotate starts FullScreenDOCandPPTActivity with the same filepath and a tempVal float;
        // the full-screen viewer loads the text and takes tempVal as its zoom, matched within
        // 0.01.
        shadowOf(activity).clickMenuItem(R.id.rotate_file);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenDOCandPPTActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(activity.filePath, started.getStringExtra("filepath"));
        FullScreenDOCandPPTActivity full = Robolectric.buildActivity(FullScreenDOCandPPTActivity.class, started).setup().get();
        waitFor(() -> full.documentView.getModel() != null);
        assertTrue(full.documentView.getModel().getText(0).contains("Turn me"));
        assertEquals(started.getFloatExtra("tempVal", 0), full.zoom, 0.01f);
    }
}
