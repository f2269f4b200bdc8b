package unnamed;

import java.util.ArrayList;

/**
 * Callbacks of a DocumentScanTask, both on the main thread.
 */
public interface ScanListener {
    void onLoadStarted();

    void onLoadFinished(ArrayList<FileItem> files);
}
