/*
 * Robolectric tests of the ad paths, where no ad is ever filled. One test checks that the PDF
 * reader ends with its shimmer and ad container hidden once a one-page PDF has loaded. The others
 * check that the app-open manager's foreground hook starts no load without storage access, and
 * that a load it does start clears its flag without showing anything. AppOpenManager's loading and
 * showing flags are static and survive between tests, so noAdYet resets both before each one.
 */
package com.sysafen.document.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.sysafen.document.viewer.support.AppOpenManager;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/** Ads against the SDK stand-in, which fills nothing. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Gives an empty storage root with access granted; the reader test writes its PDF there and
     * the access test withdraws the access.
     */
    @Rule
    public DeviceStorage storage = new DeviceStorage();

    @Before
    public void noAdYet() {
        AppOpenManager.isLoadingAd = false;
        AppOpenManager.isShowingAd = false;
    }

    /**
     * Advances the paused main looper by half a second of fake time, running every callback that
     * falls due within it.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void readerOpensWithTheAdAreaSettled() throws Exception {
        File file = new File(DeviceStorage.ROOT, "Download/a.pdf");
        file.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.save(file);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFReadActivity.class)
                .putExtra("filename", file.getName()).putExtra("filepath", file.getPath()).setAction("a");
        PDFReadActivity reader = Robolectric.buildActivity(PDFReadActivity.class, intent).setup().get();
        // Polls until the title shows the name and the page count. Each round gives background
        // threads real time through the sleep and the main looper fake time through settle. At
        // most 400 rounds run, so a title that never appears is caught by the assert below rather
        // than hanging.
        for (int i = 0; i < 400 && !"a.pdf 1 / 1".equals(String.valueOf(reader.toolbar.getTitle())); i++) {
            Thread.sleep(5);
            settle();
        }
        assertEquals("a.pdf 1 / 1", String.valueOf(reader.toolbar.getTitle()));
        assertFalse(reader.binding.shimmerText.isShimmering());
        assertEquals(View.GONE, reader.binding.shimmerText.getVisibility());
        assertEquals(View.GONE, reader.binding.adContainer.getVisibility());
    }

    @Test
    public void foregroundWithoutStorageAccessLoadsNothing() {
        AppOpenManager manager = new AppOpenManager(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        // Withheld after setup, so the denial is in force when onStart runs.
        DeviceStorage.grant(false);
        manager.onStart();
        assertFalse(AppOpenManager.isLoadingAd);
    }

    @Test
    public void foregroundStartsOneLoadAndShowsNothing() {
        AppOpenManager manager = new AppOpenManager(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        manager.onStart();
        assertTrue(AppOpenManager.isLoadingAd);
        // The flag is set right after onStart and cleared only after settling, so the load ends
        // through a main-looper callback, not inside onStart.
        settle();
        assertFalse(AppOpenManager.isLoadingAd);
        assertNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
        assertEquals(0, manager.adsShown);
    }
}
