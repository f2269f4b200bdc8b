/*
 * Defers an active-view update: when run, it dispatches the stored JSON to the web view under the
 * event name AFMA_updateActiveView.
 */
package unnamed;

import org.json.JSONObject;

public final class UpdateActiveViewTask implements Runnable {

    public final AdWebView webView;

    public final JSONObject json;

    public UpdateActiveViewTask(AdWebView adWebView, JSONObject jSONObject) {
        this.webView = adWebView;
        this.json = jSONObject;
    }

    @Override
    public final void run() {
        this.webView.dispatchEvent("AFMA_updateActiveView", this.json);
    }
}
