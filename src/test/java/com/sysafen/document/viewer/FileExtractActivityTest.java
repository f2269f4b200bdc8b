/*
 * Drives FileExtractActivity under Robolectric against archives that the tests build in the
 * download folder: zip writes real zips with java.util.zip, while rar and block assemble RAR 4
 * bytes of stored entries by hand. Each test launches the activity through start, or through open,
 * which also blocks on whichever background task the activity created and then drains the main
 * looper. The tests then inspect the files under extractPath, the laid-out rows of the folder
 * list, the static pathStack that tracks folder depth, and the intents the activity fires. The
 * share test swaps in a gallery subclass that records grantUriPermission calls instead of
 * granting.
 */
package com.sysafen.document.viewer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.FileItem;

@RunWith(RobolectricTestRunner.class)
public class FileExtractActivityTest {
    @Rule
    public DeviceStorage storage = new DeviceStorage();

    /** Opens the archive and waits for the extraction and the folder list. */
    private FileExtractActivity open(File archive) throws Exception {
        // Action "a" is the list-launched path; open is only for archives whose extraction really
        // starts.
        FileExtractActivity activity = start(archive, "a");
        // Only zipTask is set for a zip, so rarTask is taken otherwise; if neither was created, as
        // when space runs out, task is null and get throws, which is why such tests call start
        // instead.
        AsyncTask<Integer, Integer, Boolean> task = activity.zipTask != null ? activity.zipTask : activity.rarTask;
        // Bounded wait: a stuck extraction throws TimeoutException and fails the test instead of
        // hanging it.
        task.get(20, TimeUnit.SECONDS);
        // The task's result is delivered on the main thread, so the folder list and any dialog
        // appear only once the looper runs.
        idle();
        return activity;
    }

    /** Starts FileExtractActivity on the archive as a list (action "a") or "Open with" (action "") starts it. */
    private static FileExtractActivity start(File archive, String action) {
        // EXTRA_PATH and EXTRA_FILENAME carry the archive's full path and bare name; the action
        // string picks the launch mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileExtractActivity.class)
                .putExtra("EXTRA_PATH", archive.getPath()).putExtra("EXTRA_FILENAME", archive.getName()).setAction(action);
        return Robolectric.buildActivity(FileExtractActivity.class, intent).setup().get();
    }

    private static void idle() {
        // Several passes let work posted by earlier queued work run too, before the test looks at
        // views.
        for (int i = 0; i < 3; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of the shown folder, laid out. */
    private static RecyclerView list(FileExtractActivity activity) {
        // The list is measured and laid out at a fixed 1080x1920 so that RecyclerView binds
        // holders for the visible rows; a row without a holder makes row throw
        // NullPointerException.
        RecyclerView list = activity.findViewById(R.id.fragment).findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String row(RecyclerView list, int i) {
        // Reads the file_name text of the holder bound at adapter position i.
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.file_name)).getText().toString();
    }

    private static File zip(String name, String... entries) throws Exception {
        // Archives go under Download in DeviceStorage.ROOT, and the folder is created first so
        // FileOutputStream does not fail.
        File file = new File(DeviceStorage.ROOT, "Download/" + name);
        file.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                // Names ending in "/" become directory entries with no data; every file entry
                // holds "bytes of " plus its own name, so "folder/note.txt" holds "bytes of
                // folder/note.txt", which the test reads back.
                if (!entry.endsWith("/")) out.write(("bytes of " + entry).getBytes(UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void zipExtractsAndBrowsesItsFolders() throws Exception {
        // One directory entry plus three files inside it, so the top level shows the single row
        // "folder".
        FileExtractActivity activity = open(zip("pack.zip", "folder/", "folder/note.txt", "folder/a.png", "folder/b.png"));
        assertEquals("bytes of folder/note.txt", new String(Files.readAllBytes(new File(activity.extractPath, "folder/note.txt").toPath()), UTF_8));
        RecyclerView top = list(activity);
        assertEquals(1, top.getAdapter().getItemCount());
        assertEquals("folder", row(top, 0));

        // Opening the folder pushes a second entry onto pathStack.
        top.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        RecyclerView inner = list(activity);
        assertEquals(3, inner.getAdapter().getItemCount());
        assertEquals("b.png", row(inner, 1));
        assertEquals(2, FileExtractActivity.pathStack.size());

        // An image opens the gallery at that image, over the folder's images.
        inner.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Only the folder's two images reach the gallery, not note.txt, and it opens at index 1,
        // where b.png sits among them.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleImageViewActivity.class.getName(), gallery.getComponent().getClassName());
        SingleImageViewActivity images = Robolectric.buildActivity(SingleImageViewActivity.class, gallery).setup().get();
        assertEquals(2, images.images.size());
        assertEquals(1, ((ViewPager2) images.findViewById(R.id.container)).getCurrentItem());
        assertEquals("b.png", ((FileItem) images.images.get(images.position)).getName());

        // Up goes back to the top folder.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The Up control is the toolbar's ImageButton child; clicking it pops pathStack back to
        // one entry and shows the top folder again.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        idle();
        assertEquals(1, FileExtractActivity.pathStack.size());
        assertEquals("folder", row(list(activity), 0));
    }

    /** The gallery, noting the apps that its share action grants the image to. */
    public static class GrantNotingImageView extends SingleImageViewActivity {
        final List<String> granted = new ArrayList<>();

        @Override
        public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
            // super is not called, so nothing is really granted; one package name is added per
            // call, in call order, with duplicates kept.
            granted.add(toPackage);
        }
    }

    @Test
    public void sharedImageIsGrantedToTheAppsThatTakeIt() throws Exception {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(mail);
        packages.addIntentFilterForActivity(mail, filter);
        // The gallery takes its images as a list of FileItem in the "Array" extra; here a single
        // png.
        ArrayList<FileItem> images = new ArrayList<>(List.of(new FileItem(storage.put("Pictures/cat.png", "png"))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrantNotingImageView.class).putExtra("Array", images);
        GrantNotingImageView gallery = Robolectric.buildActivity(GrantNotingImageView.class, intent).setup().get();
        // Exactly one grant, to the registered package, is expected.
        shadowOf(gallery).clickMenuItem(R.id.ic_share);
        assertEquals(List.of("com.example.mail"), gallery.granted);
    }

    @Test
    public void anEmptyZipOrAVideoGoesToAnotherAppAsAContentUriItMayRead() throws Exception {
        // A zip with no entries is handed to another app rather than browsed; the intent must use
        // a content URI and carry the read grant flag.
        FileExtractActivity empty = open(zip("empty.zip"));
        Intent viewer = shadowOf(empty).getNextStartedActivity();
        assertEquals("content", viewer.getData().getScheme());
        // Bit test, since other flags may also be set.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        FileExtractActivity clips = open(zip("clips.zip", "clip.mp4"));
        list(clips).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = shadowOf(clips).getNextStartedActivity();
        assertEquals("video/*", player.getType());
        assertEquals("content", player.getData().getScheme());
    }

    @Test
    public void zipEntryOutsideTheFolderIsRefused() throws Exception {
        // Action "" is the Open with launch; "../escaped.txt" would resolve one level above
        // extractPath, so the task must return false.
        FileExtractActivity activity = start(zip("evil.zip", "../escaped.txt"), "");
        assertFalse(activity.zipTask.get(20, TimeUnit.SECONDS));
        idle();
        // Checks the very spot the entry names: the parent of extractPath.
        assertFalse(new File(new File(activity.extractPath).getParentFile(), "escaped.txt").exists());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        // The OK button of the error dialog finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tooLittleSpaceShowsTheOutOfMemoryDialog() throws Exception {
        // With ShadowStatFs reset, the activity's space check fails: it shows the out_of_memory
        // message and never creates zipTask.
        ShadowStatFs.reset();
        FileExtractActivity activity = start(zip("pack.zip", "a.txt"), "a");
        assertEquals(null, activity.zipTask);
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.message_view);
        assertEquals(activity.getString(R.string.out_of_memory), message.getText().toString());
    }

    @Test
    public void rarExtractsThroughTheUnrarStandIn() throws Exception {
        File archive = new File(DeviceStorage.ROOT, "Download/pack.rar");
        archive.getParentFile().mkdirs();
        // Two stored entries, the first inside a subfolder, so the top level lists the folder docs
        // and then the file top.txt.
        Files.write(archive.toPath(), rar(0, "docs/readme.txt", "read me", "top.txt", "top level"));
        FileExtractActivity activity = open(archive);
        // The task already finished inside open, so this get returns its stored result at once.
        assertTrue(activity.rarTask.get());
        assertEquals("read me", new String(Files.readAllBytes(new File(activity.extractPath, "docs/readme.txt").toPath()), UTF_8));
        RecyclerView top = list(activity);
        assertEquals("docs", row(top, 0));
        assertEquals("top.txt", row(top, 1));
    }

    @Test
    public void encryptedRarShowsTheErrorDialogAndLeavesNothing() throws Exception {
        File archive = new File(DeviceStorage.ROOT, "Download/secret.rar");
        archive.getParentFile().mkdirs();
        // The encrypted entry makes rarTask return false; extractPath must still exist, or list()
        // returns null and the length check throws, but must be empty.
        Files.write(archive.toPath(), rar(0x04, "secret.txt", "hidden"));
        FileExtractActivity activity = start(archive, "");
        assertFalse(activity.rarTask.get(20, TimeUnit.SECONDS));
        idle();
        assertEquals(0, new File(activity.extractPath).list().length);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** A RAR 4 archive of stored (uncompressed) entries: name, text, name, text ... (fileFlags 0x04: encrypted). */
    private static byte[] rar(int fileFlags, String... entries) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Seven fixed leading bytes, written before any block.
        out.write(new byte[]{0x52, 0x61, 0x72, 0x21, 0x1A, 0x07, 0x00});
        block(out, 0x73, 0, new byte[6]);
        // Entries come in name/text pairs; an odd count makes entries[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < entries.length; i += 2) {
            byte[] name = entries[i].getBytes(UTF_8), data = entries[i + 1].getBytes(UTF_8);
            CRC32 crc = new CRC32();
            crc.update(data);
            // The file header body is 25 fixed bytes plus the name (4+4+1+4+4+1+1+2+4,
            // little-endian); packed and unpacked size are both data.length because the bytes are
            // stored as they are, then the CRC32 of the data follows. E.g. "docs/readme.txt" has
            // 15 name bytes, a 40-byte body and a 47-byte block.
            ByteBuffer head = ByteBuffer.allocate(25 + name.length).order(ByteOrder.LITTLE_ENDIAN);
            head.putInt(data.length).putInt(data.length).put((byte) 3).putInt((int) crc.getValue())
                    .putInt(0x58210000).put((byte) 29).put((byte) 0x30).putShort((short) name.length).putInt(0x20).put(name);
            // 0x8000 is always set next to fileFlags; the entry's raw bytes follow straight after
            // its header block.
            block(out, 0x74, 0x8000 | fileFlags, head.array());
            out.write(data);
        }
        // Last block written, with an empty body.
        block(out, 0x7B, 0x4000, new byte[0]);
        return out.toByteArray();
    }

    private static void block(ByteArrayOutputStream out, int type, int flags, byte[] body) {
        // Layout: a 2-byte CRC slot, 1-byte type, 2-byte flags, 2-byte total size (7 plus the
        // body), then the body, all little-endian.
        ByteBuffer head = ByteBuffer.allocate(7 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        head.putShort((short) 0).put((byte) type).putShort((short) flags).putShort((short) (7 + body.length)).put(body);
        CRC32 crc = new CRC32();
        // The CRC covers everything after the slot, from offset 2: five header bytes plus the
        // body; only its low 16 bits are written back at offset 0. E.g. a 6-byte body gives a
        // 13-byte block checked over bytes 2 to 12.
        crc.update(head.array(), 2, 5 + body.length);
        head.putShort(0, (short) crc.getValue());
        out.write(head.array(), 0, head.capacity());
    }
}
