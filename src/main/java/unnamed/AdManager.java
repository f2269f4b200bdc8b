package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

/**
 * The storage watcher of the file lists (despite its name not an ad class): one
 * RecursiveFileObserver over the shared storage, started on the first getInstance. Changes are
 * gathered for DELAY_MS (a rename or a multiple delete is a burst of events), then the attached
 * callback is called once on the main thread; with no callback attached (getInstance(ctx, null),
 * the list screen paused) refreshPending is set instead, which the list consumes when it resumes.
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
                handler.removeCallbacks(notifyChange);
                handler.postDelayed(notifyChange, DELAY_MS);
            }
        });
        observer.startWatching();
    }
}
