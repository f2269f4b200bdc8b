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
 * changes, onPageTouch for touches, translate for its texts). The engine never calls the
 * default methods; they are there for the viewer's overrides.
 */
public interface ViewerHost {
    Activity getActivity();

    default File getStorageDir() {
        return null;
    }

    default String getAppTitle() {
        return null;
    }

    String getEncoding();

    String translate(String key);

    Object getBackgroundColor();

    default boolean isPasswordProtected() {
        return false;
    }

    default boolean hasPasswordEnabled() {
        return false;
    }

    default boolean canScroll() {
        return false;
    }

    default boolean canSearch() {
        return false;
    }

    default boolean hasToolbar() {
        return false;
    }

    default boolean hasScrollbar() {
        return false;
    }

    default boolean hasPageIndicator() {
        return false;
    }

    default boolean hasPageCache() {
        return false;
    }

    default boolean isFileEditable() {
        return false;
    }

    default boolean isMultiPage() {
        return false;
    }

    boolean isTouchEnabled();

    default boolean isFitWidth() {
        return false;
    }

    default void setFitWidth(boolean fitWidth) {
    }

    default byte getScrollMode() {
        return 0;
    }

    default byte getPageListViewMovingPosition() {
        return 0;
    }

    default int getPageOffset() {
        return 0;
    }

    void openFileFinish();

    void completeLayout();

    void onPageShown(int index, int pageCount);

    void changePage();

    void setZoom(float zoom);

    void changeZoom();

    void error(int code);

    void setBusy(boolean busy);

    default void onSearchResult(boolean found) {
    }

    default void onSearchFinished() {
    }

    default void onBookmarksChanged(List<Integer> pages) {
    }

    default boolean onDocumentClosed() {
        return false;
    }

    default boolean handleEvent(int event, Object data) {
        return false;
    }

    /** type: 0 touch down, 7 move (second event given), 3 touch up. */
    boolean onPageTouch(View view, MotionEvent event, MotionEvent event2, float dx, float dy, byte type);

    default void onFullscreenChanged(boolean fullScreen) {
    }
}
