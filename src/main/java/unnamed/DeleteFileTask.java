/*
 * Deletes one file off the main thread, trying File.delete() first and then a DocumentFile found
 * through FileOps. onStarted runs in onPreExecute. needsAccess is set only in doInBackground and
 * is handed to onFinished together with the result in onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * Deletes one file: directly, or through the granted storage tree (FileOps) when the file is not
 * writable. Without that access nothing is deleted and the callback asks for it (refreshFolder).
 * The lists reload through the storage watcher (StorageWatcher).
 */
public class DeleteFileTask extends AsyncTask<Void, Void, Boolean> {
    public Context context;
    public File file;
    public DeleteCallback callback;
    public boolean needsAccess = false;

    public DeleteFileTask(Context context, File file, DeleteCallback callback) {
        this.context = context;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        callback.onStarted();
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        if (file.delete()) {
            return true;
        }
        // A failed delete of a file that is already gone returns false without asking for tree
        // access.
        if (!file.exists()) {
            return false;
        }
        if (!FileOps.hasTreePermission(context, file)) {
            needsAccess = true;
            return false;
        }
        DocumentFile document = FileOps.findDocument(context, file);
        // No matching document counts as a failed delete.
        return document != null && document.delete();
    }

    @Override
    public void onPostExecute(Boolean done) {
        callback.onFinished(done, needsAccess);
    }
}
