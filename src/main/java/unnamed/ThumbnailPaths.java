/*
 * Builds the cache file name from four parts: the document path's hash in hex, an underscore, the
 * file name cleaned and cut to 80 characters, and ".png". The same path therefore always maps to
 * the same file, and a new thumbnail overwrites the old one.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the first-page thumbnail of a document is kept: one PNG per document path in the app's
 * cache folder "thumbnails" (made by the call). The file list reads it, ThumbnailTask (PDF) and
 * ThumbnailGenerator (office documents) write it.
 */
public class ThumbnailPaths {

    public static String getThumbnailPath(Context context, String filePath) {
        File folder = new File(context.getCacheDir(), "thumbnails");
        // Called on every call to getThumbnailPath; the path is returned even if the folder could
        // not be made.
        folder.mkdirs();
        // Characters other than letters, digits, dot, underscore and hyphen become underscores, so
        // "My Doc (1).pdf" becomes "My_Doc__1_.pdf".
        String name = new File(filePath).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.length() > 80) {
            name = name.substring(0, 80);
        }
        // The hash prefix keeps files with the same name in different folders apart.
        return new File(folder, Integer.toHexString(filePath.hashCode()) + "_" + name + ".png").getPath();
    }
}
