/*
 * Forwards a tap on the fullscreen PDF screen's floating button to
 * FullscreenPDFActivity.copySelection with the tapped view, the same role FabClickListener has for
 * the other reader.
 */
package unnamed;

import android.view.View;

import com.sysafen.document.viewer.rotatedocument.FullscreenPDFActivity;

/** FullscreenPDFActivity's fab: copies the selected text. */
public class FullscreenFabClickListener implements View.OnClickListener {
    private final FullscreenPDFActivity activity;

    public FullscreenFabClickListener(FullscreenPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.copySelection(view);
    }
}
