/*
 * Converts a CSV file to an .xlsx workbook in the app cache, away from the main thread. start()
 * fixes the output path, runs convert() on a new thread, and deletes the output if anything
 * throws. In every case it posts the callback to the main looper with that same File, so the
 * receiver tells success from failure by exists(). convert() parses every row first, then opens
 * the output file and writes one string cell per value.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Turns a CSV file into a local spreadsheet (.xlsx in the app's cache) that the office engine
 * opens. Works on a worker thread; the callback runs on the main thread with the new file, or with
 * a file that does not exist when the CSV could not be read.
 */
public class CsvToSheetConverter {
    public interface Callback {
        void onFileReady(File localFile);
    }

    public void start(final Context context, final File csv, final Callback callback) {
        // Only the last extension is stripped: "q1.sales.csv" becomes "q1.sales.xlsx" in the
        // cache, and a name without a dot keeps its whole name.
        final File out = new File(context.getCacheDir(), csv.getName().replaceFirst("[.][^.]+$", "") + ".xlsx");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    convert(context, csv, out);
                } catch (Exception e) {
                    Log.w("CsvToSheetConverter", "CSV not converted", e);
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

    static void convert(Context context, File csv, File out) throws IOException {
        // If parsing throws, the output stream has not been opened yet, so no output file is
        // created.
        List<List<String>> rows = new CsvParser(context, new FileInputStream(csv)).parse(null);
        try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream stream = new FileOutputStream(out)) {
            Sheet sheet = workbook.createSheet(csv.getName().replaceFirst("[.][^.]+$", ""));
            int r = 0;
            for (List<String> values : rows) {
                Row row = sheet.createRow(r++);
                for (int c = 0; c < values.size(); c++) row.createCell(c).setCellValue(values.get(c));
            }
            workbook.write(stream);
        }
    }
}
