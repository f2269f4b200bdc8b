/*
 * Drives ZIPSuccessActivity under Robolectric through its rename dialog and its close button. Each
 * test stores an archive with the DeviceStorage rule and starts the activity through open(), which
 * passes that file in the "path" extra. It then uses rename() to click the title, type a name and
 * press save. The dialog that rename() returns tells whether the activity accepted the name.
 * Results are read from three places that must agree: the file on disk, the title view and the
 * activity's filePath field.
 */
package com.sysafen.document.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ZIPSuccessActivityTest {
    @Rule
    public DeviceStorage storage = new DeviceStorage();

    private ZIPSuccessActivity open(File zip) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZIPSuccessActivity.class).putExtra("path", zip.getPath());
        // setup() runs the activity through create, start and resume, so the title and close views
        // exist and answer clicks once open() returns.
        return Robolectric.buildActivity(ZIPSuccessActivity.class, intent).setup().get();
    }

    /** Taps the name, types a new one and saves. */
    private static Dialog rename(ZIPSuccessActivity activity, String name) {
        activity.findViewById(R.id.txtFileTitle).performClick();
        // getLatestDialog() gives the last dialog shown, so this relies on the title click opening
        // the rename dialog and nothing opening another one after it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_file_name)).setText(name);
        dialog.findViewById(R.id.btn_save).performClick();
        return dialog;
    }

    @Test
    public void renamesItsZip() throws Exception {
        File zip = storage.put("Document Viewer/old.zip", "zip bytes");
        ZIPSuccessActivity activity = open(zip);
        assertEquals("old.zip", ((TextView) activity.findViewById(R.id.txtFileTitle)).getText().toString());
        // The name is typed without an extension and the archive becomes new.zip; a dialog that is
        // no longer showing marks a save that went through.
        assertFalse(rename(activity, "new").isShowing());
        File renamed = new File(zip.getParentFile(), "new.zip");
        assertTrue(renamed.exists());
        assertFalse(zip.exists());
        assertEquals("new.zip", ((TextView) activity.findViewById(R.id.txtFileTitle)).getText().toString());
        assertEquals(renamed.getPath(), activity.filePath);
    }

    @Test
    public void refusesAnEmptyName() throws Exception {
        File zip = storage.put("Document Viewer/old.zip", "zip bytes");
        ZIPSuccessActivity activity = open(zip);
        // An empty name keeps the dialog open, shows the valid-name toast and leaves the archive
        // where it was.
        assertTrue(rename(activity, "").isShowing());
        assertEquals(activity.getString(R.string.valid_file_name_error), ShadowToast.getTextOfLatestToast());
        assertTrue(zip.exists());
    }

    @Test
    public void aRenameThatFailsKeepsTheName() throws Exception {
        // The rename works in Document Viewer/, where this archive is not.
        File zip = storage.put("Download/old.zip", "zip bytes");
        ZIPSuccessActivity activity = open(zip);
        rename(activity, "new");
        assertEquals(activity.getString(R.string.error_to_rename_file), ShadowToast.getTextOfLatestToast());
        assertTrue(zip.exists());
        assertEquals("old.zip", ((TextView) activity.findViewById(R.id.txtFileTitle)).getText().toString());
        // filePath still names the original file, so a failed rename changes neither the disk, the
        // title nor the field.
        assertEquals(zip.getPath(), activity.filePath);
    }

    @Test
    public void withoutAPathRenameAndCloseStillWork() throws Exception {
        // There is no "path" extra here, yet the title click must still open the dialog and the
        // close button must still finish the activity.
        ZIPSuccessActivity activity = Robolectric.buildActivity(ZIPSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZIPSuccessActivity.class)).setup().get();
        activity.findViewById(R.id.txtFileTitle).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.imgclose).performClick();
        assertTrue(activity.isFinishing());
    }
}
