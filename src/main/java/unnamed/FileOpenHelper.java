/*
 * Two entry points save a reading position through LocaleHelper.savePage and then call openFile.
 * PDFReadActivity passes its filePath, and the office viewer passes the activity's "filepath"
 * extra. openFile builds a view intent for a FileProvider URI under the package's ".provider"
 * authority and shows a chooser. openAtPage only forwards a page number to
 * DocumentReader.gotoPage.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.pdfviewer.PDFView;
import com.sysafen.document.viewer.PDFReadActivity;
import com.sysafen.document.viewer.R;

import java.io.File;
import java.util.Locale;

/**
 * "Open with" for the viewers: keeps the page reached for the file, then offers the file to the
 * other apps that can view it. The office viewer also comes back to its page through openAtPage.
 */
public class FileOpenHelper {
    private final Activity activity;

    public FileOpenHelper(Activity activity) {
        this.activity = activity;
    }

    /** PDF viewer: saves the current page (0-based) of the open file and offers the file. */
    public static void openWith(PDFReadActivity activity, PDFView pdfView, int pageCount, Integer currentPage) {
        // The page is stored before the chooser opens, so it is kept even when the user goes on to
        // another app.
        LocaleHelper.savePage(activity, activity.filePath, currentPage);
        openFile(activity, activity.filePath);
    }

    /** Office viewer: moves the document to a page, numbered as its onPageShown reports it. */
    public void openAtPage(DocumentReader reader, int page) {
        reader.gotoPage(page);
    }

    /** Office viewer: saves the page reached for the file it was started with, and offers the file. */
    public void savePosition(DocumentReader reader, int page) {
        // The path comes from the intent that started the activity, not from the reader. Without
        // that extra, nothing is saved or offered.
        String path = activity.getIntent().getStringExtra("filepath");
        if (path == null) return;
        LocaleHelper.savePage(activity, path, page);
        openFile(activity, path);
    }

    private static void openFile(Activity activity, String path) {
        if (path == null) return;
        File file = new File(path);
        // The extension is taken from the file URI and lowercased, since the MIME map is keyed by
        // lowercase extensions. An unknown extension gives a null type.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // getUriForFile throws IllegalArgumentException for a file outside the paths the provider
        // is set up to share.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // The read grant lets the chosen app open the content URI without needing storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.pdf_open_with)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.app_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
