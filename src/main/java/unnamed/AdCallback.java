package unnamed;

/**
 * Listener of the storage watcher (AdManager, RecursiveFileObserver): called with the changed path
 * and the FileObserver event.
 */
public interface AdCallback {
    void onChange(String event, int status);
}
