package unnamed;

/** Progress of a RenameFileTask, on the main thread. */
public interface RenameCallback {
    void onStarted();

    /** refreshFolder: the file could not be renamed directly and no storage-tree access is granted yet. */
    void onFinished(Boolean done, Boolean refreshFolder, String newFilename);
}
