/*
 * Small UI helpers: a short toast and a date reformatter.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns a date in Date.toString form ("Tue Jan 31 10:00:00 GMT 2023") into the app locale's
     * long date ("January 31, 2023"). Text in another form comes back unchanged.
     */
    public static String formatDate(Context context, String date) {
        try {
            // Parsing uses Locale.US because Date.toString writes English day and month names; the
            // result is then formatted in the app's current locale.
            Date parsed = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(date);
            Locale locale = context.getResources().getConfiguration().locale;
            return DateFormat.getDateInstance(DateFormat.LONG, locale).format(parsed);
        } catch (ParseException | NullPointerException e) {
            // A null date makes parse throw NullPointerException, and that null comes back as the
            // result.
            return date;
        }
    }
}
