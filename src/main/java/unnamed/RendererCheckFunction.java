/*
 * Async step that stores an incoming AdResponse in the shared ResponseHolder. The response goes on
 * through the FutureWrapper only when all its adapter names are first-party renderers; otherwise
 * the step yields an immediate null result.
 */
package unnamed;

import java.util.Iterator;

public final class RendererCheckFunction implements AsyncTransform {
    public final RequestState state;
    public final ResponseHolder stateHolder;
    public final FutureWrapper continuation;

    public RendererCheckFunction(RequestState state, ResponseHolder stateHolder, FutureWrapper continuation) {
        this.state = state;
        this.stateHolder = stateHolder;
        this.continuation = continuation;
    }

    @Override
    public final FutureResult apply(Object obj) {
        ResponseHolder holder = this.stateHolder;
        FutureWrapper wrapper = this.continuation;
        AdResponse rendererList = (AdResponse) obj;
        // The response is stored before the check, so the holder keeps it even when null is
        // returned.
        holder.response = rendererList;
        Iterator it2 = rendererList.body.sources.iterator();
        // Passes the response on only if every adapter name is a first-party renderer.
        boolean found = false;
        while (it2.hasNext()) {
            AdSource it = (AdSource) it2.next();
            for (Object name : it.adapterNames) {
                if (!((String) name).contains("FirstPartyRenderer")) {
                    return FutureResults.immediate(null);
                }
                found = true;
            }
        }
        // found stays false when there are no sources or every source has an empty adapter list,
        // so that case also yields null instead of passing the response on.
        if (found) {
            return wrapper.wrap(FutureResults.immediate(rendererList));
        }
        return FutureResults.immediate(null);
    }
}
