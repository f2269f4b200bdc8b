/*
 * Shows a short toast at once and cancels it after durationMs.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A toast shown for a given number of milliseconds (at most a short toast's time).
 */
public class ToastHelper {

    public static void show(Context context, String text, int durationMs) {
        final Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
        // Posting to the main looper makes the cancel run on the main thread whatever thread
        // called show. A duration at or above the short toast's length changes nothing.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, durationMs);
    }
}
