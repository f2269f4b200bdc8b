/*
 * On a background thread it opens the PDF with no password, renders page 0 at WIDTH pixels wide
 * and writes it to the cache path. onPostExecute then updates the shared DocumentUtils caches on
 * the main thread and calls back. The locked flag carries the password case from doInBackground to
 * onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.trion.PdfDocument;
import com.trion.PdfPasswordException;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;

/**
 * Draws the first page of a PDF for its row in a file list, saves it at
 * ThumbnailPaths.getThumbnailPath and puts it in DocumentUtils.thumbnailCache; the callback then
 * gets update=true so the row at position is bound again from the cache. A password-protected PDF
 * goes into DocumentUtils.checkedFiles (shown as the PDF icon with a lock badge). A file that
 * cannot be drawn keeps its type icon (callback with null, false).
 */
public class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

    public interface ThumbnailCallback {
        void onThumbnailLoaded(Bitmap bmp, Boolean update);
    }

    public static final int WIDTH = 144;

    public Context context;
    public String path;
    public ThumbnailCallback callback;
    public boolean locked = false;

    public ThumbnailTask(Context context, String path, int position, ThumbnailCallback callback) {
        this.context = context.getApplicationContext();
        this.path = path;
        this.callback = callback;
    }

    @Override
    public Bitmap doInBackground(Void... voids) {
        // try-with-resources closes the document on every path, failures included.
        try (PdfDocument document = PdfDocument.open(new File(path), null)) {
            Bitmap bmp = document.renderPage(0, WIDTH, false);
            // If the PNG cannot be written, the exception reaches the Throwable catch, so the
            // bitmap is dropped and the row keeps its icon.
            try (FileOutputStream out = new FileOutputStream(ThumbnailPaths.getThumbnailPath(context, path))) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return bmp;
        } catch (PdfPasswordException e) {
            locked = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Bitmap bmp) {
        if (bmp != null) {
            // Kept as a SoftReference, so the garbage collector may free the picture under memory
            // pressure.
            DocumentUtils.thumbnailCache.put(path, new SoftReference<>(bmp));
            callback.onThumbnailLoaded(bmp, true);
        } else if (locked) {
            // Any cached picture for the path is dropped, so the row shows the locked icon
            // instead.
            DocumentUtils.thumbnailCache.remove(path);
            DocumentUtils.checkedFiles.put(path, true);
            callback.onThumbnailLoaded(null, true);
        } else {
            callback.onThumbnailLoaded(null, false);
        }
    }
}
