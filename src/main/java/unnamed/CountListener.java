package unnamed;

import java.util.ArrayList;

/**
 * Callbacks of a CountTask, both on the main thread.
 */
public interface CountListener {
    void onLoadStarted();

    void onLoadFinished(ArrayList<FileItem> files);
}
