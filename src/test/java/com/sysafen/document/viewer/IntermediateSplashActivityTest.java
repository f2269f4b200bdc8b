/*
 * Sends ACTION_VIEW intents to IntermediateSplashActivity and checks which viewer it starts after
 * its splash. open builds the activity, waits for its loadTask, then moves the main looper clock
 * nine seconds ahead so the delayed start fires, and returns the intent started, or null. Content
 * URIs are served by DocsProvider, a small provider backed by a static File that each test sets
 * before registering it; file URIs point straight at files under DeviceStorage.ROOT. The activity
 * field keeps the last screen open created, so tests can check whether it finishes.
 */
package com.sysafen.document.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.WebView;

import com.jsibbold.zoomage.ZoomageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import unnamed.DocumentUtils;

/** "Open with": VIEW intents as another app sends them. */
@RunWith(RobolectricTestRunner.class)
public class IntermediateSplashActivityTest {
    @Rule
    public DeviceStorage storage = new DeviceStorage();

    /** Another app's provider serving one file under its display name. */
    public static class DocsProvider extends ContentProvider {
        /**
         * Shared by every provider instance and set by the test before registration; query and
         * openFile both read it, and query throws NullPointerException while it is null.
         */
        static File file;

        @Override public boolean onCreate() { return true; }
        /**
         * No type is reported; each test gives the MIME type in the intent instead.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Every query, whatever its projection or selection, gets one row of display name and
            // size, which is where the copy's name, e.g. report.docx, comes from.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Always opened read-only, whatever mode is asked.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    private IntermediateSplashActivity activity;

    /** Starts the screen with the intent, waits out the splash, and returns what it opened. */
    private Intent open(Uri data, String type) throws Exception {
        // data and type may both be null, which gives an intent with no data at all.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(data, type);
        activity = Robolectric.buildActivity(IntermediateSplashActivity.class, view).setup().get();
        // Bounded wait on the background load, so a stuck load fails the test.
        activity.loadTask.get(10, TimeUnit.SECONDS);
        // Advances the paused looper's clock nine seconds, running every message posted up to that
        // far ahead, including the splash's delayed start of the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void contentDocumentsAreCopiedIntoTheCacheAndOpenTheOfficeViewer() throws Exception {
        // The file is set before the provider is registered under the authority the URI names.
        DocsProvider.file = storage.put("Other app/report.docx", "docx bytes");
        Robolectric.setupContentProvider(DocsProvider.class, "other.app.files");
        Intent next = open(Uri.parse("content://other.app.files/doc/7"),
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        assertEquals(OfficeReadActivity.class.getName(), next.getComponent().getClassName());
        // The document is copied into the cache directory, and the copy must hold the same bytes
        // as the provider's file.
        File copy = new File(next.getStringExtra("filepath"));
        assertEquals(new File(DocumentUtils.getCacheDirPath(activity)), copy.getParentFile());
        assertEquals("docx bytes", new String(Files.readAllBytes(copy.toPath())));
        assertEquals("report.docx", next.getStringExtra("filename"));

        // A spreadsheet whose name has no extension goes by its MIME type.
        DocsProvider.file = storage.put("Other app/budget", "xlsx bytes");
        next = open(Uri.parse("content://other.app.files/doc/8"), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        assertEquals(OfficeReadActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheSplashOpensNothing() throws Exception {
        File pdf = storage.put("Download/a.pdf", "%PDF-1.4");
        ActivityController<IntermediateSplashActivity> controller = Robolectric.buildActivity(IntermediateSplashActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf")).setup();
        // The load finishes and queued work runs, then the activity is paused before the
        // nine-second wait; the test expects the pending start to be dropped once paused.
        controller.get().loadTask.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void filePdfOpensThePdfViewer() throws Exception {
        File pdf = storage.put("Download/a.pdf", "%PDF-1.4");
        Intent next = open(Uri.fromFile(pdf), "application/pdf");
        assertEquals(PDFReadActivity.class.getName(), next.getComponent().getClassName());
        // A file URI passes its path through unchanged, with no cache copy.
        assertEquals(pdf.getPath(), next.getStringExtra("filepath"));
    }

    @Test
    public void pngOpensTheImageViewerWhichLoadsIt() throws Exception {
        File png = new File(DeviceStorage.ROOT, "Pictures/p.png");
        png.getParentFile().mkdirs();
        // A real 8x8 PNG is written because the viewer decodes it.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Intent next = open(Uri.fromFile(png), "image/png");
        assertEquals(ImageDisplayActivity.class.getName(), next.getComponent().getClassName());
        ImageDisplayActivity viewer = Robolectric.buildActivity(ImageDisplayActivity.class, next).setup().get();
        ZoomageView image = viewer.findViewById(R.id.zoomage_view);
        // The drawable shows up asynchronously, so this polls up to 100 times, 50 ms apart (about
        // 5 s), idling the looper each time.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void htmlOpensTheHtmlViewerWhichLoadsIt() throws Exception {
        File html = storage.put("Download/page.html", "<html><body>Hi</body></html>");
        Intent next = open(Uri.fromFile(html), "text/html");
        assertEquals(HtmlViewerActivity.class.getName(), next.getComponent().getClassName());
        HtmlViewerActivity viewer = Robolectric.buildActivity(HtmlViewerActivity.class, next).setup().get();
        // The title is the file's name, and the WebView loads the same file URI that was passed
        // in.
        assertEquals("page.html", viewer.getSupportActionBar().getTitle());
        assertEquals(Uri.fromFile(html).toString(), shadowOf((WebView) viewer.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void unknownTypeShowsTheErrorDialogWhoseOkCloses() throws Exception {
        File odd = storage.put("Download/data.xyz", "?");
        open(Uri.fromFile(odd), "application/octet-stream");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noDataOpensSplashAndClearsTheLastCopy() throws Exception {
        // The cache directory is seeded with a leftover file; an intent with no data must delete
        // it and start SplashActivity with ACTION_MAIN.
        File cache = new File(DocumentUtils.getCacheDirPath(org.robolectric.RuntimeEnvironment.getApplication()));
        cache.mkdirs();
        File old = new File(cache, "old.docx");
        Files.write(old.toPath(), new byte[]{1});
        Intent next = open(null, null);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, next.getAction());
        assertFalse(old.exists());
    }
}
