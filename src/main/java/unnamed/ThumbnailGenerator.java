/*
 * Background task that asks the opened DocumentModel for page 0 at WIDTH pixels wide and writes it
 * as a lossless PNG at the path ThumbnailPaths gives for the document. It returns whether the
 * write succeeded. All inputs come from the constructor; the arguments of execute are ignored.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Writes the first-page picture of an opened office document to its ThumbnailPaths file (a PNG),
 * which the file lists show for that document.
 */
public class ThumbnailGenerator extends AsyncTask<String, Void, Boolean> {
    private static final int WIDTH = 240;
    private final Context context;
    private final String path;
    private final DocumentModel model;

    public ThumbnailGenerator(Context context, String path, DocumentModel model) {
        this.context = context.getApplicationContext();
        this.path = path;
        this.model = model;
    }

    @Override
    protected Boolean doInBackground(String... args) {
        // A missing or empty model ends the task without touching the cache file.
        if (model == null || model.getCount() == 0) return false;
        Bitmap bitmap = model.thumbnail(0, WIDTH);
        // Write errors are logged and reported as false rather than thrown.
        try (OutputStream out = new FileOutputStream(ThumbnailPaths.getThumbnailPath(context, path))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.w("ThumbnailGenerator", "thumbnail not written", e);
            return false;
        } finally {
            // The bitmap is freed whether or not the write worked, since nothing uses it after
            // saving.
            bitmap.recycle();
        }
    }
}
