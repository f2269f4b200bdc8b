/*
 * Receives reset, update, action, request and dispatch events, and declares an empty Callback type
 * for passing callbacks.
 */
package unnamed;

public interface MessageSink { void onReset();
    void onUpdate(int i, int i1, int i2, Callback callback);

    void onAction(int baseId, int second, int third, Action highlight);

    void sendRequest(Callback request, Action action);

    interface Callback {
    }

    void dispatch(Payload response, Callback callback);
}
