/*
 * Either walks external storage recursively or filters the shared list by name, with the work done
 * off the UI thread. onPreExecute tells the listener the load started and snapshots
 * DocumentUtils.documents. doInBackground fills result and checks for cancellation before each
 * entry. onPostExecute, on a load only, swaps result into the shared list and sets scanned, then
 * hands result to the listener. Under AsyncTask a cancelled task ends in onCancelled instead of
 * onPostExecute, so a partial walk never replaces the shared list.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * The document scan. A load (search false) walks external storage for the files DocumentUtils'
 * type checks know (documents, archives, text and HTML) and makes the result
 * DocumentUtils.documents. A search (search true) picks from DocumentUtils.documents the files
 * whose upper-cased name contains the query ("" picks all). type names the caller's list.
 */
public class DocumentScanTask extends AsyncTask<String, Void, String> {
    public ScanListener listener;
    public String query;
    public boolean search;
    public String type;
    public ArrayList<FileItem> documents;
    public ArrayList<FileItem> result = new ArrayList<>();
    /** Set once a load has filled DocumentUtils.documents. */
    public static boolean scanned = false;

    public DocumentScanTask(ScanListener listener, Context context, String query, boolean search, String type) {
        this.listener = listener;
        this.query = query;
        this.search = search;
        this.type = type;
    }

    @Override
    public void onPreExecute() {
        listener.onLoadStarted();
        // The copy is made on the UI thread, so the background loop iterates a snapshot that later
        // changes to the shared list cannot disturb.
        documents = new ArrayList<>(DocumentUtils.documents);
    }

    @Override
    public String doInBackground(String... params) {
        if (search) {
            for (FileItem item : documents) {
                if (isCancelled()) {
                    break;
                }
                // This is a substring test on the upper-cased name; each snapshot entry is checked
                // once, in list order.
                if (item.getName().toUpperCase().contains(query)) {
                    result.add(item);
                }
            }
        } else {
            scan(Environment.getExternalStorageDirectory());
        }
        return type;
    }

    public void scan(File folder) {
        // listFiles gives null for a folder that cannot be read, and that folder is skipped;
        // subfolders are walked depth-first through the recursive call.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (isCancelled()) {
                return;
            }
            if (file.isDirectory()) {
                scan(file);
            } else if (isDocument(DocumentUtils.getExtension(file.getName()))) {
                result.add(new FileItem(file));
            }
        }
    }

    public static boolean isDocument(String ext) {
        return DocumentUtils.isPdf(ext) || DocumentUtils.isWord(ext) || DocumentUtils.isSpreadsheet(ext)
                || DocumentUtils.isPresentation(ext) || DocumentUtils.isCsv(ext) || DocumentUtils.isRtf(ext)
                || DocumentUtils.isArchive(ext) || DocumentUtils.isText(ext) || DocumentUtils.isHtml(ext);
    }

    @Override
    public void onPostExecute(String type) {
        if (!search) {
            DocumentUtils.documents.clear();
            DocumentUtils.documents.addAll(result);
            scanned = true;
        }
        listener.onLoadFinished(result);
    }
}
