/*
 * Forwards a tap on the PDF reader's floating button to PDFReadActivity.copySelection with the
 * tapped view, and holds that activity for its own lifetime.
 */
package unnamed;

import android.view.View;

import com.sysafen.document.viewer.PDFReadActivity;

/** PDFReadActivity's fab: copies the selected text. */
public class FabClickListener implements View.OnClickListener {
    private final PDFReadActivity activity;

    public FabClickListener(PDFReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.copySelection(view);
    }
}
