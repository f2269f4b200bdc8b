/*
 * A process-wide singleton: the first getInstance creates it with the application context and
 * starts watching the external storage root, and each later call only swaps the callback. Every
 * observed event is posted to the main thread twice. One post updates DocumentUtils.documents at
 * once. The other is a delayed notifyChange that each new event pushes back, so a burst ends in
 * one callback, which then finds the list already updated.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * The storage watcher of the file lists: one RecursiveFileObserver over the shared storage, started
 * on the first getInstance. Changes are gathered for DELAY_MS (a rename or a multiple delete is a burst of events), then the attached
 * callback is called once on the main thread; with no callback attached (getInstance(ctx, null),
 * the list screen paused) refreshPending is set instead, which the list consumes when it resumes.
 * Each change first updates DocumentUtils.documents on the main thread (update), so that the lists
 * and Home's counts read what is on the storage.
 */
public class StorageWatcher {
    public static final long DELAY_MS = 300;
    public static StorageWatcher instance;
    /**
     * This class only ever sets it to true; clearing it is left to the screen that reads it.
     */
    public boolean refreshPending = false;
    public StorageChangeListener callback;
    public RecursiveFileObserver observer;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only the last event of a burst is kept, so the callback sees the final path and event, not
     * every change.
     */
    public String lastPath;
    public int lastEvent;
    public Context context;
    public final Runnable notifyChange = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onChange(lastPath, lastEvent);
            } else {
                refreshPending = true;
            }
        }
    };

    public static synchronized StorageWatcher getInstance(Context context, StorageChangeListener callback) {
        if (instance == null) {
            instance = new StorageWatcher();
            // The application context is kept so the long-lived singleton does not hold on to the
            // first activity.
            instance.context = context.getApplicationContext();
            instance.start(Environment.getExternalStorageDirectory().getPath());
        }
        // Replaced on every call, including with null. Null detaches the screen, so later bursts
        // set refreshPending instead.
        instance.callback = callback;
        return instance;
    }

    public void start(String root) {
        observer = new RecursiveFileObserver(root, new StorageChangeListener() {
            @Override
            public void onChange(final String path, final int event) {
                lastPath = path;
                lastEvent = event;
                // The list update is posted to the main thread whatever thread the observer
                // reports on.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        update(path, event);
                    }
                });
                // Removing and then re-posting restarts the delay: events at 0, 100 and 200 ms
                // give a single notifyChange at about 500 ms.
                handler.removeCallbacks(notifyChange);
                handler.postDelayed(notifyChange, DELAY_MS);
            }
        });
        observer.startWatching();
    }

    /**
     * A document created or moved in joins DocumentUtils.documents, as a file the app makes does;
     * one deleted or moved out leaves it.
     */
    public void update(String path, int event) {
        // Event masks are tested with bitwise AND, so an event that carries other bits as well
        // still matches.
        if ((event & (FileObserver.CREATE | FileObserver.MOVED_TO)) != 0) {
            if (DocumentScanTask.isDocument(DocumentUtils.getExtension(new File(path).getName()))) {
                DocumentUtils.addDocument(context, path);
            }
        } else if ((event & (FileObserver.DELETE | FileObserver.MOVED_FROM)) != 0) {
            // Walks backwards so that removing an entry does not shift the next one past the
            // index; every entry with that path is removed.
            for (int i = DocumentUtils.documents.size() - 1; i >= 0; i--) {
                if (DocumentUtils.documents.get(i).getPath().equals(path)) {
                    DocumentUtils.documents.remove(i);
                }
            }
        }
    }
}
