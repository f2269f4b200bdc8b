package unnamed;

/**
 * Listener of the storage watcher (StorageWatcher, RecursiveFileObserver): called with the changed
 * path and the FileObserver event.
 */
public interface StorageChangeListener {
    void onChange(String path, int event);
}
