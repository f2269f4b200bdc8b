/*
 * Forwards to DocumentUtils.dpToPx, reordering the arguments so that context comes first.
 */
package unnamed;

import android.content.Context;

/**
 * Density-independent pixels to pixels (DocumentUtils.dpToPx with the arguments the viewers pass).
 */
public class DpUtil {

    public static int dpToPx(int dp, Context context) {
        return DocumentUtils.dpToPx(context, dp);
    }
}
