/*
 * Robolectric tests of PDFReadActivity run against real PDFs that PDFBox writes under the storage
 * root. Each test builds a file with pdf() and starts the reader through open() with the extras a
 * list sends. It then polls with waitFor() until the toolbar title, a dialog or the search state
 * shows that the viewer's background work has reached the main thread. The title reads "name page
 * / count" with a 1-based page. jumpTo, currentPage and the rotate extra all use 0-based indices.
 */
package com.sysafen.document.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sysafen.document.viewer.rotatedocument.FullscreenPDFActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import unnamed.DocumentUtils;

@RunWith(RobolectricTestRunner.class)
public class PDFReadActivityTest {
    @Rule
    public DeviceStorage storage = new DeviceStorage();

    @Before
    public void noPassword() {
        // DocumentUtils.pdfPassword is static, so without this reset a password entered in an
        // earlier test could still be set when the next file opens.
        DocumentUtils.pdfPassword = "";
    }

    /** A PDF with one page per text, protected by a user password when one is given. */
    private static File pdf(String name, String password, String... pages) throws Exception {
        File file = new File(DeviceStorage.ROOT, "Download/" + name);
        // Creates ROOT/Download first, because saving into a folder that does not exist fails.
        file.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument()) {
            // Each vararg text becomes its own page, so "one", "two", "three" gives a three-page
            // file.
            for (String text : pages) {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream stream = new PDPageContentStream(doc, page)) {
                    stream.beginText();
                    stream.setFont(PDType1Font.HELVETICA, 14);
                    // The text starts 60 points right of and 700 points above the page's
                    // lower-left corner, which is inside the default page size.
                    stream.newLineAtOffset(60, 700);
                    stream.showText(text);
                    stream.endText();
                }
            }
            // "owner" is the owner password and the given one is the user password, so opening the
            // file needs it. A null password skips protect(), and the file is saved unencrypted.
            if (password != null) doc.protect(new StandardProtectionPolicy("owner", password, new AccessPermission()));
            doc.save(file);
        }
        return file;
    }

    /** Opens the reader as a list does. */
    private static ActivityController<PDFReadActivity> open(File file) {
        // The reader gets the name and the full path as "filename" and "filepath". The action "a"
        // marks a start from a list; backAfterAStartWithoutActionLeaves builds the same intent
        // without it.
        Intent intent = new Intent().putExtra("filename", file.getName())
                .putExtra("filepath", file.getPath()).setAction("a")
                .setClassName("com.sysafen.document.viewer", PDFReadActivity.class.getName());
        // setup() runs create, start and resume, so loading has already begun when the controller
        // is returned.
        return Robolectric.buildActivity(PDFReadActivity.class, intent).setup();
    }

    /** Lets the viewer's worker thread finish and the main thread catch up. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 400 rounds. Each round sleeps 5 ms of real time for the worker thread and
        // advances the main looper 20 ms, so about 2 s of wall time and 8 s of looper time in all.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checks once more, so a condition that never came true fails the test here and not in a
        // later assertion.
        assertTrue(done.getAsBoolean());
    }

    private static boolean titled(PDFReadActivity activity, String title) {
        // String.valueOf turns a null title into "null", which matches no expected title instead
        // of throwing.
        return title.equals(String.valueOf(activity.toolbar.getTitle()));
    }

    private static View button(View parent, String description) {
        ArrayList<View> found = new ArrayList<>();
        // Matches on content description, which is how the search bar's Next and Previous buttons
        // are found. get(0) throws when no view matches.
        parent.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    @Test
    public void loadsThreePagesAndReopensAtTheSavedPage() throws Exception {
        File file = pdf("three.pdf", null, "one", "two", "three");
        ActivityController<PDFReadActivity> first = open(file);
        waitFor(() -> titled(first.get(), "three.pdf 1 / 3"));

        // Index 2 is the third page, so the title changes to "3 / 3" without any waiting.
        first.get().pdfView.jumpTo(2, false);
        assertTrue(titled(first.get(), "three.pdf 3 / 3"));
        // The first instance is destroyed before the second opens, which shows the page is kept
        // beyond the life of the activity.
        first.pause().stop().destroy();

        PDFReadActivity again = open(file).get();
        waitFor(() -> titled(again, "three.pdf 3 / 3"));
        // currentPage is 0-based, so 2 here is the page shown as 3.
        assertEquals(Integer.valueOf(2), again.currentPage);
    }

    @Test
    public void protectedFileAsksForThePasswordUntilItIsRight() throws Exception {
        File file = pdf("locked.pdf", "secret", "hidden", "text");
        PDFReadActivity activity = open(file).get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The hint stays hidden the first time the password is asked for.
        assertEquals(View.GONE, ask.findViewById(R.id.hint_text).getVisibility());

        ((EditText) ask.findViewById(R.id.password_field)).setText("wrong");
        ask.findViewById(R.id.confirm_button).performClick();
        // A wrong password brings up a new dialog instance, so the wait compares object identity
        // with the first dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.VISIBLE, again.findViewById(R.id.hint_text).getVisibility());

        ((EditText) again.findViewById(R.id.password_field)).setText("secret");
        again.findViewById(R.id.confirm_button).performClick();
        // Only the right user password loads both pages.
        waitFor(() -> titled(activity, "locked.pdf 1 / 2"));
    }

    @Test
    public void searchFindsThePagesWithTheWordAndStepsAround() throws Exception {
        // The pages are indices 0 to 3, and "apple" appears on indices 1 and 2 only.
        File file = pdf("fruit.pdf", null, "pear", "an apple", "apple pie", "plum");
        PDFReadActivity activity = open(file).get();
        waitFor(() -> titled(activity, "fruit.pdf 1 / 4"));

        ((EditText) activity.searchView.findViewById(R.id.searchEditText)).setText("Apple");
        waitFor(() -> activity.pdfView.searchDone);
        assertEquals("[1, 2]", activity.pdfView.searchHits.keySet().toString());
        // The first hit, index 1, is shown as page 2.
        assertTrue(titled(activity, "fruit.pdf 2 / 4"));

        button(activity.searchView, "Next").performClick();
        assertTrue(titled(activity, "fruit.pdf 3 / 4"));
        // Next from the last hit wraps to the first (page 3 back to 2), and Previous from the
        // first wraps to the last.
        button(activity.searchView, "Next").performClick();
        assertTrue(titled(activity, "fruit.pdf 2 / 4"));
        button(activity.searchView, "Previous").performClick();
        assertTrue(titled(activity, "fruit.pdf 3 / 4"));
    }

    @Test
    public void backAfterAStartWithoutActionLeaves() throws Exception {
        File file = pdf("plain.pdf", null, "one");
        Intent intent = new Intent().putExtra("filename", file.getName()).putExtra("filepath", file.getPath())
                .setClassName("com.sysafen.document.viewer", PDFReadActivity.class.getName());
        // Built like open() but without an action, so back then finishes the reader.
        PDFReadActivity activity = Robolectric.buildActivity(PDFReadActivity.class, intent).setup().get();
        waitFor(() -> titled(activity, "plain.pdf 1 / 1"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void brokenFileShowsTheNotice() throws Exception {
        File file = new File(DeviceStorage.ROOT, "Download/broken.pdf");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A valid PDF header with nothing readable after it, so loading fails and the notice
            // appears.
            out.write("%PDF-1.4 this is not a document".getBytes());
        }
        PDFReadActivity activity = open(file).get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertTrue(notice.findViewById(R.id.message_view).isShown());

        notice.findViewById(R.id.ok_button).performClick();
        // Pressing OK on the notice finishes the reader.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotateOpensTheFullscreenViewerAtTheCurrentPage() throws Exception {
        File file = pdf("turn.pdf", null, "one", "two", "three");
        PDFReadActivity activity = open(file).get();
        waitFor(() -> titled(activity, "turn.pdf 1 / 3"));
        // Index 1 is page 2 of 3.
        activity.pdfView.jumpTo(1, false);

        shadowOf(activity).clickMenuItem(R.id.rotate_file);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenPDFActivity.class.getName(), started.getComponent().getClassName());
        // The extra carries the 0-based index; -1 is returned only when the extra is missing.
        assertEquals(1, started.getIntExtra("getpageNumber", -1));

        FullscreenPDFActivity fullscreen = Robolectric.buildActivity(FullscreenPDFActivity.class, started).setup().get();
        // The fullscreen viewer shows page 2 of 3, matching the index it received.
        waitFor(() -> String.valueOf(fullscreen.getTitle()).endsWith(" 2 / 3"));
        assertEquals(Integer.valueOf(1), fullscreen.currentPage);
    }
}
