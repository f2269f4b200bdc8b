/*
 * Ignores both the payload and the map, and only signals the shared event sink.
 */
package unnamed;

import java.util.Map;

public final class AdWebViewMessageHandler implements MessageHandler {
    @Override
    public final void handle(Object obj, Map map) {
        ServiceLocator.getEventSink().signal();
    }
}
