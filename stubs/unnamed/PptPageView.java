package unnamed;

import android.content.Context;

/** Stand-in for the office rendering engine (see DocumentReader): a presentation's bar (empty; the host shows a slide strip). */
public class PptPageView extends DocumentPageView {
    public PptPageView(Context context, DocumentReader reader) {
        super(context, reader);
    }
}
