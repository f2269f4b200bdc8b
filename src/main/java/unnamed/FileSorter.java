/*
 * Runs sort on a new thread over a copy of the caller's list, then posts the sorted copy to the
 * main looper, where SortCallback.onSorted receives it. Each pair of orders shares one comparator:
 * the odd order uses it as it is and the even order reverses it. A valid order is stored through
 * LocaleHelper.setSortOrder before sorting starts.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Sorts a copy of a file list off the main thread and hands it back on the main thread. Orders
 * (the sort sheet's positions): 1 name A-Z, 2 name Z-A, 3 newest first, 4 oldest first,
 * 5 largest first, 6 smallest first; any other order keeps the list as it is. An order from 1 to 6
 * is saved as the lists' sort order.
 */
public class FileSorter {

    public interface SortCallback {
        void onSorted(ArrayList<FileItem> fileItems);
    }

    public static void sortInBackground(Context context, final int order, ArrayList<FileItem> files, String reason, final SortCallback callback) {
        if (order >= 1 && order <= 6) {
            // Stored before the sort runs, so the saved order is the one that was requested.
            LocaleHelper.setSortOrder(context, order);
        }
        // The caller may clear its own list before refilling it with the result, so the result is
        // always a new list.
        final ArrayList<FileItem> sorted = new ArrayList<>(files);
        // Bound to the main looper, so the callback runs on the UI thread whichever thread called
        // this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                sort(sorted, order);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSorted(sorted);
                    }
                });
            }
        }).start();
    }

    public static void sort(ArrayList<FileItem> files, int order) {
        Comparator<FileItem> comparator;
        switch (order) {
            case 1:
            case 2:
                comparator = new Comparator<FileItem>() {
                    @Override
                    public int compare(FileItem a, FileItem b) {
                        // Names compare ignoring case, so "apple" comes before "Banana" in the A-Z
                        // order.
                        return a.getName().compareToIgnoreCase(b.getName());
                    }
                };
                break;
            case 3:
            case 4:
                comparator = new Comparator<FileItem>() {
                    @Override
                    public int compare(FileItem a, FileItem b) {
                        // Comparing b before a makes this newest first; order 4 reverses it into
                        // oldest first.
                        return Long.compare(b.getDate(), a.getDate());
                    }
                };
                break;
            case 5:
            case 6:
                comparator = new Comparator<FileItem>() {
                    @Override
                    public int compare(FileItem a, FileItem b) {
                        // The arguments are swapped so larger sizes come first; order 6 reverses
                        // it into smallest first.
                        return Long.compare(b.getSize(), a.getSize());
                    }
                };
                break;
            default:
                // Any other order leaves the list untouched, and sortInBackground still posts the
                // copy back.
                return;
        }
        // Parity picks the direction. Order 2 is even, so the name comparator is reversed and "b"
        // comes before "a". Collections.sort is stable, so items with equal keys keep their
        // earlier order.
        Collections.sort(files, order % 2 == 0 ? Collections.reverseOrder(comparator) : comparator);
    }
}
