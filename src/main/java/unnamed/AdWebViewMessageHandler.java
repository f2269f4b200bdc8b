package unnamed;

import java.util.Map;

public final class AdWebViewMessageHandler implements MessageHandler {
    @Override
    public final void handle(Object obj, Map map) {
        AdWebView adWebView = (AdWebView) obj;
        ServiceLocator.getEventSink().signal();
    }
}
