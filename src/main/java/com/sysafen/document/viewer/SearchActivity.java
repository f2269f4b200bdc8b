/*
 * Searches the device's documents by name and lists them with per-category filter chips. onCreate
 * applies the saved language, reads the "type" extra and calls initViews, which wires the views
 * and starts an empty-query search. Each change in the search text runs startSearch, which cancels
 * any running DocumentScanTask and starts a new one whose onLoadFinished goes through showResults
 * to updateResults. updateResults counts items per category, labels the chips, keeps the items
 * matching filterType and refills the list shared with DocumentListAdapter. The refresh button
 * runs loadFiles, which rescans and then repeats the query stored in the adapter unless
 * onBackPressed has set cancelled.
 */
package com.sysafen.document.viewer;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevan.simplesearchview.SimpleSearchView;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActivitySearchBinding;
import unnamed.ScanListener;
import unnamed.DocumentScanTask;
import unnamed.DocumentUtils;
import unnamed.TopNoRecordBinding;
import unnamed.FileItem;
import unnamed.DocumentListAdapter;
import unnamed.FileOps;
import unnamed.LocaleHelper;

public class SearchActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
    public Context context;
    public SimpleSearchView searchView;
    /**
     * The scan in flight; startSearch and loadFiles each store a new task here, and startSearch
     * and onBackPressed cancel the stored one first.
     */
    public AsyncTask<String,Void, String> searchTask;
    public RecyclerView recyclerView;
    public RelativeLayout emptyLayout;
    public DocumentListAdapter adapter;
    public TextView emptyText;
    /**
     * Created in initViews and passed to the DocumentListAdapter constructor; updateResults clears
     * and refills this same instance before notifyDataSetChanged rather than assigning a new list.
     */
    public ArrayList<FileItem> items;
    public TextView filterPdf;
    public ImageView refreshButton;
    public TextView filterWord;
    public TextView filterPowerPoint;
    public TextView filterExcel;
    public TextView filterText, filterCompress, filterAll;
    public String type = "";
    public LinearLayout resultsLayout;
    public HorizontalScrollView filterScroll;
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    /**
     * Set to true only in onBackPressed and never reset; the completion handler in loadFiles
     * checks it so that no follow-up search starts after the user has left.
     */
    public boolean cancelled = false;
    /**
     * Written by onClick and forced back to 0 by updateResults when the chosen category has no
     * matches; updateResults filters by it and refreshFilterStyles highlights the matching chip.
     */
    public int filterType = 0; // 0 = ALL, 1 = PDF, 2 = Word, 3 = PPT, 4 = Excel, 5 = Text,6=Compress
    public Toolbar toolbar;
    public ActivitySearchBinding binding;





    /**
     * On API 23 and above, ORs the light-status-bar flag into root's existing flags, so flags
     * already set on root are kept, and paints the status bar white; on older versions it does
     * nothing.
     */
    public static void applyLightStatusBar(View root, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            root.setSystemUiVisibility(root.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * Each item lands in the first category of the if-chain that accepts its extension: PDF,
     * archive, Word or RTF, spreadsheet or CSV, presentation, text, then HTML. For example, with 3
     * PDFs, 1 .docx and 1 file whose extension no check accepts, and filterType 1, the list gets
     * the 3 PDFs and the chips read All: 5, PDF: 3 and Word: 1, while the other chips are hidden.
     */
    public final void updateResults(ArrayList<FileItem> documentFilesList, String query) {
        ArrayList<FileItem> filteredList = new ArrayList<>();
        int totalCount = 0, pdfCount = 0, wordCount = 0, pptCount = 0, excelCount = 0, textCount = 0,archiveCount=0;

        for (int i = 0; i < documentFilesList.size(); i++) {
            FileItem item = documentFilesList.get(i);
            String extension = DocumentUtils.getExtension(item.getName());

            // Incremented before any category test, so HTML files and files matched by no branch
            // still count toward the All chip, which can therefore exceed the sum of the other
            // chips.
            totalCount++;

            if (DocumentUtils.isPdf(extension)) {
                pdfCount++;
                if (filterType == 0 || filterType == 1)
                    filteredList.add(item);
            } else if (DocumentUtils.isArchive(extension)) {
                archiveCount++;
                if (filterType == 0 || filterType == 6){
                    filteredList.add(item);
                }

            } else if (DocumentUtils.isWord(extension) || DocumentUtils.isRtf(extension)) {
                wordCount++;
                if (filterType == 0 || filterType == 2)
                    filteredList.add(item);
            } else if (DocumentUtils.isSpreadsheet(extension) || DocumentUtils.isCsv(extension)) {
                excelCount++;
                if (filterType == 0 || filterType == 4)
                    filteredList.add(item);
            } else if (DocumentUtils.isPresentation(extension)) {
                pptCount++;
                if (filterType == 0 || filterType == 3)
                    filteredList.add(item);
            } else if (DocumentUtils.isText(extension)) {
                textCount++;
                if (filterType == 0 || filterType == 5)
                    filteredList.add(item);
            } else if (DocumentUtils.isHtml(extension)) {
                // HTML has no chip and no counter; such files appear only under All.
                if (filterType == 0)
                    filteredList.add(item);
            }
        }

        // The chip labels are written after the loop with the totals. With an empty input
        // list every count is 0, so every chip is hidden.
        filterScroll.setVisibility(View.VISIBLE);
        setFilterCount(filterAll, totalCount, getString(R.string.all));
        setFilterCount(filterPdf, pdfCount, getString(R.string.pdf));
        setFilterCount(filterCompress, archiveCount, getString(R.string.compress));
        setFilterCount(filterWord, wordCount, getString(R.string.word));
        setFilterCount(filterPowerPoint, pptCount, getString(R.string.power_point));
        setFilterCount(filterExcel, excelCount, getString(R.string.excel));
        setFilterCount(filterText, textCount, getString(R.string.txt));


        // If the chosen category matched nothing, filterType falls back to All, so
        // refreshFilterStyles highlights All, and the results are listed again unfiltered.
        if (filteredList.size() == 0 && filterType != 0) {
            filterType = 0;
            // The repeated call runs with filterType 0, where the condition cannot hold, so the
            // recursion stops after one extra pass that writes the same totals onto the chips.
            updateResults(documentFilesList, query);
            return;
        }

        // Runs after any fallback, so the highlighted chip matches the filterType that produced
        // the list.
        refreshFilterStyles();

        items.clear();
        items.addAll(filteredList);
        adapter.notifyDataSetChanged();
        refreshButton.setVisibility(VISIBLE);

        progressBar.setVisibility(GONE);
        resultsLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(VISIBLE);
        // When even All matched nothing, the results area is made invisible and the empty view
        // shows the query instead.
        if (filteredList.size() == 0) {
            resultsLayout.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            // For Hindi the query goes before the message text with one space between; for every
            // other language it follows the message after two spaces.
            if (LocaleHelper.getLanguage(this).equals("hi"))
                emptyText.setText(query + " " + getString(R.string.no_Result_for));
            else
                emptyText.setText(getString(R.string.no_Result_for) + "  " + query);
        } else {
            resultsLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Cancels any running scan before starting another, so each keystroke or chip click replaces
     * the previous search. The refresh button is shown and the spinner hidden here, and
     * onLoadStarted swaps them while the scan runs. Results reach showResults with the same query,
     * which updateResults puts into the empty-result message.
     */
    public final void startSearch(final String query) {

        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        refreshButton.setVisibility(VISIBLE);

        progressBar.setVisibility(GONE);

        // The query is upper-cased before it is handed to DocumentScanTask, and type comes from the
        // launching intent.
        searchTask = new DocumentScanTask(new ScanListener() {
            @Override
            public void onLoadStarted() {
                // The list is emptied and the adapter notified as the scan begins, so rows from
                // the previous search are not left beside the spinner.
                items.clear();
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(GONE);
                refreshButton.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);


            }


            @Override
            public void onLoadFinished(ArrayList<FileItem> result) {
                showResults(result, query);
            }

        }, context, query.toUpperCase(), true,type).execute();
    }

    //load all documents
    public final void loadFiles() {

        // Full rescan behind the refresh button: hides the list, shows the spinner, runs
        // DocumentScanTask with an empty query, false and "splash_loading", and when it ends hands
        // the display back to startSearch with the adapter's stored query.
        refreshButton.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        resultsLayout.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(GONE);

        searchTask=new DocumentScanTask(new ScanListener() {
            @Override
            public void onLoadStarted() {

                // The shared static DocumentUtils.documents list is emptied as the scan starts.
                DocumentUtils.documents.clear();

            }

            @Override
            public void onLoadFinished(ArrayList<FileItem> result) {


                // The scan's result list is not shown directly; the follow-up search produces what
                // is displayed. If onBackPressed set cancelled, no follow-up starts and the stored
                // task is cancelled instead.
                if (!cancelled) {
                    // Reads the query from the adapter, where onQueryTextChange stores it, so the
                    // refreshed results match the text currently in the search box.
                    submitQuery(getAdapter().getSearchQuery());

                }else {
                    if (searchTask!=null){
                        searchTask.cancel(true);
                    }

                }
            }
        },this,"",false,"splash_loading").execute();

    }

    private void submitQuery(String query) {
        startSearch(query);
    }

    private void showResults(ArrayList<FileItem> result,String query) {

        updateResults(result, query);

    }

    /**
     * Sets the count of a specific filter on the respective TextView, hiding it when the count is zero.
     * @param filterTextView TextView for the filter
     * @param filterName Name of the filter ("PDF", "Word", etc.)
     * @param count Number of items
     */

    public void setFilterCount(TextView filterTextView, int count,String filterName) {
        // A zero count hides the chip. Otherwise the label is the name and count padded with two
        // spaces on each side, e.g. name "PDF" and count 4 give "  PDF: 4  ".
        if (count == 0) {
            filterTextView.setVisibility(GONE);
        } else {

            String label = "  " + filterName + ": " + count + "  ";

            filterTextView.setText(label);
            filterTextView.setVisibility(VISIBLE);
        }
    }


    /**
     * Needs binding inflated and type already read, since the adapter receives type. The progress
     * bar and refresh button are looked up inside the search view, not the content layout. Ends
     * with startSearch("") so the list fills before anything is typed.
     */
    public final void initViews(Bundle savedInstanceState) {
        filterScroll = binding.content.filterScroll;
        items = new ArrayList<>();
        TopNoRecordBinding emptyViewBinding= binding.content.emptyView;
        emptyText=emptyViewBinding.noRecordText;
        emptyLayout=emptyViewBinding.noRecordLayout;
        searchView=binding.searchView;
        progressBar=searchView.findViewById(R.id.progressbar);
        progressBar.setVisibility(GONE);
        refreshButton = searchView.findViewById(R.id.buttonRefresh);
        refreshButton.setVisibility(VISIBLE);
        // The search view's refresh callback is the caller of loadFiles here.
        searchView.setRefreshCallback(new SimpleSearchView.RefreshCallback() {
            @Override
            public void onRefresh() {
                loadFiles();
            }
        });
        recyclerView=binding.content.recyclerView;
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Receives the items list that updateResults refills, the type read in onCreate and the
        // empty-view layout.
        adapter = new DocumentListAdapter(context, items,null,type,emptyLayout,"");
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);

        resultsLayout = binding.content.resultsLayout;
        filterAll = binding.content.txtFilterAll;
        filterAll.setOnClickListener(this);

        filterPdf = binding.content.txtFilterPDF;
        filterPdf.setOnClickListener(this);

        filterWord = binding.content.txtFilterWord;
        filterWord.setOnClickListener(this);

        filterPowerPoint = binding.content.txtFilterPowerPoint;
        filterPowerPoint.setOnClickListener(this);

        filterExcel = binding.content.txtFilterExcel;
        filterExcel.setOnClickListener(this);

        filterText = binding.content.txtFilterText;
        filterText.setOnClickListener(this);

        filterCompress= binding.content.txtFilterCompress;
        filterCompress.setOnClickListener(this);

        startSearch("");

    }



    /**
     * Order matters: the locale is applied before the layout is inflated so views and later
     * getString calls use the chosen language, type is read before initViews, and initViews runs
     * last because it needs the binding and toolbar in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //enable fullscreen if loading app
        if (DocumentUtils.isLoading) {
            // While DocumentUtils.isLoading is set, the navigation bar is hidden with sticky
            // immersive mode.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        String language = LocaleHelper.getLanguage(this);
        Locale locale = new Locale(language);

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // setLocale exists from API 17; earlier versions set the public locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

        // Pushes the changed configuration into this activity's Resources before setContentView
        // inflates anything.
        resources.updateConfiguration(configuration, displayMetrics);



        //using view binding
        binding= ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());



        toolbar = binding.toolbar;
        setSupportActionBar(toolbar)
        ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            this.getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom_navigation));

            // This replaces the toolbar's system UI flags with only the light-navigation flag, so
            // it must come before applyLightStatusBar, which ORs the light-status flag onto what
            // is there; the reverse order would drop the status flag.
            toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            applyLightStatusBar(toolbar, this);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // From API 21 up to below 26, the window is told to draw system bar backgrounds so the
            // status bar color takes effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        //context for this activity
        this.context = this;


        // type must be read before initViews, because both the adapter and every DocumentScanTask receive
        // it. Without the extra it stays "".
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            if (getIntent().getExtras().containsKey("type")) {
                type = getIntent().getStringExtra("type");
            }
        }

        //loading dialog
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.please_wait));
        // Tapping outside the dialog does not dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);


        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The navigation icon goes through onBackPressed rather than finish, so cancelled is set
        // and the running scan is cancelled as well.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {onBackPressed();} });





        initViews(savedInstanceState);

    }

    @Override
    public void onBackPressed() {
        // super runs first; the flag and the cancellation that follow stop a pending loadFiles
        // completion from starting a further search.
        super.onBackPressed();
        cancelled=true;

        if (searchTask!=null){
            searchTask.cancel(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(adapter!=null){
            // Rebinds every row each time the screen becomes visible again.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Any non-empty DocumentUtils.pickedPath closes this screen as soon as it resumes.
        if (!DocumentUtils.pickedPath.equals("")) {
            finish();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);


        MenuItem item = menu.findItem(R.id.menu_search);
        searchView.setKeepQuery(false);
        // Opens the search field as soon as the menu is built, without waiting for the menu item
        // to be tapped.
        searchView.showSearch();


        searchView.setOnQueryTextListener(new SimpleSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change starts a full new search; the text is also stored in the
                // adapter, where loadFiles and onClick read it later.
                submitQuery(newText);
                getAdapter().setSearchQuery(newText);
                getAdapter().notifyDataSetChanged();
                return true;

            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Submitting triggers nothing extra, since each change has already started its own
                // search.
                return false;
            }


            @Override
            public boolean onQueryTextCleared() {


                return false;
            }
        });

        // The adapter's stored query starts empty, matching the startSearch("") issued by
        // initViews.
        adapter.setSearchQuery("");
        searchView.setOnSearchViewListener(new SimpleSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                //Left blank

            }

            @Override
            public void onSearchViewClosed() {
                //Left blank

            }

            @Override
            public void onSearchViewShownAnimation() {
                //Left blank

            }

            @Override
            public void onSearchViewClosedAnimation() {
                //Left blank

            }
        });

        // Binds the search view to the menu_search item.
        searchView.setMenuItem(item);


        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.menu_search) {
            Intent intent = new Intent(context, SearchActivity.class);
                    intent.putExtra("type","search");
                    intent.putExtra("multipel","false");
                    startActivity(intent);
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            Uri treeUri = data.getData();
            FileOps.saveTreeUri(context, treeUri);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                final int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
            }

        }
    }

    /**
     * Chooses the selected drawable by chip id; an id outside the seven chips returns early, so
     * its text color is left as it was.
     */
    public final void setSelectedFilter(TextView filterTextView) {
        if (filterTextView.getId() == R.id.txtFilterAll) {
            filterTextView.setBackground(getResources().getDrawable(R.drawable.border_all_selected));
        } else if (filterTextView.getId() == R.id.txtFilterPDF) {
            filterTextView.setBackground(getResources().getDrawable(R.drawable.border_pdf_selected));
        } else if (filterTextView.getId() == R.id.txtFilterWord) {
            filterTextView.setBackground(getResources().getDrawable(R.drawable.border_word_selected));
        } else if (filterTextView.getId() == R.id.txtFilterPowerPoint) {
            filterTextView.setBackground(getResources().getDrawable(R.drawable.border_ppt_selected));
        } else if (filterTextView.getId() == R.id.txtFilterExcel) {
            filterTextView.setBackground(getResources().getDrawable(R.drawable.border_excel_selected));
        } else if (filterTextView.getId() == R.id.txtFilterText) {
            filterTextView.setBackground(getResources().getDrawable(R.drawable.border_text_selected));
        } else if (filterTextView.getId() == R.id.txtFilterCompress) {
            filterTextView.setBackground(getResources().getDrawable(R.drawable.border_compress_selected));
        }
        else {
            return;
        }
        filterTextView.setTextColor(getResources().getColor(R.color.back));
    }

    /**
     * Mirror of setSelectedFilter, with the unselected drawables and the gray text color.
     */
    public final void setUnselectedFilter(TextView filterTextView) {
        if (filterTextView.getId() == R.id.txtFilterAll) {
            filterTextView.setBackground(getResources().getDrawable(R.drawable.border_all_un_selected));
        } else if (filterTextView.getId() == R.id.txtFilterPDF) {
            filterTextView.setBackground(getResources().getDrawable(R.drawable.border_pdf_un_selected));
        } else if (filterTextView.getId() == R.id.txtFilterWord) {
            filterTextView.setBackground(getResources().getDrawable(R.drawable.border_word_un_selected));
        } else if (filterTextView.getId() == R.id.txtFilterPowerPoint) {
            filterTextView.setBackground(getResources().getDrawable(R.drawable.border_ppt_un_selected));
        } else if (filterTextView.getId() == R.id.txtFilterExcel) {
            filterTextView.setBackground(getResources().getDrawable(R.drawable.border_excel_un_selected));
        } else if (filterTextView.getId() == R.id.txtFilterText) {
            filterTextView.setBackground(getResources().getDrawable(R.drawable.border_text_un_selected));
        } else if (filterTextView.getId() == R.id.txtFilterCompress) {
            filterTextView.setBackground(getResources().getDrawable(R.drawable.border_compress_un_selected));
        } else {
            return;
        }
        filterTextView.setTextColor(getResources().getColor(R.color.color_gray));
    }

    /**
     * Every chip is reset first so that only one ends up highlighted; a filterType outside 0 to 6
     * leaves all seven unselected.
     */
    public final void refreshFilterStyles() {

        // Reset all to unselected
        setUnselectedFilter(filterAll);
        setUnselectedFilter(filterPdf);
        setUnselectedFilter(filterWord);
        setUnselectedFilter(filterPowerPoint);
        setUnselectedFilter(filterExcel);
        setUnselectedFilter(filterText);
        setUnselectedFilter(filterCompress);




        // Set the selected filter
        if (filterType == 0) setSelectedFilter(filterAll);
        else if (filterType == 1) setSelectedFilter(filterPdf);
        else if (filterType == 2) setSelectedFilter(filterWord);
        else if (filterType == 3)
            setSelectedFilter(filterPowerPoint);
        else if (filterType == 4) setSelectedFilter(filterExcel);
        else if (filterType == 5) setSelectedFilter(filterText);
        else if(filterType==6) setSelectedFilter(filterCompress);




    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtFilterAll:
                filterType = 0;
                break;
            case R.id.txtFilterPDF:
                filterType = 1;
                break;
            case R.id.txtFilterWord:
                filterType = 2;
                break;
            case R.id.txtFilterPowerPoint:
                filterType = 3;
                break;
            case R.id.txtFilterExcel:
                filterType = 4;
                break;
            case R.id.txtFilterText:
                filterType = 5;
                break;
            case R.id.txtFilterCompress:
                filterType = 6;
                break;
            default:
                return;
        }

        // Reapply filter with current query
        String currentQuery = getAdapter().getSearchQuery();
        startSearch(currentQuery);
    }

    private DocumentListAdapter getAdapter() {
        return  adapter;
    }
}
