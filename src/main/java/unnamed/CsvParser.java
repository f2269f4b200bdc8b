/*
 * Parses a CSV stream character by character into rows of strings, measuring column widths for the
 * table that displays them. parse tracks whether it is inside quotes. Every finished row goes
 * through endRow, which widens columnWidths entry by entry. numberWidth for the row-number column
 * is set only after the whole stream has been read.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads CSV rows from a stream: fields split on commas, a field in double quotes may hold commas,
 * line breaks and "" for a quote. Blank lines are skipped. While parsing it fits the pixel width of
 * every column (and of the row-number column) to the widest text, as the table's cells draw it.
 */
public class CsvParser {
    /** Padding (10 px each side) and margins (1 px each side) of a table cell. */
    private static final int CELL_EXTRA = 22;
    /** Width limit of one column, in dp; longer text is ellipsized. */
    private static final int MAX_COLUMN_DP = 240;

    public ArrayList<Integer> columnWidths = new ArrayList<>();
    public int numberWidth;
    private final InputStream stream;
    private final Paint paint = new Paint();
    private final int maxWidth;

    public CsvParser(Context context, InputStream stream) {
        this.stream = stream;
        // Text is measured at 14 sp bold, so the widths fit the text as the cells draw it.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAX_COLUMN_DP, context.getResources().getDisplayMetrics());
    }

    /** Parses the whole stream (and closes it); stops early, returning the rows so far, once task is cancelled. */
    public List<List<String>> parse(BackgroundTask task) throws IOException {
        List<List<String>> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            List<String> row = new ArrayList<>();
            StringBuilder field = new StringBuilder();
            boolean quoted = false, fieldWasQuoted = false;
            int c = reader.read();
            // A byte-order mark at the very start is skipped, so it does not become part of the
            // first field.
            if (c == '\uFEFF') c = reader.read();
            while (c != -1) {
                if (quoted) {
                    if (c == '"') {
                        // mark(1) lets one character be read ahead and pushed back. A second quote
                        // is an escaped quote, and anything else ends the quoted part and is read
                        // again as normal input: for example, "a""b" gives a"b.
                        reader.mark(1);
                        int next = reader.read();
                        if (next == '"') field.append('"');
                        else {
                            quoted = false;
                            if (next != -1) reader.reset();
                        }
                    } else field.append((char) c);
                } else if (c == '"') {
                    quoted = true;
                    // Remembers that a quote was seen, so a line holding only "" still yields a
                    // row with one empty field.
                    fieldWasQuoted = true;
                } else if (c == ',') {
                    row.add(field.toString());
                    field.setLength(0);
                } else if (c == '\r' || c == '\n') {
                    // \r\n counts as a single line break; a lone \r also ends a row.
                    if (c == '\r') {
                        reader.mark(1);
                        if (reader.read() != '\n') reader.reset();
                    }
                    endRow(rows, row, field, fieldWasQuoted);
                    row = new ArrayList<>();
                    fieldWasQuoted = false;
                    // Cancellation is checked only between rows, so the rows returned are
                    // complete. numberWidth is not set on this early return.
                    if (task != null && task.isCancelled()) return rows;
                } else field.append((char) c);
                c = reader.read();
            }
            // The last row needs no trailing line break. If the input did end with one, this call
            // finds nothing and adds no row.
            endRow(rows, row, field, fieldWasQuoted);
        }
        // The row-number column fits one less than the row count, at least 1, and is never
        // narrower than "No.": for example, 250 rows give the width of "249".
        numberWidth = textWidth(String.valueOf(Math.max(rows.size() - 1, 1)), textWidth("No.", 0));
        return rows;
    }

    private void endRow(List<List<String>> rows, List<String> row, StringBuilder field, boolean quoted) {
        if (row.isEmpty() && field.length() == 0 && !quoted) return;
        row.add(field.toString());
        field.setLength(0);
        for (int i = 0; i < row.size(); i++) {
            // A row longer than any before adds new columns starting at width 0; shorter rows
            // leave the later columns unchanged.
            if (i == columnWidths.size()) columnWidths.add(0);
            columnWidths.set(i, textWidth(row.get(i), columnWidths.get(i)));
        }
        rows.add(row);
    }

    /** The wider of current and the cell width of text (with the space a highlighted cell adds), at most the column limit. */
    private int textWidth(String text, int current) {
        // The trailing space is measured with the text, the 22 px cell extras are added, and the
        // sum is capped. For example, 80.3 px rounds up to 81, giving 81 + 22 = 103 px.
        int width = Math.min(maxWidth, (int) Math.ceil(paint.measureText(text + " ")) + CELL_EXTRA);
        return Math.max(current, width);
    }
}
