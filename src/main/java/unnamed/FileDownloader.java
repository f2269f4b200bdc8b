package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a CSV file into a local spreadsheet (.xlsx in the app's cache) that the office engine
 * opens. Works on a worker thread; the callback runs on the main thread with the new file, or with
 * a file that does not exist when the CSV could not be read.
 */
public class FileDownloader {
    public interface Callback {
        void onFileReady(File localFile);
    }

    public void download(Context context, final File csv, final Callback callback) {
        final File out = new File(context.getCacheDir(), csv.getName().replaceFirst("[.][^.]+$", "") + ".xlsx");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    convert(csv, out);
                } catch (Exception e) {
                    Log.w("FileDownloader", "CSV not converted", e);
                    out.delete();
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFileReady(out);
                    }
                });
            }
        }, "csv-to-sheet").start();
    }

    static void convert(File csv, File out) throws IOException {
        String text = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8);
        if (text.startsWith("\uFEFF")) text = text.substring(1);
        try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream stream = new FileOutputStream(out)) {
            Sheet sheet = workbook.createSheet(csv.getName().replaceFirst("[.][^.]+$", ""));
            int r = 0;
            for (List<String> values : parse(text)) {
                Row row = sheet.createRow(r++);
                for (int c = 0; c < values.size(); c++) row.createCell(c).setCellValue(values.get(c));
            }
            workbook.write(stream);
        }
    }

    /** Comma-separated rows; a quoted field may hold commas, new lines and doubled quotes. */
    static List<List<String>> parse(String text) {
        List<List<String>> rows = new ArrayList<>();
        List<String> row = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted) {
                if (c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') {
                    field.append('"');
                    i++;
                } else if (c == '"') {
                    quoted = false;
                } else {
                    field.append(c);
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == ',') {
                row.add(field.toString());
                field.setLength(0);
            } else if (c == '\n' || c == '\r') {
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') i++;
                row.add(field.toString());
                field.setLength(0);
                rows.add(row);
                row = new ArrayList<>();
            } else {
                field.append(c);
            }
        }
        if (field.length() > 0 || !row.isEmpty()) {
            row.add(field.toString());
            rows.add(row);
        }
        return rows;
    }
}
