/*
 * Drives an AdWebView payload's animation controller from a params map. The first key found among
 * start, stop and cancel, checked in that order, picks the single call made. With none of them
 * present, nothing happens.
 */
package unnamed;

import java.util.Map;

public final class AnimationActionHandler
    implements MessageHandler {

  @Override
  public final void handle(Object payload, Map params) {
    AdWebView adWebView = (AdWebView) payload;
    if (params.keySet().contains("start")) {
      adWebView.getAnimationController().start();
      return;
    }
    if (params.keySet().contains("stop")) {
      adWebView.getAnimationController().stop();
      return;
    }
    if (params.keySet().contains("cancel")) {
      adWebView.getAnimationController().cancel();
      return;
    }
  }
}
