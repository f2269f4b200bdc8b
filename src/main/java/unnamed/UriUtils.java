/*
 * Turns a file or content Uri into a file path by trying the cheaper answers first. A file: Uri
 * returns its own path, and a primary-volume document from the external-storage provider is mapped
 * under the external storage directory. Otherwise the resolver's DATA column is queried. Only when
 * all of these fail is FileNameUtil asked for a file; its path is returned, or null.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

/**
 * A file path for a URI: the path of a file: URI, the storage path of a primary-storage document
 * or of a media entry, and otherwise the path of a copy in the cache folder.
 */
public class UriUtils {

    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && DocumentsContract.isDocumentUri(context, uri)) {
            // The split limit of 2 keeps colons inside the relative path, so
            // "primary:Download/a:b.pdf" gives "primary" and "Download/a:b.pdf". split always
            // returns at least one element, so parts[0] is safe before the length check.
            String[] parts = DocumentsContract.getDocumentId(uri).split(":", 2);
            if ("primary".equalsIgnoreCase(parts[0]) && parts.length == 2) {
                return Environment.getExternalStorageDirectory() + "/" + parts[1];
            }
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A path that the provider reports but that cannot be read falls through to the
                // copy.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // no data column: fall back to a copy
        }
        File copy = FileNameUtil.getFileFromUri(context, uri);
        return copy == null ? null : copy.getPath();
    }
}
