package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the office rendering engine (see DocumentReader): a document shown one item at a
 * time, the sheets of a workbook (each line a row, cells separated by tabs) or the slides of a
 * presentation (each line a text line, the first one the title). selectSheet shows another item.
 */
public class SheetDocument extends DocumentModel {
    /** Cell size in the engine's units (one unit is a pixel at zoom 1 and density 1). */
    static final int CELL_HEIGHT = 24, CHAR_WIDTH = 8, MIN_CHARS = 6, MAX_CHARS = 30;

    final boolean slides;
    final List<String> names = new ArrayList<>();
    float slideAspect = 0.75f;
    int current;
    DocumentReader reader;

    SheetDocument(boolean slides) {
        this.slides = slides;
    }

    void add(String name, List<String> lines) {
        names.add(name);
        items.add(lines);
    }

    public boolean isSlides() {
        return slides;
    }

    public int getSheetCount() {
        return getCount();
    }

    public String getSheetName(int index) {
        return names.get(index);
    }

    public int getCurrentSheet() {
        return current;
    }

    /** Shows item index (0-based); an index out of range does nothing. */
    public void selectSheet(int index) {
        if (index < 0 || index >= getCount()) return;
        current = index;
        if (reader != null) reader.onItemSelected(index);
    }

    List<String[]> rows(int index) {
        List<String[]> rows = new ArrayList<>();
        for (String line : getLines(index)) rows.add(line.split("\t", -1));
        return rows;
    }

    int[] columnChars(int index) {
        int columns = 1;
        List<String[]> rows = rows(index);
        for (String[] row : rows) columns = Math.max(columns, row.length);
        int[] chars = new int[columns];
        for (int c = 0; c < columns; c++) chars[c] = MIN_CHARS;
        for (String[] row : rows)
            for (int c = 0; c < row.length; c++) chars[c] = Math.min(MAX_CHARS, Math.max(chars[c], row[c].length() + 1));
        return chars;
    }

    /** Grid size of a sheet in units (width, height). */
    int[] gridSize(int index) {
        int width = 0;
        for (int chars : columnChars(index)) width += chars * CHAR_WIDTH;
        return new int[]{width, Math.max(1, getLines(index).size()) * CELL_HEIGHT};
    }

    @Override
    public float getAspect(int index) {
        if (slides) return slideAspect;
        int[] size = gridSize(index);
        return (float) size[1] / size[0];
    }

    @Override
    public void draw(int index, Canvas canvas, int width, int height) {
        if (slides) {
            drawSlide(index, canvas, width, height);
        } else {
            drawSheet(index, canvas, width);
        }
    }

    private void drawSlide(int index, Canvas canvas, int width, int height) {
        drawPaper(canvas, width, height);
        float margin = width * 0.06f;
        float y = margin;
        List<String> lines = getLines(index);
        for (int i = 0; i < lines.size(); i++) {
            Paint text = paint(Color.BLACK, i == 0 ? height / 10f : height / 18f);
            text.setFakeBoldText(i == 0);
            y += text.getTextSize() * 1.4f;
            String line = i == 0 ? lines.get(i) : "\u2022 " + lines.get(i);
            drawHit(canvas, text, index, i, lines.get(i), margin + (i == 0 ? 0 : text.measureText("\u2022 ")), y);
            canvas.drawText(line, margin, y, text);
        }
    }

    private void drawSheet(int index, Canvas canvas, int width) {
        int[] chars = columnChars(index);
        float scale = (float) width / gridSize(index)[0];
        float cellHeight = CELL_HEIGHT * scale;
        List<String[]> rows = rows(index);
        canvas.drawRect(0, 0, width, Math.max(1, rows.size()) * cellHeight, paint(Color.WHITE, 1));
        Paint grid = paint(Color.LTGRAY, 1);
        Paint text = paint(Color.BLACK, cellHeight * 0.6f);
        for (int r = 0; r < rows.size(); r++) {
            float x = 0, top = r * cellHeight;
            for (int c = 0; c < chars.length; c++) {
                float cellWidth = chars[c] * CHAR_WIDTH * scale;
                String value = c < rows.get(r).length ? rows.get(r)[c] : "";
                canvas.save();
                canvas.clipRect(x, top, x + cellWidth, top + cellHeight);
                canvas.drawText(value, x + 3 * scale, top + cellHeight * 0.72f, text);
                canvas.restore();
                x += cellWidth;
                canvas.drawLine(x, top, x, top + cellHeight, grid);
            }
            canvas.drawLine(0, top + cellHeight, width, top + cellHeight, grid);
        }
        if (hitItem == index && hitLine < rows.size()) {
            Paint mark = paint(0x66FFEB3B, 1);
            canvas.drawRect(0, hitLine * cellHeight, width, (hitLine + 1) * cellHeight, mark);
        }
    }
}
