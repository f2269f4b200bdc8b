/*
 * Robolectric tests of CategoryActivity, the per-type file list, fed as the home screen feeds it.
 * put writes files under the storage root and adds them to the static DocumentUtils.documents.
 * open starts the activity with a type extra, plus a folder path and title for favourites, and
 * waits for the loading view to go. The tests drive rows, option and sort sheets, dialogs and
 * selection mode, checking listed names and files on disk. Static DocumentUtils state and the
 * StorageWatcher singleton are reset or quieted around each test, and only one activity is alive
 * at a time.
 */
package com.sysafen.document.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import unnamed.DocumentUtils;
import unnamed.FavoriteManager;
import unnamed.FileItem;
import unnamed.DocumentListAdapter;
import unnamed.FileTypes;
import unnamed.ItemMediaFilesBinding;
import unnamed.StorageWatcher;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    @Rule
    public DeviceStorage storage = new DeviceStorage();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<CategoryActivity> current;

    @Before
    public void setUp() {
        // DocumentUtils keeps the scanned documents, start mode and picked path statically, so
        // each test starts in browse mode with an empty list and no picked path.
        DocumentUtils.documents.clear();
        DocumentUtils.startMode = FileTypes.BROWSE_MODE;
        DocumentUtils.pickedPath = "";
    }

    @After
    public void tearDown() {
        // The open activity is taken through pause, stop and destroy so it is not left running
        // when the next test starts.
        if (current != null) current.pause().stop().destroy();
        DocumentUtils.documents.clear();
    }

    /** Files in storage, listed as the home screen's scan lists them. */
    private void put(String... names) throws Exception {
        // Files go straight into the static list without a scan, so a category lists exactly these
        // files in the order given.
        for (String name : names) DocumentUtils.documents.add(new FileItem(storage.put(name, "text of " + name)));
    }

    /** Opens a list as HomeActivity's category grid does, once the storage watcher is quiet. */
    private CategoryActivity open(String type, String title) throws Exception {
        // The watcher is created on first use. After 100 ms of real time and a second of looper
        // time it has had the chance to notice the files just written, and refreshPending is then
        // cleared before the list opens.
        StorageWatcher watcher = StorageWatcher.getInstance(app, null);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        watcher.refreshPending = false;
        // The previous activity is destroyed first, so only one CategoryActivity is ever alive.
        if (current != null) current.pause().stop().destroy();
        Intent intent = new Intent(app, CategoryActivity.class).putExtra("type", type);
        // Favourites are opened with an empty folder path and a title, while plain categories
        // carry only the type.
        if (title != null) intent.putExtra("folder_path", "").putExtra("folder_title", title);
        current = Robolectric.buildActivity(CategoryActivity.class, intent).setup();
        CategoryActivity activity = current.get();
        waitFor(() -> activity.binding.contentBinding.loadingBinding.loadingView.getVisibility() == View.GONE);
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets the background work (loading, sorting, tasks, the storage watcher) finish. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 25 ms of real time and idles 100 ms of looper time, for at most 400
        // rounds. The final assert fails with "timed out" when the condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static List<String> names(CategoryActivity activity) {
        List<String> names = new ArrayList<>();
        for (FileItem item : activity.items) names.add(item.getName());
        return names;
    }

    private static ItemMediaFilesBinding row(CategoryActivity activity, int position) {
        idle();
        // Idling first lets pending adapter updates be laid out; a position with no holder gives
        // null and this throws.
        return ((DocumentListAdapter.FileViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position)).binding;
    }

    private static <T extends Fragment> T sheet(CategoryActivity activity, Class<T> type) {
        idle();
        // Idling lets a just-shown dialog fragment attach; the first attached fragment of the
        // class is returned, and none fails the test.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void option(CategoryActivity activity, int position, int optionId) {
        row(activity, position).btnMenu.performClick();
        sheet(activity, unnamed.OptionsDialogFragment.class).requireView().findViewById(optionId).performClick();
        idle();
    }

    /** Renames the row's file through its options to the typed name. */
    private static void rename(CategoryActivity activity, int position, String name) {
        option(activity, position, R.id.option_rename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_file_name)).setText(name);
        dialog.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void categoryListsOnlyItsFilesAndAnEmptyOneSaysSo() throws Exception {
        put("notes.docx", "report.pdf", "todo.txt", "letter.doc");
        CategoryActivity words = open(FileTypes.WORD_CATEGORY, null);
        // Only the .docx and .doc files are kept, in the order they were added, not sorted.
        assertEquals(List.of("notes.docx", "letter.doc"), names(words));
        assertEquals("notes.docx", row(words, 0).txtName.getText().toString());

        CategoryActivity slides = open(FileTypes.PPT_CATEGORY, null);
        assertEquals(View.VISIBLE, slides.emptyView.getVisibility());
        assertEquals(app.getString(R.string.no_ppt_file), slides.emptyText.getText().toString());
    }

    @Test
    public void overlappingReloadsListEachFileOnce() throws Exception {
        put("notes.docx", "plan.docx", "letter.doc");
        CategoryActivity activity = open(FileTypes.WORD_CATEGORY, null);
        // Two reloads start back to back. Each file must still be listed once, so the second
        // reload's results must not be added to the first's.
        activity.reloadFiles();
        activity.reloadFiles();
        Thread.sleep(200);
        // The workers have read the files; the main thread, which lays out the rows, has not run,
        // so the adapter still holds the emptied list it was told of.
        assertEquals(0, activity.adapter.getItemCount());
        waitFor(() -> activity.binding.contentBinding.loadingBinding.loadingView.getVisibility() == View.GONE);
        assertEquals(List.of("notes.docx", "plan.docx", "letter.doc"), names(activity));
    }

    @Test
    public void aDocumentWrittenOrDeletedWhileTheListIsOpenJoinsOrLeavesIt() throws Exception {
        put("report.pdf");
        CategoryActivity activity = open(FileTypes.PDF_CATEGORY, null);
        // The new file is never added to DocumentUtils.documents by the test, so it can join only
        // through the storage watcher. The deletion likewise has to remove report.pdf from both
        // the list and the static documents.
        File added = storage.put("new.pdf", "%PDF");
        waitFor(() -> names(activity).equals(List.of("report.pdf", "new.pdf")));
        assertTrue(new File(DeviceStorage.ROOT, "report.pdf").delete());
        waitFor(() -> names(activity).equals(List.of("new.pdf")));
        assertEquals(List.of(added.getPath()), List.of(DocumentUtils.documents.get(0).getPath()));
        assertEquals(1, DocumentUtils.documents.size());
    }

    @Test
    public void sortOrderReordersTheRows() throws Exception {
        put("b.docx", "c.docx", "a.docx");
        CategoryActivity activity = open(FileTypes.WORD_CATEGORY, null);
        assertEquals(List.of("b.docx", "c.docx", "a.docx"), names(activity));
        // The sort sheet opens from the options menu item; picking descending name order reorders
        // both the items and the first row's text.
        shadowOf(activity).clickMenuItem(R.id.filter_document);
        sheet(activity, unnamed.FilterDialogFragment.class).requireView().findViewById(R.id.sort_name_desc).performClick();
        waitFor(() -> names(activity).equals(List.of("c.docx", "b.docx", "a.docx")));
        assertEquals("c.docx", row(activity, 0).txtName.getText().toString());
    }

    @Test
    public void starredFileIsAFavouriteUntilDeleted() throws Exception {
        put("notes.docx", "plan.docx");
        CategoryActivity words = open(FileTypes.WORD_CATEGORY, null);
        // Position 1 is plan.docx, so only it becomes a favourite.
        row(words, 1).btnStar.performClick();
        String title = app.getString(R.string.favourite_files);
        assertEquals(List.of("plan.docx"), names(open(FileTypes.CATEGORY_FAVOURITE, title)));

        // Once the file is gone, opening favourites again drops it from the list and also from
        // FavoriteManager's stored favourites.
        assertTrue(new File(DeviceStorage.ROOT, "plan.docx").delete());
        CategoryActivity favourites = open(FileTypes.CATEGORY_FAVOURITE, title);
        assertEquals(View.VISIBLE, favourites.emptyView.getVisibility());
        assertTrue(new FavoriteManager(app).getFavorites().isEmpty());
    }

    @Test
    public void renameChangesTheFileAndTheList() throws Exception {
        put("notes.docx");
        CategoryActivity activity = open(FileTypes.WORD_CATEGORY, null);
        option(activity, 0, R.id.option_rename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog offers the name without its extension, and saving keeps the extension, so
        // "minutes" becomes minutes.docx.
        assertEquals("notes", ((EditText) dialog.findViewById(R.id.edt_file_name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edt_file_name)).setText("minutes");
        dialog.findViewById(R.id.btn_save).performClick();
        waitFor(() -> names(activity).equals(List.of("minutes.docx")));
        assertTrue(new File(DeviceStorage.ROOT, "minutes.docx").exists());
        assertFalse(new File(DeviceStorage.ROOT, "notes.docx").exists());
    }

    @Test
    public void renameToATakenNameChangesNothing() throws Exception {
        put("notes.docx", "plan.docx");
        CategoryActivity activity = open(FileTypes.WORD_CATEGORY, null);
        // The taken name fails with the error toast, leaving the file on disk and the list order
        // unchanged.
        rename(activity, 0, "plan");
        waitFor(() -> app.getString(R.string.error_to_rename_file).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(DeviceStorage.ROOT, "notes.docx").exists());
        assertEquals(List.of("notes.docx", "plan.docx"), names(activity));
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() throws Exception {
        put("notes.docx", "plan.docx");
        CategoryActivity activity = open(FileTypes.WORD_CATEGORY, null);
        option(activity, 0, R.id.option_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        waitFor(() -> names(activity).equals(List.of("plan.docx")));
        assertFalse(new File(DeviceStorage.ROOT, "notes.docx").exists());
    }

    @Test
    public void zipOfTwoSelectedFilesHoldsBothAndNeedsAName() throws Exception {
        put("notes.docx", "plan.docx");
        CategoryActivity activity = open(FileTypes.WORD_CATEGORY, null);
        // A long press on the first row starts selection mode; a tap adds the second row.
        longPress(activity, 0);
        row(activity, 1).itemLayout.performClick();
        assertEquals(2, activity.adapter.getSelectedCount());
        // The zip action is called directly with the mode's own menu item, as a tap on the action
        // bar would call it.
        activity.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.menu_zip));

        Dialog nameDialog = ShadowDialog.getLatestDialog();
        // An empty name opens a message dialog asking for one, while the name dialog stays open
        // for the second try.
        nameDialog.findViewById(R.id.confirm_button).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_title);
        assertEquals(app.getString(R.string.please_enter_a_file_name), message.getText().toString());

        ((EditText) nameDialog.findViewById(R.id.name_input)).setText("both");
        nameDialog.findViewById(R.id.confirm_button).performClick();
        // The zip is written to a "Document Viewer" folder under the storage root. The success
        // dialog shows that path as "Internal Storage/..." rather than the real root.
        File zip = new File(DeviceStorage.ROOT, "Document Viewer/both.zip");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_pdf_path) != null);
        assertEquals(app.getString(R.string.zip_success_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertEquals("File saved in Internal Storage/Document Viewer/both.zip",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_pdf_path)).getText().toString());
        List<String> entries = new ArrayList<>();
        try (ZipFile file = new ZipFile(zip)) {
            file.stream().forEach(entry -> entries.add(entry.getName()));
        }
        // The order of zip entries is not fixed, so the names are sorted before comparing.
        Collections.sort(entries);
        assertEquals(List.of("notes.docx", "plan.docx"), entries);
    }

    @Test
    public void renameAndDeleteUpdateTheRowsOfAFolderMadeAfterTheWatcherStarted() throws Exception {
        // The storage watcher watches the folders that existed when it started, so these rows
        // change only through the list itself.
        StorageWatcher.getInstance(app, null);
        // The sleep gives the watcher real time to start before the folder is created.
        Thread.sleep(100);
        put("Later/notes.docx", "Later/plan.docx");
        CategoryActivity activity = open(FileTypes.WORD_CATEGORY, null);
        rename(activity, 0, "minutes");
        // Success shows as the rename_file toast; then both the item list and the bound row text
        // carry the new name.
        waitFor(() -> app.getString(R.string.rename_file).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("minutes.docx", "plan.docx"), names(activity));
        assertEquals("minutes.docx", row(activity, 0).txtName.getText().toString());

        option(activity, 1, R.id.option_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        // Waiting for the confirmation dialog to close, then checking disk and list once, shows
        // the list changed without any watcher event.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(DeviceStorage.ROOT, "Later/plan.docx").exists());
        assertEquals(List.of("minutes.docx"), names(activity));
    }

    /** A long press on a row, which starts selection mode with that row selected. */
    private static void longPress(CategoryActivity activity, int position) {
        View view = row(activity, position).getRoot();
        // One ACTION_DOWN without an ACTION_UP, held for a second of looper time, lasts past the
        // long-press timeout.
        long now = SystemClock.uptimeMillis();
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                view.getLeft() + 10, view.getTop() + 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void deletingSelectedFilesDropsTheirRows() throws Exception {
        put("notes.docx");
        CategoryActivity activity = open(FileTypes.WORD_CATEGORY, null);
        // A folder made after the storage watcher started, which the watcher does not see into.
        put("Later/plan.docx");
        waitFor(() -> names(activity).size() == 2);
        // The row is found by name, since the test does not fix where the later file joins the
        // list.
        longPress(activity, names(activity).indexOf("plan.docx"));
        activity.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.menu_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        waitFor(() -> names(activity).equals(List.of("notes.docx")));
        assertFalse(new File(DeviceStorage.ROOT, "Later/plan.docx").exists());
    }

    @Test
    public void cancellingAZipShowsTheListAgain() throws Exception {
        put("notes.docx");
        CategoryActivity activity = open(FileTypes.WORD_CATEGORY, null);
        // The zip waits to run until the user has cancelled it.
        List<Runnable> queued = new ArrayList<>();
        // Tasks handed to the AsyncTask executor are only collected, so nothing runs until the
        // list is drained below.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        activity.showZipDialog(new String[]{activity.items.get(0).getPath()});
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.name_input)).setText("notes");
        nameDialog.findViewById(R.id.confirm_button).performClick();
        ((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        queued.forEach(Runnable::run);
        idle();
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.binding.contentBinding.loadingBinding.loadingView.getVisibility());
    }
}
