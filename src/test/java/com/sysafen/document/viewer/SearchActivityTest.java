/*
 * Robolectric tests of SearchActivity's name search over six files placed in storage. setUp runs
 * AsyncTask work inline, grants access, and starts the activity as a list's search action does. It
 * then presses refresh so DocumentUtils.documents is filled. Each test types into the search field
 * or clicks type chips, idles the main looper, and then reads activity.items and the result or
 * empty layouts.
 */
package com.sysafen.document.viewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DocumentUtils;
import unnamed.FileItem;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public DeviceStorage storage = new DeviceStorage();
    private SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        // AsyncTask bodies run on the calling thread, so the refresh scan has finished by the time
        // performClick returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DeviceStorage.grant(true);
        // The static document list is cleared before and after each test, so the results of scans
        // do not pile up across tests.
        DocumentUtils.documents.clear();
        // "rep" matches three of these names across types regardless of case, and "budget" matches
        // only one.
        for (String name : new String[]{"Report.pdf", "report notes.docx", "Budget.xlsx", "Slides.pptx", "todo.txt", "reports.zip"}) {
            storage.put("Documents/" + name, "x");
        }
        // As a list's search action starts it.
        activity = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("type", "search")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The refresh button scans the storage for documents.
        activity.searchView.findViewById(R.id.buttonRefresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        DocumentUtils.documents.clear();
    }

    private void type(String text) {
        ((EditText) activity.searchView.findViewById(R.id.searchEditText)).setText(text);
        // Idling lets the filtering triggered by the text change and the list update run before
        // the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (FileItem item : activity.items) names.add(item.getName());
        // Sorting gives a stable order to compare against. String order puts capitals first, so
        // "Report.pdf" comes before "report notes.docx".
        Collections.sort(names);
        return names;
    }

    @Test
    public void queryListsOnlyMatchingNames() {
        // Before any query all six files are listed, including the .txt and the .zip.
        assertEquals(6, shown().size());
        type("rep");
        assertEquals(List.of("Report.pdf", "report notes.docx", "reports.zip"), shown());
        assertEquals(View.VISIBLE, activity.resultsLayout.getVisibility());
    }

    @Test
    public void aCapitalisedQueryIsHighlightedInTheNameAsWritten() {
        // The matched part keeps the capitalisation it has in the name and is bold in its own
        // colour. The rest of the name is in another colour, and a space follows.
        assertEquals("<font color=#020200></font><b><font color=#0288D1>Report</font></b><font color=#020200>.pdf</font> ",
                DocumentUtils.highlightMatch("Report.pdf", "Report"));
    }

    @Test
    public void chipNarrowsToItsType() {
        type("rep");
        activity.filterPdf.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Report.pdf"), shown());
        // The chip label shows how many matches have its type, padded with two spaces on each
        // side.
        assertEquals("  PDF: 1  ", activity.filterPdf.getText().toString());
        activity.filterCompress.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("reports.zip"), shown());
        activity.filterAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "All" brings back the three matches of "rep".
        assertEquals(3, shown().size());
    }

    @Test
    public void noMatchShowsNoResultView() {
        type("zzz");
        assertEquals(0, shown().size());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        // The text has two spaces before the query.
        assertEquals("No result for  zzz", activity.emptyText.getText().toString());
    }

    @Test
    public void emptyQueryIsHarmless() {
        type("budget");
        assertEquals(List.of("Budget.xlsx"), shown());
        type("");
        assertEquals(6, shown().size());
        // Clearing the query lists everything again and hides the empty view.
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
    }

    @Test
    public void aChipWithNoMatchGivesWayToTheOtherMatches() {
        activity.filterPdf.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type("budget");
        // The PDF chip has no match for "budget", so the match of another type is shown instead of
        // the empty view.
        assertEquals(List.of("Budget.xlsx"), shown());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
    }
}
