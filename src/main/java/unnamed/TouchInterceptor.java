/*
 * Lets a handler look at a touch event and report, as a boolean, whether it took it.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchInterceptor {
    boolean interceptTouch(MotionEvent ev);
}
