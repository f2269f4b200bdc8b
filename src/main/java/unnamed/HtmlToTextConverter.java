/*
 * Converting begins inside the constructor, so creating the object is the only call needed, and
 * the result arrives only through the callback. The worker reads the whole file as UTF-8, strips
 * the markup with Html.fromHtml and writes the plain text into the internal cache folder.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Turns an HTML file into a local text document (.txt in the app's cache) that the office engine
 * opens. Starts at once on a worker thread; the callback runs on the main thread with the new
 * file, or with a file that does not exist when the HTML could not be read.
 */
public class HtmlToTextConverter {
    public interface Callback {
        void onFileReady(File textFile);
    }

    public HtmlToTextConverter(Context context, final File html, final Callback callback) {
        // Only the last extension is replaced: "page.html" gives "page.txt" and "a.b.htm" gives
        // "a.b.txt". An earlier file of the same name is overwritten.
        final File out = new File(context.getCacheDir(), html.getName().replaceFirst("[.][^.]+$", "") + ".txt");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (OutputStream stream = new FileOutputStream(out)) {
                    // The whole file is read into memory at once and decoded as UTF-8, whatever
                    // charset the page declares.
                    String source = new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8);
                    String text = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY).toString();
                    stream.write(text.getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    Log.w("HtmlToTextConverter", "HTML not converted", e);
                    // Deleting the partial output is what lets the callback detect a failure
                    // through out.exists().
                    out.delete();
                }
                // Posted after both success and failure, so the callback runs exactly once per
                // conversion.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFileReady(out);
                    }
                });
            }
        }, "html-to-text").start();
    }
}
