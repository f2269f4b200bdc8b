/*
 * String helpers that take a path's last segment and its extension. getFileFromUri turns a shared
 * URI into a local File, copying content: data into the cache. The caller then gets a plain file
 * it can read like any other.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File name helpers, and the copy of a shared content: URI into the app's cache folder.
 */
public class FileNameUtil {

    /** The text after the last '/', so "/docs/a.pdf" gives "a.pdf". */
    public static String getFileName(String path) {
        // With no '/', lastIndexOf gives -1, so the whole string comes back; a trailing '/' gives
        // "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The text after the last dot of the name, without the dot; "" when the name has none. */
    public static String getExtension(String path) {
        String name = getFileName(path);
        // Only the last dot counts: "a.tar.gz" gives "gz", ".hidden" gives "hidden" and "name."
        // gives "".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * A file: URI gives its own file. A content: URI is copied into the external cache folder under its
     * display name, and the copy is returned. Null when the content cannot be read.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String name = null;
        // The display name comes from the provider's OpenableColumns row. Any failure of this
        // query only loses the name, not the copy.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    name = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            name = null;
        }
        if (name == null || name.isEmpty()) {
            // Without a display name, the last segment of the URI path is used, or "document" when
            // the URI has no path.
            name = getFileName(uri.getPath() == null ? "document" : uri.getPath());
        }
        // The external cache folder (DocumentUtils.getCacheDirPath), which the app empties on its
        // next start.
        File folder = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // A file of the same name already in the folder is overwritten by the copy.
        File file = new File(folder, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A provider can return a null stream; that case returns null instead of a file.
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks and writes only as many bytes as each read returned.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            return null;
        }
        return file;
    }
}
