/*
 * Drives a whole app start under Robolectric and asserts nothing. It prepares storage and
 * documents, then picks a first intent: the launcher, an "Open with" file, or a named activity. It
 * builds each started activity in turn, and for every screen settle() runs the looper until the
 * next start while screenshot() saves the window. When a screen waits for the user, actAsUser()
 * presses its continue or access button, including a round trip through the system settings
 * screen. The loop stops when nothing is started, when an intent leaves the package, or after 12
 * screens, and then prints the chain of activity names.
 */
package com.sysafen.document.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The start command (not a test: surefire's default pattern skips it). Starts the app as a device
 * does, follows each activity it starts, writes target/screens/NN-Activity.png of each screen and
 * prints the chain. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-D...]
 * -Dstart.access=settings (default: no access until the app opens the settings screen, where the
 * user grants it) | granted (access given before) | withheld (the user refuses in settings);
 * -Dstart.open=FILE (an "Open with" VIEW of FILE for IntermediateSplashActivity, -Dstart.type=MIME);
 * -Dstart.activity=ChooseLaunageActivity -Dstart.extras=type=start (an explicit start with extras).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule public DeviceStorage storage = new DeviceStorage();
    /**
     * The application Robolectric created. Its package name resolves intents, and its shadow
     * catches the activities the app starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        String access = System.getProperty("start.access", "settings");
        // Only "granted" gives access up front. "settings" and "withheld" both start without
        // access and differ only when the settings screen returns.
        DeviceStorage.grant(access.equals("granted"));
        putDocuments();
        // A device creates the manifest's providers as the app starts: androidx.startup's runs
        // ProcessLifecycleInitializer, so the process lifecycle (AppOpenManager's foreground check) runs.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (System.getProperty("start.open") != null) {
            File file = new File(System.getProperty("start.open"));
            // A path that is not an existing file is read as relative to the storage root.
            if (!file.isFile()) {
                file = new File(DeviceStorage.ROOT, System.getProperty("start.open"));
            } else if (!file.getCanonicalPath().startsWith(DeviceStorage.ROOT.getPath())) {
                file = Files.copy(file.toPath(), new File(DeviceStorage.ROOT, "Download/" + file.getName()).toPath()).toFile();
            }
            // guessContentTypeFromName returns null for an unknown extension, so the intent then
            // has no MIME type unless start.type is given.
            String type = System.getProperty("start.type", URLConnection.guessContentTypeFromName(file.getName()));
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type)
                    .setClass(app, IntermediateSplashActivity.class);
        } else if (System.getProperty("start.activity") != null) {
            intent = new Intent().setClassName(app, app.getPackageName() + "." + System.getProperty("start.activity"));
            // Each comma-separated pair splits at its first '='. So "type=start" gives extra
            // "type" with value "start", and "a=b=c" gives "a" with "b=c". An empty property
            // yields one empty item, which has no '=' and is skipped.
            for (String extra : System.getProperty("start.extras", "").split(",")) {
                if (extra.contains("=")) {
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                }
            }
        }
        File out = new File("target/screens");
        out.mkdirs();
        StringBuilder chain = new StringBuilder();
        // Twelve steps at most, so a chain of screens that loops cannot run forever.
        for (int step = 1; intent != null && step <= 12; step++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            Activity activity = controller.get();
            // Settling before the screenshot lets layout and any timed start run first.
            Intent next = settle();
            // For example, step 3 on SplashActivity writes "03-SplashActivity.png".
            File png = new File(out, String.format("%02d-%s.png", step, activity.getClass().getSimpleName()));
            screenshot(activity, png);
            chain.append(chain.length() == 0 ? "" : " -> ").append(activity.getClass().getSimpleName());
            System.out.println("screen " + step + ": " + activity.getClass().getName() + "  " + png);
            // Only a screen that starts nothing on its own is handed to the simulated user.
            if (next == null) {
                next = actAsUser(controller, access);
            }
            intent = next;
            // An intent with no component, such as a settings action that actAsUser passed on, or
            // an intent for another package ends the chain.
            if (next != null && (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(app.getPackageName()))) {
                System.out.println("leaves the app: " + next);
                intent = null;
            }
        }
        System.out.println("chain: " + chain);
    }

    /** What a user does on a screen that waits for them: continue, or allow access. */
    private Intent actAsUser(ActivityController<? extends Activity> controller, String access) throws Exception {
        Activity activity = controller.get();
        // Only these three screens have a known button. Any other gets button 0, and the step ends
        // with no next intent.
        int button = activity instanceof WelcomeLanguageActivity ? R.id.continue_button
                : activity instanceof ChooseLaunageActivity ? R.id.btncontinues
                : activity instanceof AskPermissionActivity ? R.id.request_button : 0;
        View view = button == 0 ? null : activity.findViewById(button);
        // A missing or hidden button also means there is nothing to press.
        if (view == null || !view.isShown()) {
            return null;
        }
        view.performClick();
        Intent next = settle();
        // An implicit intent with a system settings action means the app sent the user to grant
        // access.
        if (next != null && next.getComponent() == null && next.getAction().startsWith("android.settings.")) {
            // The settings screen covers the activity; the user grants or refuses access and comes
            // back: the activity restarts, gets the result, and resumes.
            controller.pause().stop();
            // "withheld" refuses access; "settings" and "granted" allow it.
            DeviceStorage.grant(!access.equals("withheld"));
            controller.restart();
            // The result is delivered after restart and before resume.
            shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
            controller.resume();
            next = settle();
            if (next == null) {
                // When the screen stays put after settings, an extra screenshot is saved next to
                // the numbered ones.
                screenshot(activity, new File("target/screens/" + activity.getClass().getSimpleName() + "-after-settings.png"));
            }
        }
        return next;
    }

    /** Runs the main looper (and the clock) until the app starts an activity, or up to 2 s. */
    private Intent settle() throws InterruptedException {
        // Runs 80 rounds. Each round advances the main looper's clock 100 ms and sleeps 25 ms of
        // real time, so background threads can post their results.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // Runs whatever is already queued, so the starting screen finishes its own work
                // before the caller goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    private static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of zero, so a view that is not laid out
        // still gets a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** A few documents in the device's storage. */
    private void putDocuments() throws Exception {
        File pdf = new File(DeviceStorage.ROOT, "Download/Report.pdf");
        pdf.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(document, page)) {
                text.beginText();
                text.setFont(PDType1Font.HELVETICA_BOLD, 24);
                text.newLineAtOffset(72, 700);
                text.showText("Quarterly report");
                text.endText();
            }
            document.save(pdf);
        }
        // Set before the first POI document is created, so Log4j uses its simple logger context
        // factory.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        File docx = new File(DeviceStorage.ROOT, "Documents/Letter.docx");
        docx.getParentFile().mkdirs();
        // Resources close in reverse order, so the stream stays open while write runs and closes
        // after the document.
        try (XWPFDocument document = new XWPFDocument(); FileOutputStream stream = new FileOutputStream(docx)) {
            document.createParagraph().createRun().setText("Dear reader, this is a letter.");
            document.write(stream);
        }
        storage.put("Documents/Notes.txt", "Shopping list\nmilk\nbread\n");
        storage.put("Download/Prices.csv", "item,price\ntea,2.50\ncoffee,3.10\n");
        // The archive sits in its own folder, apart from Download and Documents, and holds one
        // text entry.
        File zip = new File(DeviceStorage.ROOT, "Document Viewer/Archive.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream stream = new ZipOutputStream(new FileOutputStream(zip))) {
            stream.putNextEntry(new ZipEntry("Notes.txt"));
            stream.write("Shopping list\nmilk\nbread\n".getBytes(StandardCharsets.UTF_8));
            stream.closeEntry();
        }
    }
}
