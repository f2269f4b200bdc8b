/*
 * Robolectric tests of CSVReadActivity, which reads a CSV file on a background task and shows a
 * header row, a body table and a row-number column, with a search that filters rows. open writes
 * the text under the storage root, starts the activity with the file's name and path, and waits
 * through settle for backgroundTask to be cleared. cells lays out a recycler and reads back its
 * cell texts. The tests cover quoting, mixed line ends, filtering, a search cleared before it
 * runs, overlapping searches and an empty file.
 */
package com.sysafen.document.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CSVReadActivityTest {
    @Rule
    public DeviceStorage storage = new DeviceStorage();

    private CSVReadActivity open(String text) throws Exception {
        File file = storage.put("Download/people.csv", text);
        Intent intent = new Intent().setClassName("com.sysafen.document.viewer", CSVReadActivity.class.getName())
                .putExtra("filename", file.getName()).putExtra("filepath", file.getPath());
        CSVReadActivity activity = Robolectric.buildActivity(CSVReadActivity.class, intent).setup().get();
        settle(activity);
        return activity;
    }

    /** Lets the background task finish and the main thread catch up. */
    private static void settle(CSVReadActivity activity) throws InterruptedException {
        // At most 200 rounds of 10 ms, about two seconds. If the task is still set by then, settle
        // returns anyway and the caller's assertions fail on what is shown.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.backgroundTask == null) return;
            Thread.sleep(10);
        }
    }

    /** The texts of the cells on screen, row by row. */
    private static List<String> cells(RecyclerView recycler) {
        // An exact 2000 by 2000 layout binds every row of these small tables at once; only
        // laid-out children are read.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 2000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // Each recycler child wraps a row layout whose children are the cell TextViews. Texts
            // are trimmed and joined with "|", so the cells "Smith, John", "" and "Paris" read
            // "Smith, John||Paris".
            ViewGroup row = (ViewGroup) ((ViewGroup) recycler.getChildAt(i)).getChildAt(0);
            StringBuilder text = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) text.append(j > 0 ? "|" : "").append(((TextView) row.getChildAt(j)).getText().toString().trim());
            rows.add(text.toString());
        }
        return rows;
    }

    /**
     * The sample holds a quoted comma, an empty field, doubled quotes inside quotes that read as
     * one quote, and a CRLF line end among LF ones: three data rows after the header.
     */
    private static final String CSV = "Name,Note,City\n\"Smith, John\",,Paris\nAnne,\"says \"\"hi\"\"\",Rome\r\nBob,late,Oslo\n";

    @Test
    public void showsHeaderRowsAndNumbers() throws Exception {
        CSVReadActivity activity = open(CSV);
        assertEquals(List.of("Name|Note|City"), cells(activity.findViewById(R.id.header_recycler)));
        assertEquals(List.of("Smith, John||Paris", "Anne|says \"hi\"|Rome", "Bob|late|Oslo"), cells(activity.findViewById(R.id.body_recycler)));
        assertEquals(List.of("1", "2", "3"), cells(activity.findViewById(R.id.row_number_recycler)));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_view).getVisibility());
    }

    @Test
    public void searchKeepsMatchingRowsAndClosingBringsAllBack() throws Exception {
        CSVReadActivity activity = open(CSV);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_search, 0);
        assertTrue(activity.searchView.isSearchOpen());
        ((EditText) activity.searchView.findViewById(R.id.searchEditText)).setText("OSL");
        // The fake second lets any delay before the typed search runs pass; settle then waits for
        // the filter task itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        settle(activity);
        assertEquals(List.of("Bob|late|Oslo"), cells(activity.findViewById(R.id.body_recycler)));
        // Numbering restarts at 1 for the filtered rows, although Bob is the third row of the
        // file.
        assertEquals(List.of("1"), cells(activity.findViewById(R.id.row_number_recycler)));
        ((EditText) activity.searchView.findViewById(R.id.searchEditText)).setText("nothing");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        settle(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        activity.onBackPressed();
        settle(activity);
        assertEquals(3, cells(activity.findViewById(R.id.body_recycler)).size());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void textDeletedBeforeTheSearchRunsLeavesEveryRow() throws Exception {
        CSVReadActivity activity = open(CSV);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_search, 0);
        EditText field = activity.searchView.findViewById(R.id.searchEditText);
        field.setText("OSL");
        // The text is cleared half a second after typing, before the earlier search would have
        // run. The table must end with every row and no progress view, so the abandoned text
        // leaves neither a filter nor a spinner behind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        field.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        settle(activity);
        assertEquals(3, cells(activity.findViewById(R.id.body_recycler)).size());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_view).getVisibility());
    }

    @Test
    public void searchesFillTheTableOnTheMainThreadAndTheLastOneWins() throws Exception {
        StringBuilder csv = new StringBuilder("Name,City\n");
        // 4000 rows alternating Ann and Bob give 2000 matches for either name, so only the names
        // in the result tell which search won.
        for (int i = 0; i < 4000; i++) csv.append(i % 2 == 0 ? "Ann" : "Bob").append(",Rome\n");
        CSVReadActivity activity = open(csv.toString());
        activity.search("ann");
        activity.search("bob");
        // The filters run while the main thread is busy: the lists shown stay as last told.
        Thread.sleep(300);
        // Both lists are empty although 4000 rows were loaded, so starting a search empties them
        // and the filtered rows arrive only through the main looper.
        assertEquals(0, activity.rows.size());
        assertEquals(0, activity.rowNumbers.size());
        settle(activity);
        // After settling, 2000 rows all named Bob show that the earlier "ann" result did not
        // overwrite the later one.
        assertEquals(2000, activity.rows.size());
        assertEquals(2000, activity.rowNumbers.size());
        for (List<String> row : activity.rows) assertEquals("Bob", row.get(0));
    }

    @Test
    public void emptyFileEndsInExitDialog() throws Exception {
        CSVReadActivity activity = open("");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
