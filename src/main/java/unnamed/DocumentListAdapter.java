/*
 * Displays a list of files as RecyclerView rows and carries out every action a row offers: opening
 * in an in-app viewer, an options sheet, multi-select, favourites and thumbnails. onBindViewHolder
 * fills each row from files and from the static thumbnail cache and checked set in DocumentUtils,
 * then installs click listeners that capture the bind-time position. What a tap does depends on
 * DocumentUtils.startMode and on whether actionMode is set: it opens the file, toggles selection,
 * or picks the file and closes the activity. The options sheet dispatches by number, and its
 * delete and rename run as background tasks whose callbacks edit files in place and call
 * notifyDataSetChanged.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.document.viewer.FileExtractActivity;
import com.sysafen.document.viewer.HtmlViewerActivity;
import com.sysafen.document.viewer.OfficeReadActivity;
import com.sysafen.document.viewer.PDFReadActivity;
import com.sysafen.document.viewer.R;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Adapter for a flat list of files. The list passed in is held by reference, so removeItem also
 * shrinks the caller's list, and selectedItems keys are indexes into that same list.
 */
public class DocumentListAdapter extends RecyclerView.Adapter<DocumentListAdapter.BaseViewHolder> {

    /**
     * Read directly at every bind. setSearchQuery only stores it, so rows show a new highlight
     * only after the caller triggers a rebind.
     */
    public String searchQuery = "";
    /**
     * Changed in place by the delete, rename and unstar handlers below, each time followed by a
     * notify call.
     */
    public ArrayList<FileItem> files;
    /**
     * Keys are adapter positions. An unselected row's key is deleted rather than set to false, so
     * size() is always the number of selected rows.
     */
    public SparseBooleanArray selectedItems = new SparseBooleanArray();
    public Context context;
    /**
     * Read live by bindings and click listeners. A new value changes what a tap does at once, but
     * the row controls change only after a rebind.
     */
    public ActionMode actionMode;
    public String category;
    public RelativeLayout emptyView;
    public CharSequence listTitle;
    public FavoriteManager favoriteManager;
    /**
     * This is the only view type. getItemViewType() returns it for every position, and
     * onCreateViewHolder() builds holders only for it.
     */
    public final int VIEW_TYPE_ITEM = 1;

    /**
     * Every row uses the same layout, whatever the position.
     */
    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }

    /**
     * Common holder type. onCreateViewHolder always returns its FileViewHolder subclass, and
     * onBindViewHolder casts down to it.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Holds the inflated row binding. The static getter gives the outer adapter and its listeners
     * access to it.
     */
    public class FileViewHolder extends BaseViewHolder {
        /**
         * The generated binding for the row layout; every view the adapter touches is reached
         * through it.
         */
        public ItemMediaFilesBinding binding;

        public FileViewHolder(ItemMediaFilesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static ItemMediaFilesBinding getBinding(FileViewHolder holder) {
            return holder.binding;
        }

        /**
         * onBindViewHolder pairs this with showing selectedIcon, which clearSelectedBackground
         * hides again.
         */
        public void setSelectedBackground(LinearLayout l1) {
            l1.setBackgroundResource(R.drawable.selected_item);
        }

        /**
         * Unselected rows return to the plain background and hide the given image, undoing the
         * selected look.
         */
        public void clearSelectedBackground(LinearLayout l1, ImageView img) {
            l1.setBackgroundResource(R.color.back);
            img.setVisibility(View.GONE);
        }
    }

    /**
     * The row count comes straight from files, so an empty list shows no rows. emptyView is
     * toggled only from the star handler.
     */
    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * actionMode may be null. Null means normal browsing and non-null means multi-select, and
     * binding uses it to pick which row controls show.
     */
    public DocumentListAdapter(Context context, ArrayList<FileItem> files, ActionMode actionMode, String category, RelativeLayout emptyView, CharSequence listTitle) {
        this.files = files;
        this.context = context;
        this.actionMode = actionMode;
        this.category = category;
        this.emptyView = emptyView;
        this.listTitle = listTitle;
        // This one shared manager answers the isFavourite checks for the star icons.
        favoriteManager = new FavoriteManager(context);
    }

    /**
     * Static forwarders that take the adapter explicitly. The anonymous listeners below reach
     * context, files and the menu through them using DocumentListAdapter.this.
     */
    public static void callShowFileMenu(DocumentListAdapter adapter, int pos, View view) {
        adapter.showFileMenu(pos, view);
    }

    public static ArrayList<FileItem> getFiles(DocumentListAdapter adapter) {
        return adapter.files;
    }

    public static Context getContext(DocumentListAdapter adapter) {
        return adapter.context;
    }

    public static void callOpenDocument(DocumentListAdapter adapter, String path) {
        adapter.openDocument(path);
    }

    public static void callUpdateSelection(DocumentListAdapter adapter, int position) {
        adapter.updateSelection(position);
    }

    /**
     * Only stores the mode and sends no notify. Callers switching modes must rebind rows for the
     * menu, star and selection indicator to swap.
     */
    public void setActionMode(ActionMode actionMode) {
        this.actionMode = actionMode;
    }

    /**
     * Every mark is dropped before notifyDataSetChanged() is called, so rows rebind without a selection.
     */
    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public String getSearchQuery() {
        return this.searchQuery;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Keys come out in ascending order because SparseBooleanArray keeps them sorted. Selecting row
     * 5 and then row 2 gives [2, 5].
     */
    public List<Integer> getSelectedPositions() {
        // Presized to the count, since one entry is added per selected key.
        List<Integer> selectedPositions = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            selectedPositions.add(selectedItems.keyAt(i));
        }
        return selectedPositions;
    }

    /**
     * Opens the options sheet for files[pos] and acts on the chosen entry: 1 opens, 2 views in
     * another app, 3 deletes, 4 renames, 5 shares and 6 shows details. Any other value does
     * nothing.
     */
    public final void showFileMenu(int pos, View v) {
        // pos is the row index captured when the row was bound, read against the current files
        // list.
        FileItem item = files.get(pos);
        File file = new File(item.getPath());

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(item.getDisplayName());

        // ext is used only by the rename option, to cut the suffix off the prefilled name.
        String ext = DocumentUtils.getExtension(item.getName());

        Bundle _data = new Bundle();
        // The sheet receives only the display name, under the "data" key.
        _data.putString("data", item.getDisplayName());

        OptionsDialogFragment options = new OptionsDialogFragment();
        options.setArguments(_data);

        // context must be the type named in the cast, otherwise a ClassCastException is thrown
        // here before the sheet shows.
        options.show(((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager(), options.getTag());

        // The listener is attached just after show(). DialogFragment.show() commits its
        // transaction asynchronously, so the listener is in place before the sheet can report a
        // choice.
        options.setOptionsListener(new OptionsDialogFragment.OptionsListener() {
            @Override
            public void onOptionSelected(int pos) {
                // Opening from the menu also records the item in recents, the same as a row tap in
                // browse mode.
                if (pos == 1) {
                    openDocument(item.getPath());
                    // A fresh FavoriteManager records the recent entry, not the adapter's shared
                    // one.
                    FavoriteManager favoriteManager = new FavoriteManager(getContext(DocumentListAdapter.this));
                    favoriteManager.addToRecent(item);
                } else if (pos == 2) {
                    // Any exception other than ActivityNotFoundException, such as one from building
                    // the URI, reaches the outer catch, which shows the same message.
                    try {
                        String path = item.getPath();
                        // Matching uses a lowercased copy, so an upper-case suffix still matches a
                        // lowercase constant. The real path is still used for the content URI.
                        path = path.toLowerCase();
                        // This intent hands the file to another app's viewer, unlike openDocument,
                        // which starts one of the in-app activities.
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_VIEW);
                        // The authority is the package name plus ".provider". It has to match the
                        // FileProvider declared for the app, or no URI is produced.
                        Uri fileUri = FileProvider.getUriForFile(getContext(DocumentListAdapter.this), getContext(DocumentListAdapter.this).getPackageName() + ".provider", new File(item.getPath()));
                        // Only read access to the content URI is granted here, while openDocument
                        // and the share option also ask for write.
                        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Branches are tried in order and the first matching suffix picks the MIME
                        // type, so EXCEL_EXT wins over any SHEET_EXT with the same suffix. A
                        // suffix that matches no branch starts nothing and shows no message.
                        if (path.endsWith("." + FileTypes.EXCEL_EXT)) {
                            try {
                                shareIntent.setDataAndType(fileUri, "application/excel");
                                getContext(DocumentListAdapter.this).startActivity(shareIntent);
                            } catch (ActivityNotFoundException e) {
                                // Every failure in this option shows the same generic open-error
                                // message.
                                Toast.makeText(getContext(DocumentListAdapter.this), "" + getContext(DocumentListAdapter.this).getString(R.string.error_document_open_message), Toast.LENGTH_SHORT).show();
                            }
                        } else if (path.endsWith("." + FileTypes.ZIP_EXT)) {
                            try {
                                shareIntent.setDataAndType(fileUri, "application/zip");
                                getContext(DocumentListAdapter.this).startActivity(shareIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getContext(DocumentListAdapter.this), "" + getContext(DocumentListAdapter.this).getString(R.string.error_document_open_message), Toast.LENGTH_SHORT).show();
                            }
                        } else if (path.endsWith("." + FileTypes.RAR_EXT)) {
                            try {
                                shareIntent.setDataAndType(fileUri, "application/x-rar-compressed");
                                getContext(DocumentListAdapter.this).startActivity(shareIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getContext(DocumentListAdapter.this), "" + getContext(DocumentListAdapter.this).getString(R.string.error_document_open_message), Toast.LENGTH_SHORT).show();
                            }
                        } else if (path.endsWith("." + FileTypes.WORD_EXT_1) ||//Word
                                path.endsWith("." + FileTypes.WORD_EXT_2) ||
                                path.endsWith("." + FileTypes.WORD_EXT_3) ||
                                path.endsWith("." + FileTypes.WORD_EXT_4) ||
                                path.endsWith("." + FileTypes.WORD_EXT_5)) {//Word
                            // All five word suffixes share application/msword. From here on the
                            // type is set before the try, and the try wraps only startActivity.
                            shareIntent.setDataAndType(fileUri, "application/msword");
                            try {
                                getContext(DocumentListAdapter.this).startActivity(shareIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getContext(DocumentListAdapter.this), "" + getContext(DocumentListAdapter.this).getString(R.string.error_document_open_message), Toast.LENGTH_SHORT).show();
                            }
                        } else if (path.endsWith("." + FileTypes.PDF_EXT)) {
                        shareIntent.setDataAndType(fileUri, "application/pdf");
                        try {
                            getContext(DocumentListAdapter.this).startActivity(shareIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getContext(DocumentListAdapter.this), "" + getContext(DocumentListAdapter.this).getString(R.string.error_document_open_message), Toast.LENGTH_SHORT).show();
                        }
                    } else if (path.endsWith("." + FileTypes.SLIDE_EXT_1) || //Powerpoint
                                path.endsWith("." + FileTypes.SLIDE_EXT_2) || path.endsWith("." + FileTypes.SLIDE_EXT_3) || path.endsWith("." + FileTypes.SLIDE_EXT_4) || path.endsWith("." + FileTypes.SLIDE_EXT_5) || path.endsWith("." + FileTypes.SLIDE_EXT_6)) {
                            // The six slide suffixes all share one presentation MIME type.
                            shareIntent.setDataAndType(fileUri, "application/vnd.ms-powerpoint");
                            try {
                                getContext(DocumentListAdapter.this).startActivity(shareIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getContext(DocumentListAdapter.this), "" + getContext(DocumentListAdapter.this).getString(R.string.error_document_open_message), Toast.LENGTH_SHORT).show();
                            }
                        } else if (path.endsWith("." + FileTypes.TEXT_EXT)) {
                            shareIntent.setDataAndType(fileUri, "text/plain");
                            try {
                                getContext(DocumentListAdapter.this).startActivity(shareIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getContext(DocumentListAdapter.this), "" + getContext(DocumentListAdapter.this).getString(R.string.error_document_open_message), Toast.LENGTH_SHORT).show();
                            }
                        } else if (path.endsWith("." + FileTypes.SHEET_EXT_1) ||
                                path.endsWith("." + FileTypes.SHEET_EXT_2) ||
                                path.endsWith("." + FileTypes.SHEET_EXT_3) ||
                                path.endsWith("." + FileTypes.SHEET_EXT_4) ||
                                path.endsWith("." + FileTypes.SHEET_EXT_5) ||
                                path.endsWith("." + FileTypes.SHEET_EXT_6)) {
                            // The six sheet suffixes share application/vnd.ms-excel, a different
                            // type from the application/excel used for EXCEL_EXT above.
                            shareIntent.setDataAndType(fileUri, "application/vnd.ms-excel");
                            try {
                                getContext(DocumentListAdapter.this).startActivity(shareIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getContext(DocumentListAdapter.this), "" + getContext(DocumentListAdapter.this).getString(R.string.error_document_open_message), Toast.LENGTH_SHORT).show();
                            }
                        } else if (path.endsWith("." + FileTypes.RTF_EXT)) {
                            shareIntent.setDataAndType(fileUri, "application/rtf");
                            try {
                                getContext(DocumentListAdapter.this).startActivity(shareIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getContext(DocumentListAdapter.this), "" + getContext(DocumentListAdapter.this).getString(R.string.error_document_open_message), Toast.LENGTH_SHORT).show();
                            }
                        } else if (path.endsWith("." + FileTypes.HTML_EXT)) {
                            shareIntent.setDataAndType(fileUri, "text/html");
                            try {
                                getContext(DocumentListAdapter.this).startActivity(shareIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getContext(DocumentListAdapter.this), "" + getContext(DocumentListAdapter.this).getString(R.string.error_document_open_message), Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (Exception e) {
                        Toast.makeText(getContext(DocumentListAdapter.this), "" + getContext(DocumentListAdapter.this).getString(R.string.error_document_open_message), Toast.LENGTH_SHORT).show();
                    }
                } else if (pos == 3) {
                    // builder[0] is never reassigned; the array only wraps the single builder.
                    final AlertDialog.Builder[] builder = {new AlertDialog.Builder(getContext(DocumentListAdapter.this))};
                    // Inflated without a parent because the dialog, not a ViewGroup, hosts the
                    // view.
                    DialogConfirmDeleteBinding binding = DialogConfirmDeleteBinding.inflate(LayoutInflater.from(getContext(DocumentListAdapter.this)), null, false);
                    builder[0].setView(binding.getRoot());

                    // The layout's delete and cancel buttons are RelativeLayouts used as click
                    // targets.
                    RelativeLayout btnYes = binding.deleteButton;
                    RelativeLayout btnNo = binding.cancelButton;

                    // The dialog is created before the button listeners so both can capture and
                    // dismiss it.
                    final AlertDialog dialog = builder[0].create();
                    btnYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The array wrapper lets the anonymous callback replace the dialog,
                            // because captured locals must be effectively final.
                            final ProgressDialog[][] progressDialog = {{new ProgressDialog(getContext(DocumentListAdapter.this))}};
                            // file was built from item.getPath() when the menu opened, so the task
                            // deletes the file this row showed at that moment.
                            DeleteFileTask task = new DeleteFileTask(getContext(DocumentListAdapter.this), file, new DeleteCallback() {
                                @Override
                                public void onStarted() {
                                    dialog.dismiss();
                                    // onStarted builds a fresh dialog and drops the one made at
                                    // click time. onFinished dismisses whichever one is current.
                                    progressDialog[0][0] = new ProgressDialog(getContext(DocumentListAdapter.this));
                                    progressDialog[0][0].setMessage(getContext(DocumentListAdapter.this).getString(R.string.please_wait));
                                    progressDialog[0][0].setCanceledOnTouchOutside(false);
                                    progressDialog[0][0].show();

                                }

                                @Override
                                public void onFinished(Boolean done, Boolean refreshFolder) {
                                    // The isShowing check keeps dismiss() from running on a dialog
                                    // that is not on screen.
                                    if (progressDialog[0][0].isShowing()) {
                                        progressDialog[0][0].dismiss();
                                    }
                                    // refreshFolder is acted on even when done is false, and
                                    // before the failure toast.
                                    if (refreshFolder){
                                        DocumentUtils.showOpenTreeDialog(getContext(DocumentListAdapter.this));
                                    }
                                    if (!done) {
                                        // On failure the row stays in the list and no notify is
                                        // sent.
                                        Toast.makeText(getContext(DocumentListAdapter.this), "" + getContext(DocumentListAdapter.this).getString(R.string.error_to_delete_file), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // remove(item) matches by equals, not by index, so it
                                        // finds the row even if positions shifted while the task
                                        // ran. notifyDataSetChanged then rebinds every row so
                                        // their listeners capture the new positions.
                                        files.remove(item);
                                        DocumentListAdapter.this.notifyDataSetChanged();
                                    }
                                }
                            });
                            // AsyncTask.execute() runs onPreExecute, and so onStarted, on this
                            // thread before it returns; only doInBackground runs in the
                            // background.
                            task.execute();
                            // The confirm dialog is also dismissed here, so it closes even if
                            // onStarted has not run yet. Dismissing it a second time has no
                            // effect.
                            dialog.dismiss();
                        }
                    });
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // A tap outside closes the dialog without deleting, the same as the cancel
                    // button.
                    dialog.setCanceledOnTouchOutside(true);
                    // The transparent window background means only the inflated layout's own shape
                    // shows.
                    dialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    dialog.show();
                } else if (pos == 4) {
                    // The cast requires the context to be an Activity, and it runs before the
                    // rename dialog is built.
                    AppAdLoader.showInterstitial((Activity) getContext(DocumentListAdapter.this));

                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext(DocumentListAdapter.this));

                    // Inflated without a parent, like the delete dialog's view.
                    ItemMediaFileRenameBinding binding = ItemMediaFileRenameBinding.inflate(LayoutInflater.from(getContext(DocumentListAdapter.this)), null, false);
                    final EditText editText = binding.edtFileName;
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    // The prefilled name drops the trailing extension. With ext "txt", "notes.txt"
                    // shows as "notes" and "a.txt.b.txt" as "a.txt.b".
                    editText.setText(file.getName().replaceAll("\\." + Pattern.quote(ext) + "$", ""));

                    RelativeLayout btn_cancel = binding.btnCancel;
                    RelativeLayout btn_save = binding.btnSave;

                    builder.setView(binding.getRoot());

                    // Created before the button listeners so they can dismiss it.
                    final androidx.appcompat.app.AlertDialog dialog = builder.create();

                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    btn_save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The text goes to RenameFileTask unchanged, and the resulting name
                            // comes back as newFilename in onFinished.
                            String EditTextValue = editText.getText().toString();
                            // Empty input keeps the dialog open and shows the valid_file_name
                            // message instead of starting a task.
                            if (EditTextValue.equals("") || EditTextValue.length() == 0) {
                                // The cast requires an Activity context. The rename dialog is not
                                // dismissed in this branch, so it stays open behind the message.
                                DocumentUtils.showMessageDialog((Activity) getContext(DocumentListAdapter.this), getContext(DocumentListAdapter.this).getString(R.string.valid_file_name));
                            } else {

                                // Any non-empty text reaches this branch, including a name made
                                // only of spaces. The one-element array lets onStarted replace the
                                // dialog from inside the anonymous callback.
                                final ProgressDialog[] progressDialog = {new ProgressDialog(getContext(DocumentListAdapter.this))};
                                RenameFileTask task = new RenameFileTask(getContext(DocumentListAdapter.this), file, editText.getText().toString(), new RenameCallback() {
                                    @Override
                                    public void onStarted() {
                                        dialog.dismiss();
                                        progressDialog[0] = new ProgressDialog(getContext(DocumentListAdapter.this));
                                        progressDialog[0].setMessage(getContext(DocumentListAdapter.this).getString(R.string.please_wait));
                                        progressDialog[0].setCanceledOnTouchOutside(false);
                                        progressDialog[0].show();
                                    }

                                    @Override
                                    public void onFinished(Boolean done, Boolean refreshFolder, String newFilename) {
                                        // As in the delete flow, the access dialog opens before
                                        // the result is reported.
                                        if (refreshFolder){
                                            DocumentUtils.showOpenTreeDialog(getContext(DocumentListAdapter.this));
                                        }

                                        if (done) {
                                            // The row takes the renamed file in place of the old one.
                                            Collections.replaceAll(files, item, new FileItem(new File(file.getParentFile(), newFilename)));
                                            DocumentListAdapter.this.notifyDataSetChanged();
                                            Toast.makeText(getContext(DocumentListAdapter.this), "" + getContext(DocumentListAdapter.this).getString(R.string.rename_file), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getContext(DocumentListAdapter.this), "" + getContext(DocumentListAdapter.this).getString(R.string.error_to_rename_file), Toast.LENGTH_SHORT).show();
                                        }
                                        // Unlike the delete flow, the progress dialog closes only
                                        // after the access dialog and the result toast.
                                        if (progressDialog[0].isShowing()) {
                                            progressDialog[0].dismiss();
                                        }
                                    }
                                });
                                task.execute();
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    dialog.show();
                } else if (pos == 5) {
                    // file.getPath() is the same path as item.getPath(), so this URI matches the
                    // one option 2 builds.
                    Uri fileUri = FileProvider.getUriForFile(getContext(DocumentListAdapter.this), getContext(DocumentListAdapter.this).getPackageName() + ".provider", new File(file.getPath()));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    // The wildcard type lets any app that accepts ACTION_SEND with a stream appear
                    // in the chooser.
                    shareIntent.setType("*/*");
                    // Show the chooser with a title
                    String title = "Share File";
                    // Only the chooser is started; shareIntent is also used below to find which
                    // packages receive grants.
                    Intent chooser = Intent.createChooser(shareIntent, title);
                    // MATCH_DEFAULT_ONLY limits the query to activities that accept the default
                    // category, and only those packages receive the grants below.
                    List<ResolveInfo> resInfoList = getContext(DocumentListAdapter.this).getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    // Grant permissions to all possible apps that can handle the intent
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        // Grants go to each package by name because shareIntent itself carries no
                        // grant flags. Both read and write are granted.
                        getContext(DocumentListAdapter.this).grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    getContext(DocumentListAdapter.this).startActivity(chooser);

                } else if (pos == 6) {
                    long LastDate = item.getDate();
                    TimeZone timeZoneDefault = TimeZone.getDefault();
                    LastDate = LastDate - timeZoneDefault.getOffset(GregorianCalendar.getInstance(timeZoneDefault).getTimeInMillis());
                    Date LastModified = new Date(LastDate);
                    // The date shown comes from the file on disk, not from item.getDate(). It is
                    // passed as Date.toString() text in the default time zone.
                    Date lastModTime = new Date(file.lastModified());

                    Bundle _data = new Bundle();
                    // name is the raw file name, while the sheet title and the rows use
                    // getDisplayName().
                    _data.putString("name", item.getName());
                    // The "/storage/emulated/0/" prefix is swapped for the label, which ends with
                    // "/": "/storage/emulated/0/Download/a.pdf" becomes "Internal Storage/Download/a.pdf".
                    _data.putString("path", item.getPath().replace("/storage/emulated/0/", "" + getContext(DocumentListAdapter.this).getString(R.string.internal_storage)));
                    // size is passed as the raw long from getSize(), unformatted.
                    _data.putLong("size", item.getSize());
                    _data.putString("date", "" + lastModTime);
                    FileInfoDialogFragment infoDialog = new FileInfoDialogFragment();
                    infoDialog.setArguments(_data);

                    // Same AppCompatActivity cast as the options sheet, with the same failure if
                    // the context is another type.
                    infoDialog.show(((androidx.appcompat.app.AppCompatActivity) getContext(DocumentListAdapter.this)).getSupportFragmentManager(), infoDialog.getTag());

                }
            }
        });
    }

    /**
     * Toggles the row, then retitles the action bar with the new count. actionMode must be
     * non-null here or this throws a NullPointerException.
     */
    public final void updateSelection(int position) {
        // toggleItemSelected also calls notifyItemChanged, so the row redraws with its new look.
        toggleItemSelected(position);

        // The title is the selected_count string formatted with the new count, for example 3 after
        // selecting a third row.
        actionMode.setTitle(context.getString(R.string.selected_count, getSelectedCount()));
    }

    /**
     * Binds one row. Many steps below set state in both branches because a rebound view keeps
     * whatever the previous row left on it.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder baseViewHolder, final int position) {
        // Only VIEW_TYPE_ITEM continues, and the FileViewHolder cast below depends on that.
        switch (baseViewHolder.getItemViewType()) {
            case VIEW_TYPE_ITEM:
                break;
            default:
                return;
        }

        // position is the bind-time index. The listeners below capture it and read files at that
        // index when tapped.
        FileItem item = files.get(position);
        FileViewHolder viewHolder = (FileViewHolder) baseViewHolder;
        // ext drives the icon fallback and the PDF thumbnail check in this method.
        String ext = DocumentUtils.getExtension(item.getName());

        // The badge is hidden up front, and only the checkedFiles branch turns it back on.
        FileViewHolder.getBinding(viewHolder).badgeIcon.setVisibility(View.GONE);
        // An empty query shows the plain name. Otherwise the highlighted match is parsed as HTML,
        // so the display name is treated as markup.
        if (searchQuery.equals("")) {
            FileViewHolder.getBinding(viewHolder).txtName.setText(item.getDisplayName());

        } else {
            FileViewHolder.getBinding(viewHolder).txtName.setText(Html.fromHtml(DocumentUtils.highlightMatch(item.getDisplayName(), searchQuery)));
        }

        // Thumbnails are keyed by full path in the static DocumentUtils.thumbnailCache, which
        // every adapter instance shares.
        String path = item.getPath();
        // A cached entry whose bitmap was cleared, or never loaded, falls back to the type icon.
        // It does not read the disk or start a task again.
        if (DocumentUtils.thumbnailCache.containsKey(path)) {
            SoftReference<Bitmap> bitmapSoftReference = DocumentUtils.thumbnailCache.get(path);
            Bitmap bmp = bitmapSoftReference.get();
            if (bmp != null) {
                FileViewHolder.getBinding(viewHolder).thumbnail.setImageBitmap(bmp);
            } else {
                DocumentUtils.setFileIcon(FileViewHolder.getBinding(viewHolder).thumbnail, ext);
            }
        } else {
            // Files present in checkedFiles always get the PDF icon plus the badge, before any
            // thumbnail file is looked for.
            if (DocumentUtils.checkedFiles.containsKey(path)) {
                FileViewHolder.getBinding(viewHolder).thumbnail.setImageResource(R.drawable.ic_pdf);
                FileViewHolder.getBinding(viewHolder).badgeIcon.setVisibility(View.VISIBLE);
            } else if (new File(ThumbnailPaths.getThumbnailPath(context, path)).exists()) {
                Bitmap bmp = BitmapFactory.decodeFile(ThumbnailPaths.getThumbnailPath(context, path));
                FileViewHolder.getBinding(viewHolder).thumbnail.setImageBitmap(bmp);
                // The SoftReference lets the collector reclaim the bitmap when memory runs low.
                SoftReference<Bitmap> sr = new SoftReference<>(bmp);
                DocumentUtils.thumbnailCache.put(path, sr);
            } else {
                // Only "pdf" starts a background thumbnail, and ext is compared exactly as
                // getExtension returns it.
                if (ext.equals("pdf")) {
                    // An empty reference is stored before the task starts, so rebinding this path
                    // takes the cache branch and does not start a second task.
                    SoftReference<Bitmap> sr = new SoftReference<>(null);
                    DocumentUtils.thumbnailCache.put(path, sr);
                    FileViewHolder.getBinding(viewHolder).thumbnail.setImageResource(R.drawable.ic_pdf);
                    FileViewHolder.getBinding(viewHolder).badgeIcon.setVisibility(View.GONE);
                    // position goes to ThumbnailTask, and the callback below also captures it
                    // along with this holder.
                    ThumbnailTask task = new ThumbnailTask(context, path, position, new ThumbnailTask.ThumbnailCallback() {
                        @Override
                        public void onThumbnailLoaded(Bitmap bmp, Boolean update) {
                            // When update is true, the bitmap is not set here. notifyItemChanged() is called with
                            // the position captured at bind time instead.
                            if (update) {
                                // The marker entry exists, so the rebind takes the cache branch.
                                // The new image shows only if thumbnailCache by then holds a
                                // bitmap for this path.
                                DocumentListAdapter.this.notifyItemChanged(position);
                            } else if (bmp != null) {
                                // Otherwise the bitmap goes straight onto the holder captured at
                                // bind time.
                                FileViewHolder.getBinding(viewHolder).thumbnail.setImageBitmap(bmp);
                            }

                        }
                    });
                    task.execute();
                } else {
                    // Non-PDF files also get a marker entry, so they stay on the type icon and
                    // never reach the disk check again.
                    SoftReference<Bitmap> sr = new SoftReference<>(null);
                    DocumentUtils.thumbnailCache.put(path, sr);
                    DocumentUtils.setFileIcon(FileViewHolder.getBinding(viewHolder).thumbnail, ext);
                }
            }
        }

        FileViewHolder.getBinding(viewHolder).txtPath.setText(item.getPath());

        // With no action mode, the row shows the menu and the star. In multi-select both are
        // hidden and the selection indicator shows. INVISIBLE keeps their space, so the layout
        // does not shift.
        if (actionMode == null) {
            FileViewHolder.getBinding(viewHolder).btnMenu.setVisibility(View.VISIBLE);
            FileViewHolder.getBinding(viewHolder).selectionIndicator.setVisibility(View.INVISIBLE);
            FileViewHolder.getBinding(viewHolder).btnStar.setVisibility(View.VISIBLE);
        } else {
            FileViewHolder.getBinding(viewHolder).btnMenu.setVisibility(View.INVISIBLE);
            FileViewHolder.getBinding(viewHolder).selectionIndicator.setVisibility(View.VISIBLE);
            FileViewHolder.getBinding(viewHolder).btnStar.setVisibility(View.INVISIBLE);
        }

        // This must come after the action-mode block: outside BROWSE_MODE the menu and star stay
        // hidden whatever the action mode.
        if (!DocumentUtils.startMode.equals(FileTypes.BROWSE_MODE)) {
            FileViewHolder.getBinding(viewHolder).btnMenu.setVisibility(View.INVISIBLE);
            FileViewHolder.getBinding(viewHolder).btnStar.setVisibility(View.INVISIBLE);
        }

        File file = new File(item.getPath());
        // The date comes from the file's lastModified() on disk, read on the main thread at every
        // bind.
        Date date1 = new Date(file.lastModified());

        // A size that formats as "0" shows the date alone. Otherwise the text is the size, a
        // space, then the date.
        if (DocumentUtils.formatFileSize(item.getSize()).equals("0")) {
            // formatDate receives Date.toString() text, not the millisecond value.
            FileViewHolder.getBinding(viewHolder).txtDetails.setText(DocumentUtils.formatDate("" + date1));
        } else {
            FileViewHolder.getBinding(viewHolder).txtDetails.setText(DocumentUtils.formatFileSize(item.getSize()) + " " + DocumentUtils.formatDate("" + date1));
        }
        // txtPath is hidden on every bind and nothing in this adapter shows it, so the path set
        // earlier stays invisible. contentLayout loses its padding to match.
        FileViewHolder.getBinding(viewHolder).txtPath.setVisibility(View.GONE);
        FileViewHolder.getBinding(viewHolder).contentLayout.setPadding(0, 0, 0, 0);

        // The listener is replaced on every bind, so a recycled row never keeps the previous
        // item's position.
        FileViewHolder.getBinding(viewHolder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Outside BROWSE_MODE a tap picks the file instead of opening it.
                if (DocumentUtils.startMode.equals(FileTypes.BROWSE_MODE)) {
                    if (actionMode == null) {
                        // The item is reread from files at the captured position when tapped, not
                        // taken from the bound item.
                        FileItem tw = files.get(position);
                        File file = new File(tw.getPath());
                        try {
                            // This cast needs the context to be an Activity.
                            DocumentUtils.hideKeyboardForActivity((Activity) getContext(DocumentListAdapter.this));
                            // A missing or zero-length file shows file_empty instead of opening.
                            // Only a file that passes this check is added to recents.
                            if (new File(tw.getPath()).exists() && new File(tw.getPath()).length() != 0) {
                                openDocument(tw.getPath());

                                FavoriteManager favoriteManager = new FavoriteManager(getContext(DocumentListAdapter.this));
                                favoriteManager.addToRecent(tw);
                            } else {
                                Toast.makeText(getContext(DocumentListAdapter.this), "" + getContext(DocumentListAdapter.this).getResources().getString(R.string.file_empty), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any exception while opening is only printed; the user sees no
                            // message.
                            e.printStackTrace();
                        }
                    } else {
                        if (actionMode == null || view == null) {
                            return;
                        }
                        // Select the item (or unselect if it was already selected)
                        updateSelection(position);
                        // Invalidate the contextual action bar to update the selection count
                        actionMode.invalidate();

                        // If there are no selected items left, finish the action mode
                        if (getSelectedCount() == 0) {
                            actionMode.finish();
                        }
                    }
                } else {
                    // Picking mode: hand the chosen path back and close the screen
                    DocumentUtils.pickedPath = files.get(position).getPath();
                    ((Activity) getContext(DocumentListAdapter.this)).finish();
                }
            }
        });

        FileViewHolder.getBinding(viewHolder).btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showFileMenu(position, v);
                    // The click animation runs only after showFileMenu returns. Any exception
                    // skips it and is only logged.
                    v.startAnimation(AnimationUtils.loadAnimation(getContext(DocumentListAdapter.this), R.anim.image_click));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Set from the shared favoriteManager on every bind, so a recycled row never shows the
        // previous item's star.
        updateStarIcon(item, FileViewHolder.getBinding(viewHolder).btnStar);

        FileViewHolder.getBinding(viewHolder).btnStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getContext(DocumentListAdapter.this), R.anim.image_click));
                // Membership is read from the shared favoriteManager, while add and remove go
                // through fresh FavoriteManager instances. updateStarIcon at the end reads the
                // shared one again.
                if (!favoriteManager.isFavourite(item)) {
                    new FavoriteManager(getContext(DocumentListAdapter.this)).addFavourite(item);
                } else {
                    FavoriteManager favoriteManager1 = new FavoriteManager(getContext(DocumentListAdapter.this));
                    favoriteManager1.removeFavourite(item);
                    // On the favourites list, unstarring also removes the row and shows emptyView
                    // once the list is empty. The list is recognised by comparing its visible
                    // title with the favourite_files string.
                    if (listTitle.equals(getContext(DocumentListAdapter.this).getString(R.string.favourite_files))) {
                        // removeItem already sends notifyItemRemoved. The full
                        // notifyDataSetChanged after it rebinds every row, so each listener
                        // captures its shifted position.
                        removeItem(position);
                        notifyDataSetChanged();

                        if (getFiles(DocumentListAdapter.this).size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                }
                updateStarIcon(item, FileViewHolder.getBinding(viewHolder).btnStar);
            }
        });

        // Every bind either sets or clears the selected look, so a reused row never keeps another
        // row's highlight.
        if (selectedItems.get(position, false)) {
            viewHolder.setSelectedBackground(FileViewHolder.getBinding(viewHolder).itemLayout);
            FileViewHolder.getBinding(viewHolder).selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.clearSelectedBackground(FileViewHolder.getBinding(viewHolder).itemLayout, FileViewHolder.getBinding(viewHolder).selectedIcon);
        }
    }

    /**
     * Builds the only holder type. Any other viewType returns null, which getItemViewType() never produces.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                return new FileViewHolder(ItemMediaFilesBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
            default:
                break;
        }
        return null;

    }

    /**
     * Picks an in-app viewer by file suffix. An unknown suffix shows file_open_error and starts
     * nothing.
     */
    public final void openDocument(String mPath) {
        String path = mPath;
        // Suffix matching uses a lowercased copy, so "REPORT.PDF" and "report.pdf" pick the same
        // viewer.
        path = path.toLowerCase();

        // The name is the text after the last slash, so "/docs/Q1.Report.PDF" gives
        // "Q1.Report.PDF". A path with no slash gives the whole path.
        String fname = mPath.substring(mPath.lastIndexOf("/") + 1);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Intent i;
        // Branches run in order and the first matching suffix wins, in the same order as option 2
        // in showFileMenu.
        if (path.endsWith("." + FileTypes.EXCEL_EXT)) {
            i = new Intent(context, OfficeReadActivity.class);
        } else if (path.endsWith("." + FileTypes.ZIP_EXT)) {
            // Archives go to FileExtractActivity under EXTRA_PATH and EXTRA_FILENAME and return
            // early, skipping the filename and filepath extras used below.
            i = new Intent(context, FileExtractActivity.class);
            i.putExtra("EXTRA_PATH", mPath);
            i.putExtra("EXTRA_FILENAME", fname);
            i.setAction("a");
            context.startActivity(i);

            return;
        } else if (path.endsWith("." + FileTypes.RAR_EXT)) {
            i = new Intent(context, FileExtractActivity.class);
            // RAR archives take the same path as ZIP, with the same two extras.
            i.putExtra("EXTRA_PATH", mPath);
            i.putExtra("EXTRA_FILENAME", fname);
            i.setAction("a");
            context.startActivity(i);

            return;
        } else if (path.endsWith("." + FileTypes.WORD_EXT_1) || //Word
                path.endsWith("." + FileTypes.WORD_EXT_2) ||
                path.endsWith("." + FileTypes.WORD_EXT_3) ||
                path.endsWith("." + FileTypes.WORD_EXT_4) ||
                path.endsWith("." + FileTypes.WORD_EXT_5)) { //Word
            i = new Intent(context, OfficeReadActivity.class);
        } else if (path.endsWith("." + FileTypes.PDF_EXT)) {
            // PDF is the only suffix routed to PDFReadActivity.
            i = new Intent(context, PDFReadActivity.class);
        } else if (path.endsWith("." + FileTypes.SLIDE_EXT_1) ||
                path.endsWith("." + FileTypes.SLIDE_EXT_2) ||
                path.endsWith("." + FileTypes.SLIDE_EXT_3) ||
                path.endsWith("." + FileTypes.SLIDE_EXT_4) ||
                path.endsWith("." + FileTypes.SLIDE_EXT_5) ||
                path.endsWith("." + FileTypes.SLIDE_EXT_6)) {
            i = new Intent(context, OfficeReadActivity.class);
        } else if (path.endsWith("." + FileTypes.TEXT_EXT)) {
            i = new Intent(context, OfficeReadActivity.class);
        } else if (path.endsWith("." + FileTypes.SHEET_EXT_1) ||
                path.endsWith("." + FileTypes.SHEET_EXT_2) ||
                path.endsWith("." + FileTypes.SHEET_EXT_3) ||
                path.endsWith("." + FileTypes.SHEET_EXT_4) ||
                path.endsWith("." + FileTypes.SHEET_EXT_5) ||
                path.endsWith("." + FileTypes.SHEET_EXT_6)) {
            i = new Intent(context, OfficeReadActivity.class);
        } else if (path.endsWith("." + FileTypes.RTF_EXT)) {
            i = new Intent(context, OfficeReadActivity.class);
        } else if (path.endsWith("." + FileTypes.HTML_EXT)) {
            // HTML files open in HtmlViewerActivity. Every other known suffix, except archives and
            // PDF, goes to OfficeReadActivity.
            i = new Intent(context, HtmlViewerActivity.class);
        } else {
            Toast.makeText(context, "" + context.getString(R.string.file_open_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // Viewers receive the original-case path and name, not the lowercased copy.
        i.putExtra("filename", fname);
        i.putExtra("filepath", mPath);
        i.setAction("a");
        context.startActivity(i);
    }

    /**
     * Removes the item from the shared files list, so the caller's list shrinks too, then calls
     * notifyItemRemoved() with the same index.
     */
    public void removeItem(int position) {
        // remove(int) is the index overload, so every later row shifts down by one position.
        files.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The icon reflects the shared manager's answer at the moment of the call, so it must be
     * called again after any favourite change.
     */
    public void updateStarIcon(FileItem tw, ImageView btnStar) {
        btnStar.setImageResource(favoriteManager.isFavourite(tw) ? R.mipmap.ic_star_on : R.mipmap.ic_star_off);
    }

    public void setSearchQuery(String query) {
        this.searchQuery = query;
    }

    /**
     * A selected row is deleted from the array rather than set to false, which keeps size() equal
     * to the selected count. notifyItemChanged() is then called for that position only.
     */
    public void toggleItemSelected(int position) {
        // get() with a default of false reads a missing key as unselected, which is how deleted
        // keys read.
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }
}
