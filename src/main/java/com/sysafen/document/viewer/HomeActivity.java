/*
 * Shows the home screen: a toolbar, a list of document categories each with its file count, and a
 * search item in the menu. On every resume it first finishes itself if DocumentUtils.pickedPath
 * holds a path. Otherwise it builds the category rows at once from DocumentUtils.getDocumentCounts
 * when DocumentScanTask.scanned is set, or starts a scan and builds them when the scan reports it
 * has finished. The rows go to CategoryAdapter in a fixed order. Back hands control to
 * RateAppHelper's dialog instead of closing the screen.
 */
package com.sysafen.document.viewer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Map;

import unnamed.ActivityHomeBinding;
import unnamed.CategoryAdapter;
import unnamed.CategoryItem;
import unnamed.ScanListener;
import unnamed.DocumentScanTask;
import unnamed.DocumentUtils;
import unnamed.FileItem;
import unnamed.RateAppHelper;

/**
 * The hub: the document categories with their file counts (a tap opens the category's list),
 * search in the toolbar, and back asks before the app closes.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Set in onCreate, so the layout is in place before onResume fills binding.content.recycler.
     */
    public ActivityHomeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The binding's toolbar becomes the action bar, which is where onCreateOptionsMenu puts
        // the search item.
        setSupportActionBar(binding.toolbar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A file picked for another app (DocumentUtils.pickedPath) goes back through SplashActivity.
        if (!DocumentUtils.pickedPath.equals("")) {
            finish();
            return;
        }
        // Counted again on each return, as files may have been opened, added or deleted. When no
        // scan has run yet (an "Open with" start comes here from its viewer), SplashActivity's
        // document scan runs first and the counts show when it ends.
        if (DocumentScanTask.scanned) {
            showCategories();
            return;
        }
        // The scan reports through this listener. onLoadStarted empties the shared
        // DocumentUtils.documents list so the scan starts from an empty list. onLoadFinished
        // builds the rows; it ignores the files list it is passed, because the counts come from
        // DocumentUtils.
        new DocumentScanTask(new ScanListener() {
            @Override
            public void onLoadStarted() {
                DocumentUtils.documents.clear();
            }

            @Override
            public void onLoadFinished(ArrayList<FileItem> files) {
                showCategories();
            }
        }, this, "", false, "splash_loading").execute(new String[0]);
    }

    /** The rows in the order of CategoryAdapter's position switch. */
    public void showCategories() {
        // Each count is read from the map by key. A category that covers several file types adds
        // up their keys: for example, sheetcount 3, csvcount 1 and odscount 0 give the spreadsheet
        // row a count of 4.
        Map<String, Integer> counts = DocumentUtils.getDocumentCounts(this);
        ArrayList<CategoryItem> items = new ArrayList<>();
        items.add(new CategoryItem(getString(R.string.word), counts.get("wordcount"), R.drawable.ic_word));
        items.add(new CategoryItem(getString(R.string.excel),
                counts.get("sheetcount") + counts.get("csvcount") + counts.get("odscount"), R.drawable.ic_excel));
        items.add(new CategoryItem(getString(R.string.power_point),
                counts.get("slidecount") + counts.get("ppscount") + counts.get("ppsxcount"), R.drawable.ic_ppt));
        items.add(new CategoryItem(getString(R.string.pdf), counts.get("pdfcount"), R.drawable.ic_pdf));
        items.add(new CategoryItem(getString(R.string.txt), counts.get("textcount"), R.drawable.ic_txt));
        items.add(new CategoryItem(getString(R.string.rtf), counts.get("rtfcount"), R.drawable.ic_word));
        items.add(new CategoryItem(getString(R.string.recent_file), counts.get("recentcounter"), R.drawable.ic_defauklt));
        items.add(new CategoryItem(getString(R.string.start_archives),
                counts.get("zipcount") + counts.get("rarcount"), R.drawable.ic_compress));
        items.add(new CategoryItem(getString(R.string.favourite_files), counts.get("bookmarkcounter"), R.mipmap.ic_star_on));
        // Each call sets a new adapter, so returning to the screen replaces the old rows with
        // freshly counted ones.
        binding.content.recycler.setAdapter(new CategoryAdapter(this, items));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search) {
            // SearchActivity is opened in search mode, with the "multipel" extra passed as the
            // string "false", not as a boolean.
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("type", "search");
            intent.putExtra("multipel", "false");
            startActivity(intent);
            return true;
        }
        // Other items, such as the up button, get the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The exit dialog: exit closes the app, "Rate us" opens the rating dialog.
        RateAppHelper.showRatingDialog(this);
    }
}
