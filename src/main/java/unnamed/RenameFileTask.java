/*
 * Runs the rename on a background thread, between the callback's onStarted and onFinished. The
 * constructor fixes the final name and the target file in the same folder. doInBackground first
 * tries File.renameTo, then the storage-tree route through FileOps. On success it swaps the
 * renamed entry in DocumentUtils.documents.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * Renames one file in its folder to newName plus the file's own extension: directly, or through
 * the granted storage tree (FileOps) when the file is not writable (without that access nothing
 * changes and the callback asks for it, refreshFolder). A name already taken fails. On success
 * the entry in DocumentUtils.documents takes the new path, so the lists show the new name when the
 * storage watcher (StorageWatcher) reloads them.
 */
public class RenameFileTask extends AsyncTask<Void, Void, Boolean> {
    public Context context;
    public File file;
    public String newName;
    public RenameCallback callback;
    public File target;
    /**
     * Set only when the direct rename failed and no tree permission exists; it is passed on to the
     * callback as refreshFolder.
     */
    public boolean needsAccess = false;

    public RenameFileTask(Context context, File file, String newName, RenameCallback callback) {
        this.context = context;
        this.file = file;
        this.callback = callback;
        String ext = DocumentUtils.getExtension(file.getName());
        // Keeps the old extension: with extension "pdf" and newName "notes", the new name is
        // "notes.pdf". When the extension is empty or equals the whole file name, newName is used
        // as typed.
        this.newName = ext.isEmpty() || ext.equals(file.getName()) ? newName : newName + "." + ext;
        this.target = new File(file.getParentFile(), this.newName);
    }

    @Override
    public void onPreExecute() {
        callback.onStarted();
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        // A missing source or an existing target fails before anything is touched, so no file is
        // overwritten.
        if (!file.exists() || target.exists()) {
            return false;
        }
        boolean done = file.renameTo(target);
        if (!done) {
            if (!FileOps.hasTreePermission(context, file)) {
                needsAccess = true;
                return false;
            }
            DocumentFile document = FileOps.findDocument(context, file);
            // The tree document is renamed to the full new name, extension included; a document
            // that cannot be found counts as a failure.
            done = document != null && document.renameTo(newName);
        }
        if (done) {
            // Every entry holding the old path is replaced, so duplicate entries all get the new
            // file.
            for (int i = 0; i < DocumentUtils.documents.size(); i++) {
                if (DocumentUtils.documents.get(i).getPath().equals(file.getPath())) {
                    DocumentUtils.documents.set(i, new FileItem(target));
                }
            }
        }
        return done;
    }

    @Override
    public void onPostExecute(Boolean done) {
        callback.onFinished(done, needsAccess, newName);
    }
}
