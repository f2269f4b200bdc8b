/*
 * Runs one piece of work off the main thread, with hooks before and after. The flag is volatile,
 * so a cancel made on the main thread is seen by the worker thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The CSV viewer's small async task: execute() runs onPreExecute on the calling (main) thread,
 * doInBackground on a new thread, then onPostExecute on the main thread unless cancel() was called.
 * doInBackground can poll isCancelled() to stop early.
 */
public abstract class BackgroundTask {
    private volatile boolean cancelled;

    public void onPreExecute() {
    }

    public abstract void doInBackground();

    public void onPostExecute() {
    }

    public void execute() {
        onPreExecute();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            if (!cancelled) doInBackground();
            // The result step is posted even after a cancel, but it checks the flag again on the
            // main thread, so a cancel made while the work ran still skips onPostExecute.
            main.post(() -> {
                if (!cancelled) onPostExecute();
            });
        }, "BackgroundTask").start();
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
