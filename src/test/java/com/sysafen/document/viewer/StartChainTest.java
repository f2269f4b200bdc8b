/*
 * Robolectric tests of the start chain: splash, language choice, the storage access screen, home
 * with its category counts, and a pick start that returns a file. Most tests build one activity
 * and act on it. They then use nextStarted() to catch the next intent the application started and
 * compare its class name through started(). State shared between screens lives in LocaleHelper and
 * in the statics of DocumentUtils and DocumentScanTask. Tests that begin partway through the chain
 * set that state up front.
 */
package com.sysafen.document.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.DocumentScanTask;
import unnamed.DocumentUtils;
import unnamed.LocaleHelper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StartChainTest {
    @Rule public DeviceStorage storage = new DeviceStorage();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Idles the main looper until the app starts an activity; null after 4 s (the splash waits 3 s). */
    private Intent nextStarted() throws InterruptedException {
        // Runs 80 rounds of 100 ms of looper time, each with a 50 ms sleep so worker threads can
        // post their results.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static String started(Intent intent) {
        // Gives the class name when the intent names one. Otherwise it gives the intent's text, or
        // "null", so a failed assertion shows what was actually started.
        return intent == null || intent.getComponent() == null ? String.valueOf(intent) : intent.getComponent().getClassName();
    }

    @Test
    public void firstStartOpensLanguageChoice() throws Exception {
        // Without the first-run flag and without access, the splash leads to the welcome language
        // screen.
        DeviceStorage.grant(false);
        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        assertEquals(WelcomeLanguageActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void continuingSavesTheChosenLanguageAndAsksForAccess() throws Exception {
        WelcomeLanguageActivity activity = Robolectric.buildActivity(WelcomeLanguageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The last row of the language list is the one that is saved as "fr" below.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        activity.findViewById(R.id.continue_button).performClick();
        // Continue stores the choice and marks a language as selected, then moves on to asking for
        // access.
        assertEquals("fr", LocaleHelper.getLanguage(app));
        assertTrue(LocaleHelper.isLanguageSelected(app));
        assertEquals(AskPermissionActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void backDuringTheSplashOpensNoHome() throws Exception {
        // Marks the first run as done, so the splash no longer goes to the welcome language
        // screen.
        LocaleHelper.setFirstRunDone(app, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        // Waits up to 80 times 25 ms of real time for the splash's loadTask to finish before
        // pressing back.
        for (int i = 0; i < 80 && splash.loadTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        splash.onBackPressed();
        // Pressing back after loading leaves no start pending, so home never opens.
        assertNull(nextStarted());
    }

    @Test
    public void withAccessTheScanCountsEachCategoryOnHome() throws Exception {
        LocaleHelper.setFirstRunDone(app, true);
        // Files in subfolders count too, and photo.png belongs to no category.
        for (String name : new String[]{"Letter.docx", "a/Old.doc", "Report.pdf", "Budget.xlsx", "b/c/Prices.csv",
                "Slides.pptx", "Notes.txt", "Story.rtf", "Pack.zip", "Old.rar", "photo.png"}) {
            storage.put(name, "x");
        }
        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), started(home));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Word counts .docx and .doc, Excel counts .xlsx and .csv, and Archives counts .zip and
        // .rar, giving 2 each. Recent and Favourite are empty on a fresh start.
        assertEquals(List.of("Word(2)", "Excel(2)", "PowerPoint(1)", "PDF(1)", "TXT(1)", "RTF(1)", "Recent Files(0)",
                "Archives(2)", "Favourite Files(0)"), counts(activity));
    }

    private static List<String> counts(HomeActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        List<String> counts = new ArrayList<>();
        // A list with no adapter yet gives an empty result, which the polling test reads as "not
        // counted yet".
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
            // every row must fit in the 800dp-high window.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Title and count are joined, so "Word" and "(2)" become "Word(2)".
            counts.add(((TextView) row.findViewById(R.id.title)).getText() + "" + ((TextView) row.findViewById(R.id.count)).getText());
        }
        return counts;
    }

    @Test
    public void homeReachedBeforeAnyScanCountsTheStorage() throws Exception {
        // A viewer started by "Open with" sends the user to HomeActivity, and no scan has run.
        DocumentScanTask.scanned = false;
        DocumentUtils.documents.clear();
        storage.put("Letter.docx", "x");
        storage.put("Report.pdf", "x");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Polls up to 80 times 25 ms until rows appear.
        for (int i = 0; i < 80 && counts(activity).isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Row 0 is Word and row 3 is PDF, in the order the full count list shows.
        assertEquals(List.of("Word(1)", "PDF(1)"), List.of(counts(activity).get(0), counts(activity).get(3)));
    }

    @Test
    public void withoutAccessThePermissionScreenStaysAndOffersSettingsAfterARefusal() throws Exception {
        LocaleHelper.setFirstRunDone(app, true);
        DeviceStorage.grant(false);
        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        Intent ask = nextStarted();
        assertEquals(AskPermissionActivity.class.getName(), started(ask));
        AskPermissionActivity activity = Robolectric.buildActivity(AskPermissionActivity.class, ask).setup().get();
        // Here the button leads to the all-files access settings screen.
        activity.requestButton.performClick();
        Intent settings = nextStarted();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        // Coming back cancelled, with access still missing, starts nothing and keeps the request
        // button.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(null, nextStarted());
        assertEquals(View.VISIBLE, activity.requestButton.getVisibility());

        // Request code 101 with a denial counts as a refusal.
        activity.onRequestPermissionsResult(101, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, activity.settingsButton.getVisibility());
        // A new instance opened later shows only the settings button, so the refusal is remembered
        // beyond this activity.
        AskPermissionActivity again = Robolectric.buildActivity(AskPermissionActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.settingsButton.getVisibility());
        assertEquals(View.GONE, again.requestButton.getVisibility());
    }

    @Test
    public void withAccessThePermissionScreenOpensHomeAndCloses() throws Exception {
        // With the runtime permission already granted, the screen does not wait for the user.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AskPermissionActivity activity = Robolectric.buildActivity(AskPermissionActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), started(nextStarted()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLanguagePickedInChooseLanguageIsAppliedOnTheNextScreen() throws Exception {
        DeviceStorage.grant(false);
        Intent intent = new Intent(app, ChooseLaunageActivity.class).putExtra("type", "start");
        ChooseLaunageActivity activity = Robolectric.buildActivity(ChooseLaunageActivity.class, intent).setup().get();
        activity.findViewById(R.id.LLfrench).performClick();
        activity.findViewById(R.id.btncontinues).performClick();
        // Picking French and pressing continue finishes the activity and starts the access screen.
        assertTrue(activity.isFinishing());
        Intent next = nextStarted();
        assertEquals(AskPermissionActivity.class.getName(), started(next));
        AskPermissionActivity ask = Robolectric.buildActivity(AskPermissionActivity.class, next).setup().get();
        // The next screen's text is in French, so the choice takes effect at once.
        assertEquals("Autoriser l'accès", ask.requestButton.getText().toString());
    }

    @Test
    public void continueWithoutAPickKeepsTheStoredLanguage() throws Exception {
        // A language already stored survives a continue with no pick.
        LocaleHelper.saveLanguage(app, "fr");
        Intent intent = new Intent(app, ChooseLaunageActivity.class).putExtra("type", "start");
        Robolectric.buildActivity(ChooseLaunageActivity.class, intent).setup().get().findViewById(R.id.btncontinues).performClick();
        assertEquals("fr", LocaleHelper.getLanguage(app));
    }

    @Test
    public void aPickStartReturnsTheChosenFileThroughTheFileProvider() throws Exception {
        LocaleHelper.setFirstRunDone(app, true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_GET_CONTENT).setType("application/*").setClass(app, SplashActivity.class)).setup();
        assertEquals("PICK", DocumentUtils.startMode);
        // storage.put returns the file it created, and its path becomes the picked one.
        DocumentUtils.pickedPath = storage.put("Download/Report.pdf", "x").getPath();
        // With a path present, stopping and restarting the splash sets the activity result.
        splash.stop().restart();
        assertEquals(Activity.RESULT_OK, shadowOf(splash.get()).getResultCode());
        // The file under the storage root comes back as a content URI of the app's file provider,
        // with Download/Report.pdf kept under "external".
        assertEquals("content://com.sysafen.document.viewer.provider/external/Download/Report.pdf",
                shadowOf(splash.get()).getResultIntent().getData().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // After 200 ms of looper time the picked path has been cleared to an empty string.
        assertEquals("", DocumentUtils.pickedPath);
    }
}
