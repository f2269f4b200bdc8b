/*
 * Holds a loaded native ad and the view showing it, so a screen can release both. destroy() sets
 * the flag first, then destroys and clears each non-null part. A second call only sets the flag
 * again, because both fields are already null.
 */
package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The native ad AppAdLoader put (or will put) into a screen's ad container. Screens forward their
 * lifecycle to it (callers that name it AdController mean this type). After destroy(), an ad that
 * arrives late is destroyed instead of shown.
 */
public class AdHandle {
    public NativeAd nativeAd;
    public NativeAdView adView;
    public boolean destroyed = false;

    /** A native ad has no running content of its own to stop or restart. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
