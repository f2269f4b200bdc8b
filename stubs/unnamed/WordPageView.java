/*
 * Only forwards its arguments to DocumentPageView's constructor.
 */
package unnamed;

import android.content.Context;

/** Stand-in for the office rendering engine (see DocumentReader): a Word/text document's bar (empty). */
public class WordPageView extends DocumentPageView {
    public WordPageView(Context context, DocumentReader reader) {
        super(context, reader);
    }
}
