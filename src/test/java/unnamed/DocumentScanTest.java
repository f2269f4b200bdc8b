/*
 * Checks the document scan and the static document list that DocumentUtils keeps. setUp points
 * external storage at a temporary folder, makes AsyncTask work run on the calling thread, empties
 * DocumentUtils.documents and creates fourteen empty files of mixed types, some in subfolders.
 * run() executes a DocumentScanTask with a listener that logs its callbacks and collects its
 * result. It then drains the main looper so that the finishing callback has arrived before it
 * returns. A full scan fills the list, a search filters that list by name, and the per-type counts
 * are read back from it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocumentScanTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private final ArrayList<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // With the executor running tasks inline, the background work finishes inside execute();
        // only the result posted to the main thread waits for the idle() in run().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // documents is static, so it is emptied here to keep one test's scan from showing up in
        // the next.
        DocumentUtils.documents.clear();
        for (String name : new String[]{"a.pdf", "b.DOCX", "Docs/c.xlsx", "Docs/Old/d.csv", "e.txt", "f.zip",
                "Download/g.rar", "h.html", "i.pptx", "j.rtf", "k.pps", "photo.jpg", "Music/song.mp3", "notes"}) {
            File file = new File(storage.getRoot(), name);
            // Names such as Docs/Old/d.csv need their folders made before the file can be created.
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
    }

    private ArrayList<FileItem> run(String query, boolean search) {
        final ArrayList<FileItem> found = new ArrayList<>();
        new DocumentScanTask(new ScanListener() {
            @Override
            public void onLoadStarted() {
                events.add("started");
            }

            @Override
            public void onLoadFinished(ArrayList<FileItem> files) {
                events.add("finished");
                found.addAll(files);
            }
        }, context, query, search, "splash_loading").execute();
        shadowOf(Looper.getMainLooper()).idle();
        return found;
    }

    @Test
    public void scanOfStorageFillsDocumentsAndTheHomeCounts() {
        // The favourite is stored before the scan, and bookmarkcounter below reports it as 1.
        new FavoriteManager(context).addFavourite(new FileItem(new File(storage.getRoot(), "a.pdf")));
        ArrayList<FileItem> found = run("", false);

        assertEquals("[started, finished]", events.toString());
        // Ten of the fourteen files count as documents, and the scan hands the same ten to the
        // listener and to DocumentUtils.documents.
        assertEquals(10, found.size());
        assertEquals(10, DocumentUtils.documents.size());
        Map<String, Integer> counts = DocumentUtils.getDocumentCounts(context);
        assertEquals(1, (int) counts.get("pdfcount"));
        assertEquals(1, (int) counts.get("wordcount"));
        assertEquals(1, (int) counts.get("sheetcount"));
        assertEquals(1, (int) counts.get("csvcount"));
        assertEquals(1, (int) counts.get("slidecount"));
        assertEquals(1, (int) counts.get("zipcount"));
        assertEquals(1, (int) counts.get("rarcount"));
        assertEquals(1, (int) counts.get("htmlcount"));
        assertEquals(1, (int) counts.get("rtfcount"));
        // k.pps exists, yet ppscount stays 0.
        assertEquals(0, (int) counts.get("ppscount"));
        assertEquals(10, (int) counts.get("totalcount"));
        assertEquals(1, (int) counts.get("bookmarkcounter"));
    }

    @Test
    public void searchPicksFromTheScannedDocumentsByName() {
        run("", false);
        events.clear();
        // The query "C." matches c.xlsx regardless of case. A search reads the documents already
        // scanned without changing how many there are, and an empty query returns all ten.
        ArrayList<FileItem> found = run("C.", true);
        assertEquals(1, found.size());
        assertEquals("c.xlsx", found.get(0).getName());
        assertEquals(10, DocumentUtils.documents.size());
        assertEquals(10, run("", true).size());
    }

    @Test
    public void aNewZipJoinsTheDocumentsOnce() throws Exception {
        File zip = new File(storage.getRoot(), "Document Viewer/new.zip");
        zip.getParentFile().mkdirs();
        zip.createNewFile();
        DocumentUtils.addDocument(context, zip.getAbsolutePath());
        // Adding the same path twice leaves one entry, so the zip count is 1, not 2.
        DocumentUtils.addDocument(context, zip.getAbsolutePath());
        assertEquals(1, DocumentUtils.documents.size());
        assertEquals(1, (int) DocumentUtils.getDocumentCounts(context).get("zipcount"));
    }

    @Test
    public void typeChecksIgnoreCaseAndKeepTheirGroups() {
        // Extension checks ignore case and keep their groups apart: rtf is not a Word type, csv is
        // not a spreadsheet and ppsx is not a presentation. getExtension("q1.report.pdf") gives
        // "pdf", the text after the last dot.
        assertTrue(DocumentUtils.isWord("DOTM"));
        assertFalse(DocumentUtils.isWord("rtf"));
        assertTrue(DocumentUtils.isSpreadsheet("XLSM"));
        assertFalse(DocumentUtils.isSpreadsheet("csv"));
        assertFalse(DocumentUtils.isPresentation("ppsx"));
        assertTrue(DocumentUtils.isArchive("RAR"));
        assertEquals("pdf", DocumentUtils.getExtension("q1.report.pdf"));
    }
}
