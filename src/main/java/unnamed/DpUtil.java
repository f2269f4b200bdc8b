package unnamed;

import android.content.Context;

/**
 * Density-independent pixels to pixels.
 */
public class DpUtil {

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
