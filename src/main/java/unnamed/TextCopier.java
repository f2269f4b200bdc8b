/*
 * Used in two steps: copy captures the context and text, then copyToClipboard puts the text on the
 * clipboard as plain text labelled "text" and shows a short confirmation toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.sysafen.document.viewer.R;

/** Puts a text on the clipboard and says so. */
public class TextCopier {
    private final Context context;
    private final String text;

    private TextCopier(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public static TextCopier copy(Context context, String text) {
        return new TextCopier(context, text);
    }

    public void copyToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the primary clip held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, R.string.pdf_text_copied, Toast.LENGTH_SHORT).show();
    }
}
