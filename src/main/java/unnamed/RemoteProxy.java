/*
 * Wraps a RemoteAdapter so that every call follows one pattern. The proxy forwards the arguments,
 * wrapping any Context in an ObjectHandle first, and turns any Throwable into a checked
 * RemoteCallException that carries it as the cause. Callers deal with one exception type across
 * the whole adapter surface. The proxy keeps no state beyond the adapter reference, so call order
 * and threading are whatever the adapter itself requires.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.List;

public final class RemoteProxy {
  /**
   * Every method goes through this one reference; it is not checked for null, so a null adapter
   * shows up as a RemoteCallException on the first call.
   */
  public final RemoteAdapter remote;

  public RemoteProxy(RemoteAdapter remote) {
    this.remote = remote;
  }

  public final void setDataCollection(boolean y) throws RemoteCallException {
    try {
      remote.setDataCollection(y);
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void initialize(Context context) throws RemoteCallException {
    try {
      // The Context is never passed as is: each method that takes one wraps it with
      // ObjectHandle.wrap before the adapter sees it.
      remote.initialize(ObjectHandle.wrap(context));
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void destroy() throws RemoteCallException {
    try {
      // Forwards to the adapter's destroy, which is a separate call from destroyAd at the end of
      // this class.
      remote.destroy();
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void resume(Context context) throws RemoteCallException {
    try {
      remote.resume(ObjectHandle.wrap(context));
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void pause(Context context) throws RemoteCallException {
    try {
      remote.pause(ObjectHandle.wrap(context));
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void preload() throws RemoteCallException {
    try {
      // Takes no arguments and returns nothing; the only outcome the proxy sees is whether the
      // adapter throws.
      remote.preload();
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final boolean isReady() throws RemoteCallException {
    try {
      // The boolean is returned unchanged, so a failed query surfaces as an exception rather than
      // as false.
      return remote.isReady();
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final boolean isLoading() throws RemoteCallException {
    try {
      return remote.isLoading();
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final AdapterDetails getAdapter() throws RemoteCallException {
    try {
      // Like the other getters, this returns whatever object the adapter hands back, with no
      // wrapping or check of its own.
      return remote.getAdapter();
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final MediationDetails getMediation() throws RemoteCallException {
    try {
      return remote.getMediation();
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final View getView() throws RemoteCallException {
    try {
      // The adapter returns a wrapped handle that unwrap turns back into an object. The cast to
      // View sits inside the try, so a result that is not a View also becomes RemoteCallException.
      return (View) ObjectHandle.unwrap(remote.getView());
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final VideoControl getVideoController() throws RemoteCallException {
    try {
      return remote.getVideoController();
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final AdListenerHandle getAdListener() throws RemoteCallException {
    try {
      return remote.getAdListener();
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final NativeAdHandle getNativeAd() throws RemoteCallException {
    try {
      return remote.getNativeAd();
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final AdInfo getRewardAd() throws RemoteCallException {
    try {
      return remote.getRewardAd();
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final AdInfo getSecondaryAd() throws RemoteCallException {
    try {
      return remote.getSecondaryAd();
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void show() throws RemoteCallException {
    try {
      remote.show();
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void loadAd(
      Context context, RequestParams playback, String id, PlacementData placement, String meta)
      throws RemoteCallException {
    try {
      // Arguments keep the caller's order after the wrapped context: request params, id, placement
      // data, then the meta string.
      remote.loadAd(
          ObjectHandle.wrap(context), playback, id,
          placement, meta);
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void loadNativeAds(Context context, AdLoaderConfig adLoader,
      List adNames) throws RemoteCallException {
    try {
      // The raw list of ad names is passed through unchanged, with no copy or check of its
      // elements.
      remote.loadNativeAds(
          ObjectHandle.wrap(context), adLoader, adNames
      );
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void loadAdsWithList(Context context, PlacementData providerData,
      List adNames) throws RemoteCallException {
    try {
      remote.loadAdsWithList(
          ObjectHandle.wrap(context), providerData, adNames
      );
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void setAdUnit(RequestParams playback, String id) throws RemoteCallException {
    try {
      // The only load-related call here that takes no Context; it sends the request params and id
      // on their own.
      remote.setAdUnit(playback, id);
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void loadBannerAd(
      Context context, RequestParams playback, String id, AdCallback providerData)
      throws RemoteCallException {
    try {
      remote.loadBannerAd(
          ObjectHandle.wrap(context), playback, id,
          providerData);
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void loadInterstitial(Context context, AdSizeData adData,
      RequestParams playback, String id, String meta, AdCallback providerData)
      throws RemoteCallException {
    try {
      // Same signature and argument order as loadRewarded; the two differ only in which adapter
      // method receives the call.
      remote.loadInterstitial(
          ObjectHandle.wrap(context), adData, playback, id,
          meta, providerData);
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void loadRewarded(Context context, AdSizeData adData,
      RequestParams playback, String id, String meta, AdCallback providerData)
      throws RemoteCallException {
    try {
      remote.loadRewarded(
          ObjectHandle.wrap(context), adData, playback, id,
          meta, providerData);
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void loadAppOpen(
      Context context, RequestParams playback, String id, String meta,
      AdCallback callback) throws RemoteCallException {
    try {
      // Unlike the interstitial and rewarded loads, this call carries no size data before the
      // request params.
      remote.loadAppOpen(
          ObjectHandle.wrap(context), playback, id,
          meta, callback);
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void loadNativeAd(Context context, RequestParams playback,
      String id, String meta, AdCallback providerData, NativeOptions adLoader,
      List adNames) throws RemoteCallException {
    try {
      // Has the longest argument list in the class, combining the callback with native options and
      // the ad-name list in one call.
      remote.loadNativeAd(
          ObjectHandle.wrap(context), playback, id,
          meta, providerData, adLoader, adNames);
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void loadVideoAd(
      Context context, RequestParams playback, String id, AdCallback providerData)
      throws RemoteCallException {
    try {
      remote.loadVideoAd(
          ObjectHandle.wrap(context), playback, id,
          providerData);
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void loadRewardedInterstitial(
      Context context, RequestParams playback, String id, AdCallback providerData)
      throws RemoteCallException {
    try {
      remote.loadRewardedInterstitial(
          ObjectHandle.wrap(context), playback, id,
          providerData);
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void initializeSdk(Context context) throws RemoteCallException {
    try {
      // A separate entry point from initialize above; each one forwards to its own adapter method
      // with the wrapped context.
      remote.initializeSdk(ObjectHandle.wrap(context));
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void recordImpression() throws RemoteCallException {
    try {
      remote.recordImpression();
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }

  public final void destroyAd() throws RemoteCallException {
    try {
      remote.destroyAd();
    } catch (Throwable throwable) {
      throw new RemoteCallException(throwable);
    }
  }
}
