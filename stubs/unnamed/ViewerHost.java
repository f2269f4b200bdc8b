package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the office rendering engine that the app was built against (that engine can't be
 * had here; see DocumentReader). The host a DocumentReader reports to: the viewer activity
 * implements it, and the engine asks it for settings and calls it back (openFileFinish after a
 * load, onPageShown as pages show, error on a file it can't read, setZoom/changeZoom on zoom
 * changes, onEventMethod for touches, translate for its texts).
 */
public interface ViewerHost {
    Activity getActivity();

    File getStorageDir();

    String getAppTitle();

    String getEncoding();

    String translate(String key);

    Object getBackgroundColor();

    boolean isPasswordProtected();

    boolean hasPasswordEnabled();

    boolean canScroll();

    boolean canSearch();

    boolean hasToolbar();

    boolean hasScrollbar();

    boolean hasPageIndicator();

    boolean hasPageCache();

    boolean isFileIsEditable();

    boolean isMultiPage();

    boolean isTouchEnabled();

    boolean isFitWidth();

    void setFitWidth(boolean fitWidth);

    byte getScrollMode();

    byte getPageListViewMovingPosition();

    int getPageOffset();

    void openFileFinish();

    void completeLayout();

    void onPageShown(int index, int pageCount);

    void changePage();

    void setZoom(float zoom);

    void changeZoom();

    void error(int code);

    void setBusy(boolean busy);

    void onSearchResult(boolean found);

    void onSearchFinished();

    void onBookmarksChanged(List<Integer> pages);

    boolean onDocumentClosed();

    boolean handleEvent(int event, Object data);

    /** type: 0 touch down, 7 move (second event given), 3 touch up. */
    boolean onEventMethod(View view, MotionEvent event, MotionEvent event2, float dx, float dy, byte type);

    void onFullscreenChanged(boolean fullScreen);
}
