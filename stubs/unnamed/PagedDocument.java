package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the office rendering engine (see DocumentReader): a flowing document (Word, text,
 * RTF) laid out plainly into pages of LINE_CHARS x PAGE_LINES characters; a "\f" paragraph (an
 * explicit page break) starts a new page.
 */
public class PagedDocument extends DocumentModel {
    public int getPageCount() {
        return getCount();
    }

    static PagedDocument fromParagraphs(List<String> paragraphs) {
        PagedDocument doc = new PagedDocument();
        List<String> page = new ArrayList<>();
        for (String paragraph : paragraphs) {
            if (paragraph.equals("\f")) {
                doc.items.add(page);
                page = new ArrayList<>();
                continue;
            }
            for (String line : wrap(paragraph.replace('\t', ' '))) {
                if (page.size() == PAGE_LINES) {
                    doc.items.add(page);
                    page = new ArrayList<>();
                }
                page.add(line);
            }
        }
        if (!page.isEmpty() || doc.items.isEmpty()) doc.items.add(page);
        return doc;
    }

    /** Breaks a paragraph into lines at spaces (a longer word is cut). An empty paragraph is one empty line. */
    static List<String> wrap(String text) {
        List<String> lines = new ArrayList<>();
        while (text.length() > LINE_CHARS) {
            int cut = text.lastIndexOf(' ', LINE_CHARS);
            if (cut <= 0) cut = LINE_CHARS;
            lines.add(text.substring(0, cut));
            text = text.substring(cut).replaceFirst("^ ", "");
        }
        lines.add(text);
        return lines;
    }

    @Override
    public float getAspect(int index) {
        return 842f / 595f;
    }

    @Override
    public void draw(int index, Canvas canvas, int width, int height) {
        drawPaper(canvas, width, height);
        float margin = width * 0.08f;
        float lineHeight = (height - 2 * margin) / PAGE_LINES;
        Paint text = paint(Color.BLACK, lineHeight * 0.7f);
        List<String> lines = getLines(index);
        for (int i = 0; i < lines.size(); i++) {
            float baseline = margin + lineHeight * (i + 1) - lineHeight * 0.25f;
            drawHit(canvas, text, index, i, lines.get(i), margin, baseline);
            canvas.drawText(lines.get(i), margin, baseline, text);
        }
    }
}
