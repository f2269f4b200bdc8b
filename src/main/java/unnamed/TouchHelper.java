/*
 * Wraps a GestureDetector: a view's touch handler passes each MotionEvent to handleEvent and
 * returns its result, which is true when the detector consumed the event.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Feeds touch events to a GestureDetector with the given listener.
 */
public class TouchHelper {
    public GestureDetector detector;

    public TouchHelper(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    public boolean handleEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
