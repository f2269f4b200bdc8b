package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the office rendering engine (see DocumentReader): search in the open document's
 * text, ignoring case. search finds every hit and shows the first one from the page shown on;
 * next / previous step through the hits (wrapping round), moving to each hit's page.
 */
public class SearchController {
    private final DocumentReader reader;
    private final List<int[]> hits = new ArrayList<>();
    private int position = -1;

    SearchController(DocumentReader reader) {
        this.reader = reader;
    }

    public boolean search(String text) {
        DocumentModel model = reader.getModel();
        hits.clear();
        position = -1;
        String query = text == null ? "" : text.trim();
        if (model == null || query.length() == 0) {
            mark(null);
            return false;
        }
        String needle = query.toLowerCase(Locale.ROOT);
        for (int item = 0; item < model.getCount(); item++) {
            List<String> lines = model.getLines(item);
            for (int line = 0; line < lines.size(); line++) {
                String hay = lines.get(line).toLowerCase(Locale.ROOT);
                for (int at = hay.indexOf(needle); at >= 0; at = hay.indexOf(needle, at + 1)) {
                    hits.add(new int[]{item, line, at, needle.length()});
                }
            }
        }
        if (hits.isEmpty()) {
            mark(null);
            return false;
        }
        int from = Math.max(0, reader.getCurrentPage() - 1);
        position = 0;
        for (int i = 0; i < hits.size(); i++) {
            if (hits.get(i)[0] >= from) {
                position = i;
                break;
            }
        }
        mark(hits.get(position));
        return true;
    }

    public boolean next() {
        return step(1);
    }

    public boolean previous() {
        return step(-1);
    }

    private boolean step(int direction) {
        if (hits.isEmpty()) return false;
        position = (position + direction + hits.size()) % hits.size();
        mark(hits.get(position));
        return true;
    }

    private void mark(int[] hit) {
        DocumentModel model = reader.getModel();
        if (model == null) return;
        if (hit == null) {
            model.hitItem = -1;
            reader.refresh();
            return;
        }
        model.hitItem = hit[0];
        model.hitLine = hit[1];
        model.hitStart = hit[2];
        model.hitLength = hit[3];
        if (reader.getCurrentPage() != hit[0] + 1) reader.gotoPage(hit[0] + 1);
        reader.refresh();
    }
}
