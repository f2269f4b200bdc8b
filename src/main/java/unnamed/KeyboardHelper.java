/*
 * Static pass-through that hides the given activity's soft keyboard by handing it to
 * DocumentUtils.
 */
package unnamed;

import android.app.Activity;

/**
 * Hides the soft keyboard of an activity (DocumentUtils.hideKeyboardForActivity).
 */
public class KeyboardHelper {

    public static void hideKeyboard(Activity activity) {
        DocumentUtils.hideKeyboardForActivity(activity);
    }
}
