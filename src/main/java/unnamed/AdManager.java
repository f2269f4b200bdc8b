package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * The storage watcher of the file lists (despite its name not an ad class): one
 * RecursiveFileObserver over the shared storage, started on the first getInstance. Changes are
 * gathered for DELAY_MS (a rename or a multiple delete is a burst of events), then the attached
 * callback is called once on the main thread; with no callback attached (getInstance(ctx, null),
 * the list screen paused) refreshPending is set instead, which the list consumes when it resumes.
 * Each change first updates DocumentUtils.documents on the main thread (update), so that the lists
 * and Home's counts read what is on the storage.
 * show(Context) shows the preloaded interstitial ad, if there is one.
 */
public class AdManager {
    public static final long DELAY_MS = 300;
    public static AdManager instance;
    public boolean refreshPending = false;
    public AdCallback callback;
    public RecursiveFileObserver observer;
    public Handler handler = new Handler(Looper.getMainLooper());
    public String lastEvent;
    public int lastStatus;
    public Context context;
    public final Runnable notifyChange = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onChange(lastEvent, lastStatus);
            } else {
                refreshPending = true;
            }
        }
    };

    public static synchronized AdManager getInstance(Context context, AdCallback callback) {
        if (instance == null) {
            instance = new AdManager();
            instance.context = context.getApplicationContext();
            instance.start(Environment.getExternalStorageDirectory().getPath());
        }
        instance.callback = callback;
        return instance;
    }

    public static void show(Context context) {
        AdLoader2.showInterstitial((Activity) context);
    }

    public void start(String root) {
        observer = new RecursiveFileObserver(root, new AdCallback() {
            @Override
            public void onChange(final String event, final int status) {
                lastEvent = event;
                lastStatus = status;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        update(event, status);
                    }
                });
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
    public void update(String path, int status) {
        if ((status & (FileObserver.CREATE | FileObserver.MOVED_TO)) != 0) {
            if (CountTask.isDocument(DocumentUtils.getExtension(new File(path).getName()))) {
                DocumentUtils.prepareFolder(context, path);
            }
        } else if ((status & (FileObserver.DELETE | FileObserver.MOVED_FROM)) != 0) {
            for (int i = DocumentUtils.documents.size() - 1; i >= 0; i--) {
                if (DocumentUtils.documents.get(i).getPath().equals(path)) {
                    DocumentUtils.documents.remove(i);
                }
            }
        }
    }
}
