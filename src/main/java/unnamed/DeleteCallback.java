/*
 * Two-step main-thread callback for DeleteFileTask: onStarted before the work, onFinished with the
 * outcome.
 */
package unnamed;

/** Progress of a DeleteFileTask, on the main thread. */
public interface DeleteCallback {
    void onStarted();

    /** refreshFolder: the file could not be deleted directly and no storage-tree access is granted yet. */
    void onFinished(Boolean done, Boolean refreshFolder);
}
