/*
 * Lists the document files of one category, chosen by intent extras, and lets the user share, zip
 * or delete a selection of them. reloadFiles clears the shared items list and builds a new one on
 * a worker thread with loadFiles, from the favourites store, the recent store or a copy of
 * DocumentUtils.documents. It hands that list back to the main thread, where updateEmptyState
 * either shows a per-category empty message or sorts through FileSorter and installs the result
 * with setFileList. A long press caught by TouchHelper starts an ActionMode with this activity as
 * callback, and its menu items build path lists from the adapter's selected positions. Zipping and
 * deleting run in AsyncTasks behind progress dialogs, and pull-to-refresh, a storage change seen
 * on resume and the end of a delete all call reloadFiles again.
 */
package com.sysafen.document.viewer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.romainpiel.shimmer.Shimmer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.StorageChangeListener;
import unnamed.ContentCategoryBinding;
import unnamed.AdHandle;
import unnamed.AppAdLoader;
import unnamed.StorageWatcher;
import unnamed.ActivityCategoryBinding;
import unnamed.NoRecordBinding;
import unnamed.DialogConfirmDeleteBinding;
import unnamed.DocumentUtils;
import unnamed.FavoriteManager;
import unnamed.FileItem;
import unnamed.DocumentListAdapter;
import unnamed.FileSorter;
import unnamed.FileOps;
import unnamed.FileTypes;
import unnamed.FilterDialogFragment;
import unnamed.LocaleHelper;
import unnamed.MediaScanListener;
import unnamed.DialogSuccessfullyZipBinding;
import unnamed.TouchHelper;
import unnamed.DialogCreateCompressFileBinding;

/**
 * The activity is its own pull-to-refresh listener, item-touch listener for the list and callback
 * for the selection ActionMode; its onClick handles no view ids.
 */
public class CategoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerView.OnItemTouchListener, View.OnClickListener, ActionMode.Callback {
    
    public RecyclerView recyclerView;
    public DocumentListAdapter adapter;
    public RelativeLayout emptyView;
    public TextView emptyText;
    /**
     * actionMode is non-null only while the selection mode started by a long press is open;
     * deleteMode keeps the mode a delete was started from so DeleteTask can finish it once the
     * files are gone.
     */
    public ActionMode actionMode,deleteMode;
    public MenuItem filterItem;
    public TouchHelper touchHelper;
    /**
     * initViews gives this same list object to DocumentListAdapter, so it is only cleared and
     * refilled in place on the main thread and never replaced.
     */
    public ArrayList<FileItem> items;
    public SwipeRefreshLayout refreshLayout;
    public Context context;
    public Toolbar toolbar;
    /**
     * These three stay empty unless the intent carries the matching extra; category picks the
     * loading branch in loadFiles and the empty message in updateEmptyState.
     */
    public String category = "";
    public String folderPath = "";
    public String title = "";
    /**
     * Pull-to-refresh sets this to "refresh", and every later sort in updateEmptyState passes it
     * to FileSorter; nothing here resets it.
     */
    public String refreshReason = "";
    public ActionBar actionBarHelper;
    /**
     * onDestroy sets this so that a ZipTask finishing later deletes its archive instead of
     * touching the views.
     */
    public Boolean destroyed = false;
    /**
     * A share or delete sets this so that the next onPause ends the selection mode.
     */
    public Boolean actionModeChanged = false;
    public AdHandle adController;
    public ActivityCategoryBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While DocumentUtils.isLoading is set, the navigation bar is hidden in sticky immersive
        // mode.
        if (DocumentUtils.isLoading) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // The saved language replaces the resources' locale before the layout is inflated, so
        // every string read after this, the title included, uses it.
        Locale myLocale = new Locale(LocaleHelper.getLanguage(this));
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(myLocale);
        } else {
            conf.locale = myLocale;
        }
        res.updateConfiguration(conf, dm);
        binding = ActivityCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = binding.toolbar;
        setSupportActionBar(toolbar);
        // context must be set before initViews, which builds the layout manager, adapter and
        // TouchHelper from it.
        context = this;
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(FileTypes.EXTRA_CATEGORY)) {
            category = getIntent().getStringExtra(FileTypes.EXTRA_CATEGORY);
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(FileTypes.EXTRA_FOLDER_PATH)) {
            folderPath = getIntent().getExtras().getString(FileTypes.EXTRA_FOLDER_PATH);
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(FileTypes.EXTRA_TITLE)) {
            title = getIntent().getExtras().getString(FileTypes.EXTRA_TITLE);
        }
        NoRecordBinding emptyBinding = binding.contentBinding.content;
        emptyView = emptyBinding.emptyLayout;
        emptyText = emptyBinding.emptyText;
        // The title has to be set before initViews, which compares it with the favourite and
        // recent labels to decide whether pull-to-refresh is allowed.
        actionBarHelper = getSupportActionBar();
        actionBarHelper.setHomeButtonEnabled(true);
        actionBarHelper.setTitle(DocumentUtils.getFileTypeLabel(this, category, title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryActivity.this.onBackPressed();
            }
        });
        // initViews needs binding, context and the title already in place, and it starts the first
        // load.
        initViews(savedInstanceState);


        // From Android O the navigation bar takes the bottom navigation colour with light-bar
        // icons and the status bar is made white. From Lollipop up to O only the status bar colour
        // is set.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.bottom_navigation));
            toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            setLightStatusBar(toolbar, this);

        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // The shimmer is started before the ad loader is created, and the loader receives both the
        // shimmer view and the running Shimmer.
        Shimmer shim = new Shimmer();
        shim.start(binding.contentBinding.shimmerView);
        ContentCategoryBinding content = binding.contentBinding;
        adController = AppAdLoader.create(this, content.shimmerView, content.adUnitId, shim);

    }

    /**
     * Replaces the contents of items rather than the list object, because the adapter holds that
     * object; the list is made visible before the adapter is notified.
     */
    public void setFileList(ArrayList<FileItem> fileList) {
        items.clear();
        recyclerView.setVisibility(View.VISIBLE);
        items.addAll(fileList);
        adapter.notifyDataSetChanged();
    }

    /**
     * ORs the light status bar flag into the flags the view already has, so the light navigation
     * bar flag set just before in onCreate is kept. Below Android M nothing changes.
     */
    public static void setLightStatusBar(View view, Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * The spinner stops at once although reloadFiles loads in the background; the loading view
     * that reloadFiles shows stays up until updateEmptyState or its sort hides it.
     */
    @Override
    public void onRefresh() {
        refreshReason = "refresh";
        reloadFiles();
        refreshLayout.setRefreshing(false);
    }

    public final void initViews(Bundle savedInstanceState) {
        items = new ArrayList();
        refreshLayout = binding.contentBinding.refreshLayout;
        refreshLayout.setOnRefreshListener(this);

        // Favourite and recent screens, recognised by the action bar title, cannot be pulled to
        // refresh.
        if (actionBarHelper.getTitle().equals(getString(R.string.favourite_files)) || actionBarHelper.getTitle().equals(getString(R.string.recent_file))) {
            refreshLayout.setEnabled(false);
            refreshLayout.setRefreshing(false);
        } else {
            refreshLayout.setEnabled(true);
        }
        recyclerView = binding.contentBinding.recyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // actionMode is still null here, so the adapter learns of later modes through
        // setActionMode.
        adapter = new DocumentListAdapter(context, items, actionMode,category,emptyView,actionBarHelper.getTitle());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(this);
        // TouchHelper gets every touch event from onInterceptTouchEvent and reports long presses
        // to LongPressListener.
        touchHelper = new TouchHelper(context, new LongPressListener());
        reloadFiles();
    }

    /**
     * Turns a long press on a row into the start of selection mode.
     */
    public class LongPressListener extends GestureDetector.SimpleOnGestureListener {
        public LongPressListener() {
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Nothing happens unless DocumentUtils.currentMode equals MODE_ENABLED, no selection
            // mode is already open and the press landed on a row.
            if (DocumentUtils.currentMode.equals(FileTypes.MODE_ENABLED)) {
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (actionMode == null && view != null) {
                    // startActionMode calls onCreateActionMode, which turns off pull-to-refresh.
                    // The pressed row then becomes the first selected item, and the title shows
                    // the count.
                    actionMode = startActionMode(CategoryActivity.this);
                    adapter.setActionMode(actionMode);
                    updateSelectionTitle(recyclerView.getChildAdapterPosition(view));
                    adapter.notifyDataSetChanged();
                    // A 50 ms vibration confirms the press; the one-shot effect is used from
                    // Android O, the plain duration call before it.
                    Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        v.vibrate(50);
                    }
                    super.onLongPress(e);
                }
            }
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // A refresh would end the mode through reloadFiles, so pull-to-refresh stays off while the
        // mode is open.
        getMenuInflater().inflate(R.menu.menu_toggel, menu);
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // The selected positions are read once, before the switch, and they index into items. The
        // delete listener uses this captured list when its button is tapped later.
        final List<Integer> selectedItemPositions = adapter.getSelectedPositions();
        switch (item.getItemId()) {
            case R.id.menu_share:
                List<String> paths = new ArrayList();
                // Positions are walked from last to first, so the paths come out in reverse
                // selection order.
                for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                    paths.add(items.get(selectedItemPositions.get(i)).getPath());
                }
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                sendIntent.setType("*/*");
                ArrayList<Uri> uris = new ArrayList();
                for (String path : paths) {
                    File file = new File(path);
                    // Each path becomes a content Uri from the app's FileProvider, under the
                    // authority made of the package name plus ".provider". A path outside the
                    // provider's configured roots makes getUriForFile throw.
                    uris.add(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file));
                }
                sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(sendIntent);
                // Opening the share chooser pauses this activity, and this flag makes onPause
                // close the selection mode.
                actionModeChanged = true;
                return true;
            case R.id.menu_zip:
                paths = new ArrayList();
                for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                    paths.add(items.get(selectedItemPositions.get(i)).getPath());
                }
                // The selection mode stays open while the zip dialog is shown; showSavedDialog
                // ends it after a successful archive.
                showZipDialog(paths.toArray(new String[paths.size()]));

                return true;
            case R.id.menu_delete:

                deleteMode = mode;
                android.app.AlertDialog.Builder deleteDialogBuilder = new android.app.AlertDialog.Builder(context);
                DialogConfirmDeleteBinding deleteDialogBinding = DialogConfirmDeleteBinding.inflate(LayoutInflater.from(context),null,false);
                deleteDialogBuilder.setView(deleteDialogBinding.getRoot());
                RelativeLayout deleteButton = deleteDialogBinding.deleteButton;
                RelativeLayout cancel = deleteDialogBinding.cancelButton;
                final android.app.AlertDialog dialog = deleteDialogBuilder.create();
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // shouldRequestPermission starts true and means the delete may go ahead.
                        // It turns false if any selected file cannot be read or written, and
                        // requestUriFile then holds the last such file.
                        Boolean shouldRequestPermission = true;
                        File requestUriFile = new File("");
                        for (int a = 0; a < selectedItemPositions.size(); a++) {
                            int id = selectedItemPositions.get(a);
                            FileItem item = items.get(id);
                            String fullPath = item.getPath();
                            File curr = new File(fullPath);
                            if (!curr.canRead() || !curr.canWrite()) {
                                shouldRequestPermission = false;
                                requestUriFile = curr;
                            }
                        }
                        // a file that is not directly writable needs tree access before deleting
                        if (!shouldRequestPermission) {
                            // If no tree access is stored for that file, the system folder picker
                            // opens with request code 42 and nothing is deleted on this tap. If
                            // access is stored, the delete goes ahead.
                            if (!FileOps.hasTreePermission(context, requestUriFile)) {
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                startActivityForResult(intent, 42);
                            } else {
                                shouldRequestPermission = true;
                            }

                        }
                        if (shouldRequestPermission) {
                            // The paths are gathered last-selected first, and DeleteTask receives
                            // the whole list as its single argument.
                            List<String> deletePaths = new ArrayList();
                            for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                                deletePaths.add(items.get(selectedItemPositions.get(i)).getPath());
                            }
                            new DeleteTask(context).execute(deletePaths);
                        }

                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
           // The flag is set whether or not the delete is confirmed.
           actionModeChanged = true;
            return true;
            default:
                // Returning false leaves unknown items to other handlers.
                return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked. Any OK result has its data Uri saved through
        // FileOps.saveTreeUri as the tree for later deletes, and a cancelled picker saves nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Uri treeUri = data.getData();
            FileOps.saveTreeUri(context, treeUri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // take persistable Uri Permission for future use
                final int takeFlags = data.getFlags()
                        & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
            }
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // This runs when the mode ends, whether by back or by finish from reloadFiles, onPause,
        // DeleteTask or showSavedDialog. It clears the field and the adapter's selection and turns
        // pull-to-refresh back on.
        actionMode = null;
        adapter.setActionMode(null);
        adapter.clearSelection();
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        filterItem = menu.findItem(R.id.filter_document);
        // Filtering is offered only outside selection mode and with at least 6 files; 5 files hide
        // it. The count is read when the menu is built, which updateEmptyState asks for after each
        // load.
        if ((actionMode != null) || items.size()< 6){
            filterItem.setVisible(false);
        } else {
            filterItem.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       // Search opens SearchActivity with FileTypes.SEARCH_TYPE under "type" and returns false
       // without calling the superclass. The filter item shows FilterDialogFragment and then falls
       // through to super.
       if(item.getItemId() == R.id.menu_search){
           Intent intent = new Intent(context, SearchActivity.class);
           intent.putExtra("type", FileTypes.SEARCH_TYPE);
           context.startActivity(intent);
           return false;
       }else if(item.getItemId() == R.id.filter_document){
           FilterDialogFragment dialogFragment = new FilterDialogFragment();
           dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
           // The listener is attached right after show(), before the user can pick anything.
           dialogFragment.setFilterListener(new FilterDialogFragment.FilterDialogListener() {
               @Override
               public void onFilterSelected(int position) {
                   // Positions 1 to 6 are passed to FileSorter as the order; any other position is
                   // ignored.
                   switch (position)
                   {
                       case 1:
                       case 2:
                       case 3:
                       case 4:
                       case 5:
                       case 6:
                           // The sort runs over the current items with an empty refresh reason,
                           // and setFileList installs its result; picking position 3, for example,
                           // passes order 3 to FileSorter.
                           FileSorter.sortInBackground(CategoryActivity.this, position, items, "", new FileSorter.SortCallback() {
                               @Override
                               public void onSorted(ArrayList<FileItem> fileItems) {
                                   binding.contentBinding.loadingBinding.loadingView.setVisibility(View.GONE);
                                   setFileList(fileItems);
                               }
                           });
                           break;
                       default:
                   }
               }
           });
       }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // No view ids are handled, so every click returns at once.
        switch (view.getId()) {
            default:
                return;
        }

    }

    @Override
    public void onPause() {
       // This runs only after a share or a delete. The flag is reset so that a later pause leaves
       // a new selection alone.
       if(actionModeChanged) {
           if (actionMode != null) {
               actionMode.finish();
               adapter.setActionMode(actionMode);
           }
           actionModeChanged = false;
       }
        if(adController != null){
            adController.pause();
        }
        // StorageWatcher is fetched here with a null listener, while onResume passes one that
        // reloads the list.
        StorageWatcher.getInstance(this, null);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if(adController != null){
            // The ad controller is released before the destroyed flag is raised for ZipTask.
            adController.destroy();
        }
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty pickedPath closes this screen. finish() does not return, so the rest of
        // onResume still runs.
        if (!DocumentUtils.pickedPath.equals("")) {
            finish();
        }
        if(adController != null){
            adController.resume();
        }

        // Any storage change reloads the file list.
        StorageWatcher am = StorageWatcher.getInstance(this, new StorageChangeListener() {
            @Override
            public void onChange(String event, int status) {
                reloadFiles();
            }
        });

        // A refresh left pending on the watcher is cleared and run once here.
        if(am.refreshPending) {
            am.refreshPending = false;
            reloadFiles();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebinds the visible rows when the screen comes back, without reloading.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs FileOps.deleteFiles off the main thread behind a progress dialog, then ends the
     * selection mode and reloads.
     */
    public class DeleteTask extends AsyncTask<List<String>, Void, Void> {

        public ProgressDialog progressDialog;
        /**
         * This field holds the context passed in and shadows the activity's context inside the
         * task.
         */
        public Context context;

        public DeleteTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.please_wait));
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @SafeVarargs
        @Override
        public final Void doInBackground(List<String>... paths) {
            // Only the first list argument is used, and the delete click passes exactly one.
            FileOps.deleteFiles(context, paths[0]);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The progress dialog stays up for 2000 ms after deletion finishes before the
            // selection mode is ended and the list reloaded. The no-argument Handler binds to the
            // main looper because onPostExecute runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    // deleteMode is cleared so a later delete starts fresh. The adapter then gets
                    // actionMode, which finishing the mode has already reset through
                    // onDestroyActionMode.
                    if (deleteMode != null) {

                        deleteMode.finish();
                        deleteMode = null;
                        adapter.setActionMode(actionMode);
                    }
                    reloadFiles();
                }
            }, 2000);
        }
    }

    public final void showZipDialog(String[] paths) {
        androidx.appcompat.app.AlertDialog.Builder zipNameDialog = new androidx.appcompat.app.AlertDialog.Builder(this);

        DialogCreateCompressFileBinding zipNameDialogBinding = DialogCreateCompressFileBinding.inflate(LayoutInflater.from(context),null,false);
        zipNameDialog.setView(zipNameDialogBinding.getRoot());
        EditText nameInput = zipNameDialogBinding.nameInput;
        RelativeLayout cancel = zipNameDialogBinding.cancelButton;
        RelativeLayout confirmButton = zipNameDialogBinding.confirmButton;
        final androidx.appcompat.app.AlertDialog dialog = zipNameDialog.create();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nameInput.getText().toString().trim().length() > 0) {
                    // The archive folder sits under the external storage root. mkdir creates only
                    // that one level, and its result is not checked.
                    String outputDir = Environment.getExternalStorageDirectory() + "/Document Viewer";
                    File file = new File(outputDir);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // The existence check, ZipTask and its onPostExecute all build this same path
                    // in the external storage, so they must be changed together. The name is
                    // trimmed only for the emptiness test: an input of " a " yields "<external
                    // storage>/Document Viewer/ a .zip".
                    String zipPath = outputDir + "/" + nameInput.getText().toString() + ".zip";
                    File zipFile = new File(zipPath);
                    // An existing archive of the same name is not overwritten: the input shows an
                    // error and the dialog stays open.
                    if (zipFile.exists()) {
                        nameInput.setError(getResources().getString(R.string.file_name_exit_warning));
                    } else {
                        // The keyboard is hidden before dismissing, and zipping then starts with
                        // the untrimmed name.
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        dialog.dismiss();
                        new ZipTask(paths, nameInput.getText().toString()).execute();
                    }
                } else {
                    // An empty or blank name shows a message and leaves the dialog open.
                    DocumentUtils.showMessageDialog(CategoryActivity.this, getString(R.string.please_enter_a_file_name));
                }
            }
        });
    }

    /**
     * Writes the selected files into one archive in "Document Viewer", one entry per file, then
     * shows a saved dialog or deletes the archive.
     */
    public class ZipTask extends AsyncTask<Void, Integer, Boolean> {
        public ProgressDialog progressDialog;
        public String[] paths;
        public String zipName;
        /**
         * The cancel button sets this on the main thread, and the copy loop reads it between
         * files.
         */
        public boolean cancelled = false;

        public ZipTask(String[] paths, String zipName) {
            this.paths = paths;
            this.zipName = zipName;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is built on the activity's context field.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCanceledOnTouchOutside(false);
            // The list is hidden while zipping and shown again in onPostExecute (or onCancelled).
            recyclerView.setVisibility(View.GONE);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            // The cancelled flag is set together with
            // cancel(true) so the copy loop stops at the next file boundary.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.sys_button_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int whichButton) {
                    cancelled = true;
                    ZipTask.this.cancel(true);
                }
            });
            progressDialog.show();
            // The loading view shown here is hidden at the end of onPostExecute.
            binding.contentBinding.loadingBinding.loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public Boolean doInBackground(Void... voids) {

            // Files are copied in 2048-byte reads. A 5000-byte file goes in as 2048, 2048 and 904
            // bytes, and read returns -1 after the last.
            int BUFFER = 2048;
            String zipPath = Environment.getExternalStorageDirectory() + "/Document Viewer/" + zipName + ".zip";
            try (FileOutputStream dest = new FileOutputStream(zipPath);
                 ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                        dest))) {
                byte data[] = new byte[BUFFER];

                // The flag and isCancelled are checked only between files, so a file already being
                // copied is finished first. A stopped loop still closes the archive, and the
                // task's cancelled state sends the result to onCancelled.
                for (int i = 0; i < paths.length && !cancelled; i++) {

                    if(isCancelled()){
                        cancelled = true;
                        break;
                    }

                    FileInputStream fi = new FileInputStream(paths[i]);
                    try (BufferedInputStream origin = new BufferedInputStream(fi, BUFFER)) {

                        // Entries are named by the last path segment only, so folders are
                        // flattened: "/a/b/report.pdf" becomes "report.pdf". Two selected files
                        // with the same name make putNextEntry throw a ZipException, and the catch
                        // turns that into false.
                        ZipEntry entry = new ZipEntry(paths[i].substring(paths[i].lastIndexOf("/") + 1));
                        out.putNextEntry(entry);
                        int count;
                        while ((count = origin.read(data, 0, BUFFER)) != -1) {
                            out.write(data, 0, count);
                        }
                    }
                }
                // Closing writes the archive's central directory. Try-with-resources also closes
                // both streams on every path, the exception path included.
                out.close();
                return true;
            } catch (Exception e) {
                // Any failure, such as an unreadable file or a full disk, is printed and reported
                // as false.
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            File file = new File(Environment.getExternalStorageDirectory() + "/Document Viewer/" + zipName + ".zip");
            // After the activity is destroyed, the archive is removed and no view is touched.
            if (destroyed) {
                if (file.exists()) {
                    file.delete();
                }
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A failed, missing or zero-length archive is deleted. Only a non-empty one is
                // scanned, shown in the saved dialog and recorded through
                // DocumentUtils.addDocument.
                if (!result || !file.exists() || file.length() <= 0) {
                    file.delete();
                }
                else if (result) {
                    MediaScanListener scanListener = new MediaScanListener(file.getAbsolutePath());
                    MediaScannerConnection conn = new MediaScannerConnection(context, scanListener);
                    // The listener is given its connection before connect is called.
                    scanListener.setConnection(conn);
                    conn.connect();
                    showSavedDialog(file.getPath());
                    DocumentUtils.addDocument(CategoryActivity.this, file.getAbsolutePath());
                }

               binding.contentBinding.loadingBinding.loadingView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onCancelled(Boolean result) {
            // A cancelled task gets no onPostExecute: the same clean-up runs, dropping the archive.
            onPostExecute(false);
        }
    }

    public final void showSavedDialog(final String name) {
        // The selection that produced the archive is ended first.
        if(actionMode != null) {
            actionMode.finish();
            adapter.setActionMode(actionMode);
        }

        androidx.appcompat.app.AlertDialog.Builder saved = new androidx.appcompat.app.AlertDialog.Builder(context);

        DialogSuccessfullyZipBinding savedDialogBinding = DialogSuccessfullyZipBinding.inflate(LayoutInflater.from(context),null,false);
        saved.setView(savedDialogBinding.getRoot());
        TextView shareButton = savedDialogBinding.btnShare;
        TextView openButton = savedDialogBinding.btnOpen;
        TextView location = savedDialogBinding.tvPdfPath;

        File zipFile = new File(name);

        // The external storage prefix plus "/" is replaced by the internal storage label. For
        // parent "<storage>/Document Viewer" and name "x.zip", the text is the saved-location
        // label, a space, then the label directly followed by "Document Viewer/x.zip".
        String folderLabel = zipFile.getParent().replace(Environment.getExternalStorageDirectory() + "/", getString(R.string.internal_storage));
        location.setText(getString(R.string.file_Saved_location) + " " + folderLabel + "/" + zipFile.getName());
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares just this archive, through the same FileProvider authority as the
                // selection share.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                sendIntent.setType("*/*");
                ArrayList<Uri> uris = new ArrayList();
                File file = new File(name);
                uris.add(FileProvider.getUriForFile(CategoryActivity.this, getApplicationContext().getPackageName() + ".provider", file));
                sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                context.startActivity(sendIntent);
            }
        });

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the archive in FileExtractActivity, passing its path and file name as
                // extras.
                Intent i = new Intent(context, FileExtractActivity.class);
                i.putExtra("EXTRA_PATH", zipFile.getPath());
                i.putExtra("EXTRA_FILENAME", zipFile.getName());
                i.setAction("a");
                context.startActivity(i);
            }
        });

        final Dialog dialog = saved.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();


    }

    /**
     * Toggles the row's selection in the adapter and shows the new count in the mode's title.
     * actionMode must be non-null, so this runs only after startActionMode; the first long press
     * gives a count of 1.
     */
    public final void updateSelectionTitle(int i) {
        adapter.toggleItemSelected(i);
        actionMode.setTitle(getString(R.string.selected_count, adapter.getSelectedCount()));
    }

    /**
     * The order is fixed: finish any action mode, then clear items and notify the adapter, then
     * load in the background. The worker fills a list of its own from a copy of the documents;
     * the main thread puts it into items and tells the adapter, so that the adapter's list never
     * changes behind its back and overlapping reloads leave each file once.
     */
    public void reloadFiles() {
        // The loading view stays up until updateEmptyState or its sort callback hides it.
        binding.contentBinding.loadingBinding.loadingView.setVisibility(View.VISIBLE);
        // Selected positions index into the list that is about to be cleared, so the mode is ended
        // first.
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
            adapter.setActionMode(actionMode);
        }
        recyclerView.setVisibility(View.INVISIBLE);
        items.clear();
        adapter.notifyDataSetChanged();
        // Each call makes its own single-thread executor. shutdown after submitting lets that
        // thread end once its one task is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        final ArrayList<FileItem> documents = new ArrayList<>(DocumentUtils.documents);
        final ArrayList<FileItem> loaded = new ArrayList<>();
        // loadFiles adds to loaded on this worker thread. items takes them afterwards, on the main
        // thread, and updateEmptyState notifies the adapter.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                loadFiles(loaded, documents);
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        items.clear();
                        items.addAll(loaded);
                        updateEmptyState();
                    }
                });

            }
        });
        executor.shutdown();
    }

    /**
     * The items parameter shadows the field. This method runs on the worker and fills the caller's
     * private list, reading only category, folderPath and context from the activity.
     */
    public final void loadFiles(ArrayList<FileItem> items, ArrayList<FileItem> documents) {
        int i;
        File f;
        if (category.equals(FileTypes.CATEGORY_FAVOURITE)) {
            // Favourites whose file no longer exists are removed from the store, and the rest are
            // listed in stored order; recents below are handled the same way.
            ArrayList<FileItem> favoritesItems = new FavoriteManager(context).getFavorites();
            for (i = 0; i < favoritesItems.size(); i++) {
                FileItem item = favoritesItems.get(i);
                f = new File(item.getPath());
                if (f.exists()) {
                    items.add(item);
                } else {
                    new FavoriteManager(context).removeFavourite(item);
                }
            }
        }else if(category.equals(FileTypes.CATEGORY_RECENT)){
            ArrayList<FileItem> recentItems = new FavoriteManager(context).getRecent();
            for(i= 0; i<recentItems.size(); i++){
                FileItem item = recentItems.get(i);
                f = new File(item.getPath());
                if (f.exists()){
                    items.add(item);
                }else {
                    new FavoriteManager(context).removeRecent(item);
                }
            }
        }
        else if (category.equals(FileTypes.CATEGORY_FOLDER)) {
            for (int a = 0; a < documents.size(); a++) {
                FileItem item = documents.get(a);
                f = new File(item.getPath());
                // A folder screen lists each existing document whose parent path equals folderPath
                // exactly. When folderPath is FileTypes.ROOT_FOLDER, every existing document is
                // listed.
                if (f.exists() && (folderPath.equals(f.getParent()) || folderPath.equals(FileTypes.ROOT_FOLDER))) {
                    items.add(item);
                }
            }
        } else {
            // For an extension category, each branch below ends in continue when the extension is
            // not one of its own, so only matching files reach the add at the end. With category
            // PDF_CATEGORY, a file whose extension equals PDF_CATEGORY is added and any other file
            // is skipped.
            for (int j = 0; j < documents.size(); j++) {
                FileItem item = documents.get(j);
                f = new File(item.getPath());
                String extn = DocumentUtils.getExtension(item.getName());
                if (f.exists()) {
                    if (category.equals(FileTypes.WORD_CATEGORY)) {
                        if (!extn.equals(FileTypes.WORD_CATEGORY) && !extn.equals(FileTypes.EXT_DOC) && !extn.equals(FileTypes.EXT_DOCX) && !extn.equals(FileTypes.EXT_DOT) && !extn.equals(FileTypes.EXT_DOTX)) {
                            continue;
                        }
                    } else if (category.equals(FileTypes.PDF_CATEGORY)) {
                        if (!extn.equals(FileTypes.PDF_CATEGORY)) {
                            continue;
                        }
                    } else if (category.equals(FileTypes.EXCEL_CATEGORY)) {
                        if (!extn.equals(FileTypes.EXT_XLS) && !extn.equals(FileTypes.EXCEL_CATEGORY) && !extn.equals(FileTypes.EXT_XLSX) && !extn.equals(FileTypes.EXT_XLT) && !extn.equals(FileTypes.EXT_XLTX) && !extn.equals(FileTypes.EXT_CSV) && !extn.equals(FileTypes.EXT_ODS)) {
                            continue;
                        }
                    } else if (category.equals(FileTypes.PPT_CATEGORY)) {
                        if (!extn.equals(FileTypes.PPT_CATEGORY) && !extn.equals(FileTypes.EXT_PPT) && !extn.equals(FileTypes.EXT_PPTX) && !extn.equals(FileTypes.EXT_POT) && !extn.equals(FileTypes.EXT_PPS) && !extn.equals(FileTypes.EXT_PPSX)) {
                            continue;
                        }
                    } else if(category.equals(FileTypes.TXT_CATEGORY)){
                        if (!extn.equals(FileTypes.TXT_CATEGORY)) {
                            continue;
                        }
                    } else if (category.equals(FileTypes.COMPRESS_CATEGORY) || category.equals(FileTypes.ARCHIVE_CATEGORY)) {
                        if (!extn.equals(FileTypes.COMPRESS_CATEGORY) && !extn.equals(FileTypes.ARCHIVE_CATEGORY)) {
                            continue;
                        }
                    } else if (category.equals(FileTypes.RTF_CATEGORY)) {
                        if (!extn.equals(FileTypes.RTF_CATEGORY)) {
                            continue;
                        }
                    } else if (category.equals(FileTypes.OTHER_CATEGORY)) {
                        if (!extn.equals(FileTypes.OTHER_CATEGORY)) {
                            continue;
                        }
                    } else if (!category.equals(FileTypes.ALL_CATEGORY)) {
                        continue;
                    } else {
                        // For ALL_CATEGORY each extension group adds the file itself. The final
                        // continue then skips the common add, except for files with the
                        // OTHER_CATEGORY extension, which reach it.
                        if (extn.equals(FileTypes.WORD_CATEGORY) || extn.equals(FileTypes.EXT_DOC) || extn.equals(FileTypes.EXT_DOCX) || extn.equals(FileTypes.EXT_DOT) || extn.equals(FileTypes.EXT_DOTX)) {
                            items.add(item);
                        }
                        if (extn.equals(FileTypes.PDF_CATEGORY)) {
                            items.add(item);
                        }
                        if (extn.equals(FileTypes.EXCEL_CATEGORY) || extn.equals(FileTypes.EXT_XLSX) || extn.equals(FileTypes.EXT_XLT) || extn.equals(FileTypes.EXT_XLTX) || extn.equals(FileTypes.EXT_CSV) || extn.equals(FileTypes.EXT_ODS)) {
                            items.add(item);
                        }
                        if (extn.equals(FileTypes.PPT_CATEGORY) || extn.equals(FileTypes.EXT_PPT) || extn.equals(FileTypes.EXT_PPTX) || extn.equals(FileTypes.EXT_POT) || extn.equals(FileTypes.EXT_PPS) || extn.equals(FileTypes.EXT_PPSX)) {
                            items.add(item);
                        }
                        if(extn.equals(FileTypes.TXT_CATEGORY)){
                            items.add(item);
                        }

                        if (extn.equals(FileTypes.COMPRESS_CATEGORY) || extn.equals(FileTypes.ARCHIVE_CATEGORY)) {
                            items.add(item);
                        }
                        if (!extn.equals(FileTypes.OTHER_CATEGORY)) {
                            continue;
                        }
                    }
                    items.add(item);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView2, MotionEvent motionEvent) {
        // Every event goes to touchHelper for long-press detection; returning false leaves
        // scrolling and row clicks to the RecyclerView.
        touchHelper.handleEvent(motionEvent);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView2, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean z) {

    }

    public final void updateEmptyState() {
        // This runs on the main thread after items has been refilled. invalidateOptionsMenu
        // rebuilds the menu so the filter item follows the new count.
        adapter.notifyDataSetChanged();
        invalidateOptionsMenu();
        if (items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            binding.contentBinding.loadingBinding.loadingView.setVisibility(View.GONE);
            // Favourite, recent and folder screens get no text here and keep whatever the empty
            // text view already shows.
            if (category.equals(FileTypes.WORD_CATEGORY)) {
                emptyText.setText(getString(R.string.no_word_file));
            } else if (category.equals(FileTypes.PDF_CATEGORY)) {
                emptyText.setText(getString(R.string.no_pdf_file));
            } else if (category.equals(FileTypes.EXCEL_CATEGORY)) {
                emptyText.setText(getString(R.string.no_excel_file));
            } else if (category.equals(FileTypes.PPT_CATEGORY)) {
                emptyText.setText(getString(R.string.no_ppt_file));
            }else if (category.equals(FileTypes.TXT_CATEGORY)) {
                emptyText.setText(getString(R.string.no_txt_file));
            } else if (category.equals(FileTypes.COMPRESS_CATEGORY) || category.equals(FileTypes.ARCHIVE_CATEGORY)) {
                emptyText.setText(getString(R.string.no_compress_file));
            } else if (category.equals(FileTypes.RTF_CATEGORY)) {
                emptyText.setText(getString(R.string.no_rtf_file));
            }
            else if (category.equals(FileTypes.ALL_CATEGORY) || category.equals(FileTypes.OTHER_CATEGORY)) {
                emptyText.setText(getString(R.string.no_any_files));
            }
            return;
        }
        // A non-empty list is sorted by FileSorter using the saved sort order and the last refresh
        // reason, and the sorted result then replaces items.
        int order = LocaleHelper.getSortOrder(this);
        // The loading view stays visible until this callback hides it and installs the sorted
        // list.
        FileSorter.sortInBackground(this, order, items, refreshReason, new FileSorter.SortCallback() {
            @Override
            public void onSorted(ArrayList<FileItem> fileItems) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                binding.contentBinding.loadingBinding.loadingView.setVisibility(View.GONE);
                setFileList(fileItems);
            }
        });
    }

}
