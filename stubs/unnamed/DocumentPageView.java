package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the office rendering engine (see DocumentReader): the bar the engine shows above a
 * document of its kind (WordPageView, ExcelPageView, PptPageView). It registers with its reader,
 * which tells it when the document is loaded and which item shows.
 */
public class DocumentPageView extends LinearLayout {
    protected final DocumentReader reader;

    public DocumentPageView(Context context, DocumentReader reader) {
        super(context);
        this.reader = reader;
        setOrientation(HORIZONTAL);
        reader.attachPageView(this);
    }

    protected void onDocumentLoaded(DocumentModel model) {
    }

    protected void onItemShown(int index) {
    }
}
