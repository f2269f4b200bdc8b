/*
 * Deletes files by path. Each file is tried first with File.delete. Files that survive and still
 * exist go through a DocumentFile found in the tree URI saved in the "file_ops" preferences.
 * treePath maps the tree's document id back to a storage path, and hasTreePermission and
 * findDocument accept a file only when its path lies under that folder. saveTreeUri must have
 * stored a granted tree before this fallback can act.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.List;

/**
 * File deletion, falling back to the document tree the user granted (saved by saveTreeUri) for
 * files the app cannot delete directly.
 */
public class FileOps {
    public static final String PREFS = "file_ops";
    public static final String TREE_URI = "tree_uri";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveTreeUri(Context context, Uri treeUri) {
        prefs(context).edit().putString(TREE_URI, treeUri.toString()).apply();
    }

    public static Uri getTreeUri(Context context) {
        // Null when no tree has been saved yet, which turns the fallback off.
        String uri = prefs(context).getString(TREE_URI, null);
        return uri == null ? null : Uri.parse(uri);
    }

    /**
     * The storage path a tree URI stands for: "primary:Download" is the Download folder of the
     * shared storage, "1234-ABCD:x" is /storage/1234-ABCD/x.
     */
    public static String treePath(Uri treeUri) {
        // The id is split only at the first ':', so a folder name that contains ':' stays whole.
        String[] parts = DocumentsContract.getTreeDocumentId(treeUri).split(":", 2);
        String root = "primary".equalsIgnoreCase(parts[0]) ? Environment.getExternalStorageDirectory().getPath() : "/storage/" + parts[0];
        // Without a folder part, as in "primary:", the tree's path is the root itself.
        return parts.length < 2 || parts[1].isEmpty() ? root : root + "/" + parts[1];
    }

    /** True when a saved tree with a persisted write grant holds the file. */
    public static boolean hasTreePermission(Context context, File file) {
        Uri tree = getTreeUri(context);
        if (tree == null) {
            return false;
        }
        // Only persisted grants are searched, and the first grant for the saved tree that has
        // write access decides the answer.
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.getUri().equals(tree) && permission.isWritePermission()) {
                // The trailing "/" keeps a sibling such as "/storage/1234-ABCD/Docs2" from
                // matching a tree at "/storage/1234-ABCD/Docs".
                return file.getPath().startsWith(treePath(tree) + "/");
            }
        }
        return false;
    }

    /** Deletes each path directly, or through the saved tree when that fails. */
    public static void deleteFiles(Context context, List<String> paths) {
        for (String path : paths) {
            File file = new File(path);
            // A file that is already gone counts as deleted and is skipped.
            if (file.delete() || !file.exists()) {
                continue;
            }
            DocumentFile document = findDocument(context, file);
            if (document != null) {
                // The result of the delete is not used; the loop moves on either way.
                document.delete();
            }
        }
    }

    public static DocumentFile findDocument(Context context, File file) {
        Uri tree = getTreeUri(context);
        if (tree == null) {
            return null;
        }
        String base = treePath(tree);
        if (!file.getPath().startsWith(base + "/")) {
            return null;
        }
        DocumentFile document = DocumentFile.fromTreeUri(context, tree);
        // Walks the rest of the path one name at a time from the tree root. With the tree
        // "1234-ABCD:Docs", the base is "/storage/1234-ABCD/Docs", and
        // "/storage/1234-ABCD/Docs/a/b.pdf" looks up "a", then "b.pdf".
        for (String name : file.getPath().substring(base.length() + 1).split("/")) {
            // A name not found along the way makes findFile return null, and the walk ends with
            // null.
            if (document == null) {
                return null;
            }
            document = document.findFile(name);
        }
        return document;
    }
}
