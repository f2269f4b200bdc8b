/*
 * Receives an asynchronously produced signal string for an ad web view and routes it one of two
 * ways. When the ad config does not ask for events, the string goes straight to the receiver.
 * Otherwise it is wrapped, with the current time, the ad identifier and a numeric type, in an
 * event handed to the dispatcher. Failures are ignored.
 */
package unnamed;

public final class ActiveViewSignalCallback implements AsyncCallback {

    public final AdWebView webView;

    public final SignalReceiver receiver;

    public final EventDispatcher dispatcher;

    public ActiveViewSignalCallback(AdWebView adWebView, SignalReceiver signalReceiver, EventDispatcher eventDispatcher) {
        this.webView = adWebView;
        this.receiver = signalReceiver;
        this.dispatcher = eventDispatcher;
    }

    @Override
    public final void onFailure(Throwable error) {
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is cast unchecked, so a non-String result throws ClassCastException here.
        String signal = (String) obj;
        if (!this.webView.getAdConfig().sendsSignalAsEvent) {
            // The direct path passes null as the second argument and skips the event entirely.
            this.receiver.receive(signal, null);
            return;
        }
        long time = ServiceLocator.getClock().now();
        String identifier = this.webView.getAdInfo().identifier;
        boolean matches = ServiceLocator.getDeviceChecker().matches(this.webView.getContext());
        // Type 2 when the device check passes, or when the flag and the ad config both allow it
        int type = 1;
        if (!matches) {
            AdFlag flag = AdFlags.ALTERNATE_TYPE_ENABLED;
            if ((Boolean) FlagProvider.getInstance().getValue(flag) && this.webView.getAdConfig().prefersAlternateType) {
                type = 2;
            }
        } else {
            type = 2;
        }
        SignalEvent signalEvent = new SignalEvent(time, identifier, signal, type);
        this.dispatcher.dispatch(signalEvent);
    }
}
