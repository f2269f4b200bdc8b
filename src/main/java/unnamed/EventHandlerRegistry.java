/*
 * Wraps another EventHandlerHost and records each event/handler pair registered through it, so
 * those pairs can later be removed from the wrapped host in one call. Registration and removal go
 * to the delegate first and are then mirrored in the local set. The dispatch methods pass this
 * registry to EventDispatchSupport.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

public final class EventHandlerRegistry implements EventDispatcher, EventHandlerHost {

    public final EventHandlerHost delegate;

    /**
     * Pairs registered through this registry; SimpleEntry compares by key and value, so
     * registering the same pair twice keeps a single entry.
     */
    public final HashSet<AbstractMap.SimpleEntry<String, MessageHandler>> handlers;

    public EventHandlerRegistry(EventHandlerHost delegate) {
        this.delegate = delegate;
        this.handlers = new HashSet<>();
    }

	@Override
    public final void dispatchMap(String event, Map data) {
        EventDispatchSupport.dispatchMap(this, event, data);
    }

    @Override
    public final void dispatchJsonObject(String event, JSONObject data) {
        EventDispatchSupport.dispatchJsonObject(this, event, data);
    }

    @Override
    public final void unregister(String event, MessageHandler handler) {
        delegate.unregister(event, handler);
        handlers.remove(new AbstractMap.SimpleEntry<>(event, handler));
    }

    // Unregister all event handlers that this registry has registered.
    public final void unregisterAll() {
        for (AbstractMap.SimpleEntry<String, MessageHandler> entry : handlers) {
            LogUtil.log("Unregistering eventhandler: ".concat(String.valueOf(entry.getValue().toString())));
            // Calls the delegate directly rather than this.unregister, which would remove from the
            // set while it is being iterated.
            delegate.unregister(entry.getKey(), entry.getValue());
        }

        handlers.clear();
    }

    @Override
    public final void register(String event, MessageHandler handler) {
        delegate.register(event, handler);
        handlers.add(new AbstractMap.SimpleEntry<>(event, handler));
    }

    @Override
    public final void removeTopic(String topic) {
        // The local set of recorded pairs is not touched here.
        delegate.removeTopic(topic);
    }

    @Override
    public final void dispatchString(String event, String data) {
        EventDispatchSupport.dispatchString(this, event, data);
    }

    @Override
    public final void dispatchJson(String event, JSONObject data) {
        EventDispatchSupport.dispatchJson(this, event, data);
    }
}
