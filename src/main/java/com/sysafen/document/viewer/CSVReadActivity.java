/*
 * Shows a CSV file, whose path and title arrive as intent extras, as a table with a bold header
 * row, a numbered left column and a body, and lets the user filter it by text. onCreate parses the
 * file on a BackgroundTask into allRows and per-column widths. When parsing finishes, row 0 goes
 * into headerRows and the rest into rows; the header and body TableAdapter instances display
 * these, and RowNumberAdapter draws one number per entry of rowNumbers. Typing in the search view
 * is debounced and then calls search(), which refilters allRows in another BackgroundTask and
 * refills the same rows and rowNumbers lists. The backgroundTask field holds whichever task is
 * running and is reset to null when it finishes, so other code can cancel it or tell that nothing
 * is pending. A failed or empty load shows a dialog whose dismissal leads back through
 * onBackPressed.
 */
package com.sysafen.document.viewer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevan.simplesearchview.SimpleSearchViewCSV;
import com.sysafen.document.viewer.support.WrapContentLinearLayoutManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.CsvReadBinding;
import unnamed.CsvParser;
import unnamed.AdHandle;
import unnamed.AppAdLoader;
import unnamed.LocaleHelper;
import unnamed.DialogErrorOpenBinding;
import unnamed.DocumentUtils;
import unnamed.BackgroundTask;

public class CSVReadActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Shows headerRows as bold centred cells with view type 0; bodyAdapter below shows rows as
     * type 2 with search highlighting.
     */
    TableAdapter headerAdapter;
    TableAdapter bodyAdapter;
    RowNumberAdapter rowNumberAdapter;
    /**
     * One placeholder entry per displayed body row. Only its size matters, because
     * RowNumberAdapter draws position + 1, so after a search the numbers restart at 1 rather than
     * keep file positions.
     */
    List<String> rowNumbers;
    /**
     * Body rows currently shown: all data rows after loading, or the subset matching the query
     * after search().
     */
    List<List<String>> rows;
    /**
     * Holds at most the single header row, allRows.get(0).
     */
    List<List<String>> headerRows;
    /**
     * Every parsed row, including the header at index 0; filled once by the load task and read by
     * each search.
     */
    List<List<String>> allRows;
    /**
     * Pixel width per column index as reported by the parser. Every cell binding looks up its
     * width here by index, so each row must have no more cells than this list has entries.
     */
    ArrayList<Integer> columnWidths;
    /**
     * The task currently running, load or search; each onPostExecute sets it to null, so null
     * means nothing is pending.
     */
    BackgroundTask backgroundTask;
    String filePath;
    private String fileName = "";
    AdHandle adController;
    /**
     * Set by the load task when the file could not be opened or parsed, including when it runs out
     * of memory.
     */
    private boolean loadFailed = false;
    SimpleSearchViewCSV searchView;
    private CsvReadBinding binding;
    /**
     * The keyword last applied by search(); starts empty, which matches the unfiltered table.
     */
    private String query = "";
    String action;
    /**
     * Set by onBackPressed so that showExitDialog does nothing once the user is leaving.
     */
    private boolean exiting = false;
    /**
     * Width of the row-number column from the parser, shared by the header pane, the No. cell and
     * every number cell.
     */
    private int numberColumnWidth = 0;
    /**
     * True once loading succeeded; onCreateOptionsMenu uses it to show the search item.
     */
    private boolean loaded = false;
    /**
     * Handler holding the pending debounced search; null when none is scheduled.
     */
    private Handler searchHandler;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When DocumentUtils.isLoading is set, hides the navigation bar in sticky immersive mode.
        if (DocumentUtils.isLoading)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        binding = CsvReadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // Both extras are optional. Without filename the title stays empty, and without filepath
        // the load task fails and shows the exit dialog.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("filename"))
            fileName = getIntent().getExtras().getString("filename");
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("filepath"))
            filePath = getIntent().getExtras().getString("filepath");
        // The action decides in onBackPressed whether leaving opens HomeActivity or takes the
        // normal back path.
        action = getIntent().getAction();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(fileName);
        Toolbar toolbar = binding.toolbar;
        actionBar.setDisplayHomeAsUpEnabled(true);
        searchView = binding.searchWidget;
        // The activity starts with the search bar closed.
        searchView.closeSearch();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Android O and later get a coloured navigation bar and light system bars. Lollipop up to
        // N only get a coloured status bar, and older versions keep the defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom_navigation));
            // The light navigation flag is set before setLightStatusBar, which reads the view's
            // current flags and adds the light status flag, so both survive. In the other order,
            // this call would overwrite the status flag.
            toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            setLightStatusBar(toolbar, this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // These lists must exist before the adapters, which keep references to them. The
        // background tasks fill the same list objects on the main thread, so a
        // notifyDataSetChanged is enough to show new data.
        columnWidths = new ArrayList<>();
        allRows = new ArrayList<>();
        rows = new ArrayList<>();
        headerRows = new ArrayList<>();
        rowNumbers = new ArrayList<>();

        headerAdapter = new TableAdapter(this, headerRows, 0);
        binding.content.headerRecycler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.content.headerRecycler.setAdapter(headerAdapter);

        rowNumberAdapter = new RowNumberAdapter(this, rowNumbers);
        binding.content.rowNumberRecycler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.content.rowNumberRecycler.setAdapter(rowNumberAdapter);

        bodyAdapter = new TableAdapter(this, rows, 2);
        binding.content.bodyRecycler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.content.bodyRecycler.setAdapter(bodyAdapter);
        // Keep the row-number column and the table body scrolling together; each listener
        // detaches its counterpart while mirroring the scroll to avoid feedback loops.
        RecyclerView.OnScrollListener scrollListeners[] = new RecyclerView.OnScrollListener[2];
        scrollListeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                binding.content.rowNumberRecycler.removeOnScrollListener(scrollListeners[1]);
                binding.content.rowNumberRecycler.scrollBy(dx, dy);
                binding.content.rowNumberRecycler.addOnScrollListener(scrollListeners[1]);
            }
        };
        scrollListeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                binding.content.bodyRecycler.removeOnScrollListener(scrollListeners[0]);
                binding.content.bodyRecycler.scrollBy(dx, dy);
                binding.content.bodyRecycler.addOnScrollListener(scrollListeners[0]);
            }
        };
        binding.content.bodyRecycler.addOnScrollListener(scrollListeners[0]);
        binding.content.rowNumberRecycler.addOnScrollListener(scrollListeners[1]);
        // Rebuilds the menu while loaded is still false, so the search item starts hidden.
        invalidateOptionsMenu();
        
        backgroundTask = new BackgroundTask() {
            @Override
            public void onPreExecute() {
                binding.content.progressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void doInBackground() {
                try {
                    // A null filepath makes the File constructor throw NullPointerException, which
                    // lands in the Exception branch below.
                    File file = new File(filePath);
                    FileInputStream inputStream = new FileInputStream(file);
                    CsvParser csvParser = new CsvParser(CSVReadActivity.this, inputStream);
                    // Rows from the parser go into allRows, which no adapter shows, with the
                    // header at index 0. search() depends on that position to skip it.
                    allRows.addAll(csvParser.parse(backgroundTask));
                    numberColumnWidth = csvParser.numberWidth;
                    columnWidths.addAll(csvParser.columnWidths);

                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    loadFailed = true;
                } catch (Exception e) {
                    loadFailed = true;
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onPostExecute() {
                // Cleared first so that search() and the query listener see that no task is
                // pending.
                backgroundTask = null;
                if (!loadFailed) {
                    loaded = true;
                    // The adapters' lists are filled here, on the main thread, right before their
                    // notify. For an empty file nothing is moved, and allRows stays empty for the
                    // exit dialog below.
                    if (allRows.size() > 0) {
                        headerRows.add(allRows.get(0));
                        // Example: a file with 4 lines gives allRows of size 4, which becomes one
                        // header row, 3 body rows and 3 placeholders in rowNumbers.
                        rows.addAll(allRows.subList(1, allRows.size()));
                        for (int i = 0; i < rows.size(); i++)
                            rowNumbers.add("");
                    }
                    // With loaded now true, rebuilding the menu makes the search item visible.
                    invalidateOptionsMenu();
                    bodyAdapter.notifyDataSetChanged();
                    headerAdapter.notifyDataSetChanged();
                    rowNumberAdapter.notifyDataSetChanged();
                    binding.content.progressView.setVisibility(View.GONE);
                    if (allRows.size() != 0) {

                        // Gives the header pane the row-number column's width, the same width
                        // showHeaderRow uses for its No. cell.
                        LinearLayout.LayoutParams headerPaneParams = new LinearLayout.LayoutParams(numberColumnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                        binding.content.headerPane.setLayoutParams(headerPaneParams);
                        showHeaderRow();
                    } else showExitDialog();
                } else showExitDialog();

            }
        };
        backgroundTask.execute();
        // The shimmer animates the loading view and is passed to AppAdLoader along with it. The
        // returned handle receives the pause, resume and destroy calls below.
        com.romainpiel.shimmer.Shimmer shimmer = new com.romainpiel.shimmer.Shimmer();
        shimmer.start(binding.content.shimmerView);
        adController = AppAdLoader.load(this, binding.content.shimmerView, binding.content.loadingView, shimmer);
        AppAdLoader.init(this);
    }

    /**
     * Adds one bold No. cell, numberColumnWidth wide and ellipsized to a single line, as a new row
     * of headerTable. Called once, after a load that produced rows.
     */
    private void showHeaderRow() {
        TableLayout table = binding.content.headerTable;
        TableRow row = new TableRow(this);
        row.setBackgroundResource(R.color.tableoffWhite3);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("No.");
        textView.setPadding(10, 10, 10, 10);
        TableRow.LayoutParams params = new TableRow.LayoutParams(numberColumnWidth, TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(1, 1, 1, 1);
        textView.setLayoutParams(params);
        textView.setBackgroundColor(getResources().getColor(R.color.tableoffWhite2));
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setSingleLine(true);

        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);


        row.addView(textView);
        table.addView(row);

    }

    /**
     * Shows the error dialog for a failed or empty load unless the user is already leaving.
     * Tapping OK or cancelling the dialog, including by touching outside it, closes it and runs
     * onBackPressed. Each call that gets past the exiting check decrements
     * DocumentUtils.adCounter.
     */
    public void showExitDialog() {

        if (exiting) return;
        DocumentUtils.adCounter--;
        AlertDialog.Builder builder = new AlertDialog.Builder(CSVReadActivity.this);
        DialogErrorOpenBinding dialogBinding = DialogErrorOpenBinding.inflate(LayoutInflater.from(CSVReadActivity.this), null, false);
        builder.setView(dialogBinding.getRoot());
        RelativeLayout confirmButton = dialogBinding.okButton;
        final AlertDialog dialog = builder.create();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onBackPressed();

            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        // Replaces the dialog window's default background with a transparent one, so only the
        // inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    /**
     * On Android R and later this checks all-files access; earlier versions check the
     * WRITE_EXTERNAL_STORAGE runtime permission. Only onBackPressed uses it, to decide whether to
     * open HomeActivity.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            return (Environment.isExternalStorageManager());
        else return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs when the menu is first created and again on each invalidateOptionsMenu. The search
     * item's visibility therefore follows loaded, and the listeners are attached again each time.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.csv_read, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(loaded);
        searchView.setKeepQuery(false);
        searchView.setCursorDrawable(R.drawable.search_custor);
        searchView.setKeepQuery(false);
        searchView.setBackIconDrawable(getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24));
        searchView.setOnQueryTextListener(new SimpleSearchViewCSV.OnQueryTextListener() {
            @Override
            public boolean onQueryTextCleared() {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Debounce. Each changed text cancels any pending search and schedules a new one
                // 1000 ms later, so only the last text typed within a second is searched. Text
                // equal to the current query only cancels a pending search.
                if (!s.equals(query)) {
                    if (searchHandler != null) searchHandler.removeCallbacksAndMessages(null);
                    // The spinner shows at once, while the search waits out the delay.
                    binding.content.progressView.setVisibility(View.VISIBLE);
                    binding.content.emptyView.setVisibility(View.GONE);
                    // Handler() binds to the calling thread's looper, here the main thread, so the
                    // delayed search and its view changes run on the UI thread. Example: typing
                    // "ab" and then "abc" within a second removes the first runnable, so only
                    // "abc" is searched.
                    searchHandler = new Handler();

                    searchHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The highlight is set before search(), so rows bound after the refill
                            // use the new keyword.
                            bodyAdapter.setHighlightQuery(s);
                            search(s);
                            searchHandler = null;
                        }
                    }, 1000);
                } else if (searchHandler != null) {
                    // The text is back to the applied query: the pending search is dropped, and
                    // the spinner and empty view show the applied result again.
                    searchHandler.removeCallbacksAndMessages(null);
                    searchHandler = null;
                    if (backgroundTask == null) {
                        binding.content.progressView.setVisibility(View.GONE);
                        // The empty view returns only when an applied query filtered everything
                        // out. With an empty query, an empty table just means the file has no body
                        // rows.
                        if (rows.size() == 0 && !query.isEmpty()) binding.content.emptyView.setVisibility(View.VISIBLE);
                    }
                }
                return true;

            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;

            }

        });
        searchView.setMenuItem(item);
        searchView.setOnSearchViewListener(new SimpleSearchViewCSV.SearchViewListener() {
            @Override
            public void onSearchViewClosed() {

            }

            @Override
            public void onSearchViewClosedAnimation() {
                // Closing the bar drops any pending debounced search and its spinner. Then the
                // highlight and filter are reset; search("") returns at once when no query was
                // applied.
                if (searchHandler != null) {
                    searchHandler.removeCallbacksAndMessages(null);
                    binding.content.progressView.setVisibility(View.GONE);
                    binding.content.emptyView.setVisibility(View.GONE);
                }
                bodyAdapter.setHighlightQuery("");
                search("");
            }


            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onPreviousClicked() {

            }

            @Override
            public void onNextClicked() {

            }

            @Override
            public void onSearchViewShownAnimation() {

            }
        });
        return true;
    }

    /**
     * Case-insensitive substring filter over the body rows of allRows. A row is kept if any cell
     * contains the keyword, and an empty keyword keeps every row. A keyword equal to the current
     * query returns without work. A search still running is cancelled. rows and rowNumbers are
     * cleared on the UI thread before the background filter and refilled on it after.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void search(String keyword) {
        if (!keyword.equals(query)) {
            query = keyword;
        } else return;
        // The running task, whether the load or an earlier search, is cancelled before this one
        // replaces it in the field.
        if (backgroundTask != null) backgroundTask.cancel();
        backgroundTask = new BackgroundTask() {
            // Matches are collected in this per-task list in doInBackground and copied into rows
            // only in onPostExecute. So rows is changed only in onPreExecute and onPostExecute.
            final List<List<String>> found = new ArrayList<>();

            @Override
            public void onPreExecute() {

                binding.content.progressView.setVisibility(View.VISIBLE);
                rows.clear();
                rowNumbers.clear();
                bodyAdapter.notifyDataSetChanged();
                rowNumberAdapter.notifyDataSetChanged();

            }

            @Override
            public void doInBackground() {

                // Example: with allRows = [header, [Apple, 3], [pear, 5]], keyword "AP" becomes
                // "ap". "apple" contains it, so that row is kept, while "pear" and "5" do not;
                // found holds one row, later shown as number 1.
                String lowerKeyword = keyword.toLowerCase();
                // Index 0 of allRows is the header row
                for (int i = 1; i < allRows.size(); i++) {
                    if (isCancelled()) break;
                    List<String> row = allRows.get(i);
                    boolean keep = false;
                    // Every cell is checked even after a match; keep only ever turns true.
                    for (int j = 0; j < row.size(); j++) {
                        String cell = row.get(j).toLowerCase();
                        // The length test makes an empty keyword keep every row that has at least
                        // one cell. A row with no cells is never kept, because this check never
                        // runs for it.
                        if (keyword.length() == 0 || cell.contains(lowerKeyword)) keep = true;
                    }
                    if (keep) found.add(row);

                }
            }

            @Override
            public void onPostExecute() {
                // Set to null first, as in the load task, so the listener and the next search see
                // no pending task.
                backgroundTask = null;
                rows.addAll(found);
                for (int j = 0; j < rows.size(); j++) rowNumbers.add("");
                bodyAdapter.notifyDataSetChanged();
                rowNumberAdapter.notifyDataSetChanged();
                if (rows.size() == 0) {
                    binding.content.emptyView.setVisibility(View.VISIBLE);
                    // For Hindi the keyword goes before the translated phrase; for every other
                    // language it goes after.
                    if (LocaleHelper.getLanguage(CSVReadActivity.this).equals("hi"))
                        binding.content.noResultText.setText(keyword + " " + getResources().getString(R.string.no_Result_for));
                    else
                        binding.content.noResultText.setText(getResources().getString(R.string.no_Result_for) + " " + keyword);
                } else binding.content.emptyView.setVisibility(View.GONE);
                binding.content.progressView.setVisibility(View.GONE);
            }
        };
        backgroundTask.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Selecting the search item while the bar is open closes it. The item is consumed either
        // way.
        if (id == R.id.menu_search) {
            if (searchView.isSearchOpen()) searchView.closeSearch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back first closes an open search bar and returns; exiting is set even then, so the exit
     * dialog can no longer appear. Otherwise, with an empty intent action, it opens HomeActivity
     * when storage access is granted and then calls finishAffinity. Any other action, null
     * included, takes the normal back path. The running task is cancelled on both exits.
     */
    @Override
    public void onBackPressed() {
        exiting = true;
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
            return;
        }
        if ("".equals(action)) {
            if (hasStoragePermission()) {
                DocumentUtils.startMode = "START";
                startActivity(new Intent(CSVReadActivity.this, HomeActivity.class));
            }
            finishAffinity();
            if (backgroundTask != null) backgroundTask.cancel();
        } else {
            if (backgroundTask != null) backgroundTask.cancel();
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        // The ad handle may be null, so each lifecycle forward checks it. It is paused before
        // super.onPause and resumed after super.onResume.
        if (adController != null) adController.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adController != null) adController.resume();
    }

    @Override
    public void onDestroy() {
        if (adController != null) adController.destroy();
        super.onDestroy();

    }

    /**
     * Draws each row of a shared list as a TableLayout holding one TableRow of fixed-width,
     * single-line cells. tableType fixes one view type for every position: 0 for bold header
     * cells, 2 for highlighted body cells and 1 for a single row-number cell.
     */
    public class TableAdapter extends RecyclerView.Adapter<TableAdapter.TableBaseViewHolder> {

        Context context;
        private int tableType;
        List<List<String>> items;
        /**
         * Keyword whose first match in each body cell is highlighted; the activity sets it before
         * a search refills the list.
         */
        String highlightQuery = "";

        public TableAdapter(Context c, List<List<String>> items, int tableType) {
            this.items = items;
            this.context = c;
            this.tableType = tableType;
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends only on the constructor's tableType, never on the position. Any
            // other value gives -1, for which onCreateViewHolder returns null.
            if (tableType == 0) return 0;
            if (tableType == 2) return 2;
            if (tableType == 1) return 1;
            return -1;
        }

        @Override
        public TableBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Types 0 and 1 share one layout and RowViewHolder. Type 2 uses a different layout
            // with BodyViewHolder.
            if (viewType == 0) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_csv_view_zero, parent, false);
                return new RowViewHolder(v);
            }
            if (viewType == 1) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_csv_view_zero, parent, false);
                return new RowViewHolder(v);
            }
            if (viewType == 2) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_csv_view_one, parent, false);
                return new BodyViewHolder(v);
            }
            return null;
        }

        /**
         * Clears the holder's table and builds fresh views on every bind, since a recycled holder
         * still carries the previous row's cells.
         */
        @Override
        public void onBindViewHolder(TableBaseViewHolder vh, int position) {
            int tableType = getItemViewType(position);
            if (tableType == 2) {

                List<String> row = items.get(position);
                BodyViewHolder holder = (BodyViewHolder) vh;
                holder.table.removeAllViews();
                TableRow parentRow = new TableRow(context);
                parentRow.setGravity(Gravity.CENTER);
                parentRow.setBackgroundResource(R.color.tableBackGround);
                TableRow row1 = new TableRow(context);
                row1.setGravity(Gravity.CENTER);
                row1.setBackgroundResource(R.color.tableBackGround);
                for (int i = 0; i < row.size(); i++) {
                    TextView textView = new TextView(context);
                    textView.setGravity(Gravity.LEFT);
                    // Body cells go through setHighlightedText; header cells below get plain text.
                    setHighlightedText(textView, highlightQuery, row.get(i));
                    textView.setPadding(10, 10, 10, 10);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    // Each cell takes its width from columnWidths by column index, so body and
                    // header columns line up.
                    TableRow.LayoutParams params = new TableRow.LayoutParams(columnWidths.get(i), TableRow.LayoutParams.MATCH_PARENT);
                    params.setMargins(1, 1, 1, 1);
                    textView.setLayoutParams(params);
                    textView.setBackgroundResource(R.color.tableWhite);
                    textView.setSingleLine(true);

                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);

                    row1.addView(textView);
                }
                holder.table.addView(row1);
            }
            if (tableType == 0) {
                List<String> row = items.get(position);
                RowViewHolder holder = (RowViewHolder) vh;
                holder.table.removeAllViews();
                TableRow row1 = new TableRow(CSVReadActivity.this);
                row1.setBackgroundResource(R.color.tableoffWhite3);
                for (int i = 0; i < row.size(); i++) {
                    TextView textView = new TextView(CSVReadActivity.this);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(row.get(i));
                    textView.setPadding(10, 10, 10, 10);
                    TableRow.LayoutParams params = new TableRow.LayoutParams(columnWidths.get(i), TableRow.LayoutParams.MATCH_PARENT);
                    params.setMargins(1, 1, 1, 1);
                    textView.setLayoutParams(params);
                    textView.setSingleLine(true);

                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setBackgroundColor(getResources().getColor(R.color.tableoffWhite2));
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    row1.addView(textView);
                }
                holder.table.addView(row1);
            }

            if (tableType == 1) {
                RowViewHolder holder = (RowViewHolder) vh;
                holder.table.removeAllViews();
                TableRow row1 = new TableRow(CSVReadActivity.this);
                row1.setBackgroundResource(R.color.tableoffWhite3);
                TextView textView = new TextView(CSVReadActivity.this);
                textView.setGravity(Gravity.CENTER);
                // Type 1 shows the 1-based position; for example, position 0 shows 1.
                textView.setText((position + 1) + "");
                textView.setPadding(10, 10, 10, 10);
                TableRow.LayoutParams params = new TableRow.LayoutParams(numberColumnWidth, TableRow.LayoutParams.MATCH_PARENT);
                params.setMargins(1, 1, 1, 1);
                textView.setLayoutParams(params);
                textView.setSingleLine(true);

                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setBackgroundColor(getResources().getColor(R.color.tableoffWhite2));
                textView.setTypeface(null, Typeface.BOLD);
                textView.setTextColor(getResources().getColor(R.color.black));
                row1.addView(textView);
                holder.table.addView(row1);
            }

        }

        @Override
        public int getItemCount() {
            // Reads the live size of the activity's list, so after a notify the adapter reflects
            // changes made to that list.
            return items.size();
        }

        public class TableBaseViewHolder extends RecyclerView.ViewHolder {

            public TableBaseViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class BodyViewHolder extends TableBaseViewHolder {
            TableLayout table;

            public BodyViewHolder(View itemView) {
                super(itemView);
                table = itemView.findViewById(R.id.tableLayout);
            }
        }

        public class RowViewHolder extends TableBaseViewHolder {
            TableLayout table;

            public RowViewHolder(View itemView) {
                super(itemView);
                table = itemView.findViewById(R.id.tableLayout);
            }
        }

        /**
         * Only stores the keyword. Rows already on screen keep their old highlighting until they
         * are bound again, as happens after search()'s notify.
         */
        public void setHighlightQuery(String query) {
            highlightQuery = query;
        }
    }

    /**
     * Draws one bold number cell per entry of rowNumbers, sized to numberColumnWidth. It ignores
     * the entry's text and shows the 1-based adapter position instead.
     */
    public class RowNumberAdapter extends RecyclerView.Adapter<RowNumberAdapter.NumberBaseViewHolder> {

        Context context;
        List<String> items;

        public RowNumberAdapter(Context c, List<String> items) {
            this.items = items;
            this.context = c;

        }

        @Override
        public NumberBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_csv_view_zero, parent, false);
            return new RowNumberViewHolder(v);
        }

        @Override
        public void onBindViewHolder(NumberBaseViewHolder vh, int pos) {
            // The number comes from the holder's adapter position, so position 0 shows 1.
            int position = vh.getAdapterPosition();
            RowNumberViewHolder holder = (RowNumberViewHolder) vh;
            holder.table.removeAllViews();

            TableRow row1 = new TableRow(CSVReadActivity.this);
            row1.setBackgroundResource(R.color.tableoffWhite3);
            TextView textView = new TextView(CSVReadActivity.this);
            textView.setGravity(Gravity.CENTER);
            textView.setText((position + 1) + "");
            textView.setPadding(10, 10, 10, 10);
            TableRow.LayoutParams params = new TableRow.LayoutParams(numberColumnWidth, TableRow.LayoutParams.MATCH_PARENT);
            params.setMargins(1, 1, 1, 1);
            textView.setLayoutParams(params);
            textView.setSingleLine(true);

            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setBackgroundColor(getResources().getColor(R.color.tableoffWhite2));
            textView.setTypeface(null, Typeface.BOLD);
            textView.setTextColor(getResources().getColor(R.color.black));
            row1.addView(textView);
            holder.table.addView(row1);

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class NumberBaseViewHolder extends RecyclerView.ViewHolder {

            public NumberBaseViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class RowNumberViewHolder extends NumberBaseViewHolder {
            TableLayout table;

            public RowNumberViewHolder(View itemView) {
                super(itemView);
                table = itemView.findViewById(R.id.tableLayout);

            }
        }
    }

    /**
     * Sets tv to textToHighlight with the first case-insensitive match of query bold and coloured,
     * and the rest in black. Each part is HTML-encoded so cell text cannot be read as markup, and
     * a trailing space is added. Example: "Banana" with query "NA" gives start 2 and end 4, so
     * "Ba" is plain, "na" highlighted and "na" plain. When there is no match, indexOf returns -1,
     * substring throws, and the catch sets the plain text.
     */
    private void setHighlightedText(TextView tv, String query, String textToHighlight) {
        if (!query.equals("")) {
            try {
                query = query.toLowerCase();
                String lowerText = textToHighlight.toLowerCase();
                int start = lowerText.indexOf(query);
                int end = start + query.length();
                String highlightOpen = "<font color=#0288D1><b>";
                String highlightClose = "</b></font>";
                String plainClose = "</font>";
                String plainOpen = "<font color=#000000>";
                tv.setText(Html.fromHtml(plainOpen + TextUtils.htmlEncode(textToHighlight.substring(0, start)) + plainClose + highlightOpen + TextUtils.htmlEncode(textToHighlight.substring(start, end)) + highlightClose + plainOpen + TextUtils.htmlEncode(textToHighlight.substring(end, lowerText.length())) + plainClose + " "));
            } catch (Exception e) {
                tv.setText(textToHighlight);
            }

        } else {
            tv.setText(textToHighlight);
        }

    }

    /**
     * On Android M and later, adds the light status bar flag to the view's existing flags and
     * makes the status bar white. Earlier versions are left unchanged.
     */
    public static void setLightStatusBar(View view, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

}
