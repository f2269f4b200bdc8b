/*
 * Checks FileSorter.sortInBackground for each sort order, on three files whose names, sizes and
 * dates give different orders. names() waits for the callback and checks that it came on the main
 * thread with a new list. It then returns the first letter of each name in the sorted order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileSorterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static FileItem item(String name, long size, long date) {
        return new FileItem("/s/" + name, name, name, FileItem.extensionOf(name), size, date);
    }

    private String names(int order, ArrayList<FileItem> files) throws InterruptedException {
        final ArrayList<ArrayList<FileItem>> result = new ArrayList<>();
        final Thread[] thread = new Thread[1];
        FileSorter.sortInBackground(context, order, files, "", new FileSorter.SortCallback() {
            @Override
            public void onSorted(ArrayList<FileItem> fileItems) {
                thread[0] = Thread.currentThread();
                result.add(fileItems);
            }
        });
        // The loop runs up to 200 rounds of 10 ms, about two seconds: the sleep lets the sorting
        // thread finish, and idle() runs the callback it posted to the main looper.
        for (int i = 0; i < 200 && result.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        assertNotSame(files, result.get(0));
        StringBuilder text = new StringBuilder();
        for (FileItem f : result.get(0)) {
            text.append(f.getName().charAt(0));
        }
        return text.toString();
    }

    @Test
    public void eachOrderOfTheSortSheetReordersAndIsKept() throws InterruptedException {
        ArrayList<FileItem> files = new ArrayList<>(Arrays.asList(
                item("b.pdf", 300, 2000), item("C.doc", 100, 3000), item("a.txt", 200, 1000)));
        // Sizes are b 300, C 100 and a 200, and dates are b 2000, C 3000 and a 1000, so orders 5
        // and 6 can only be by size, largest and smallest first. "abC" puts C after b, so names
        // are compared without case.
        assertEquals("abC", names(1, files));
        assertEquals("Cba", names(2, files));
        assertEquals("Cba", names(3, files));
        assertEquals("abC", names(4, files));
        assertEquals("baC", names(5, files));
        assertEquals("Cab", names(6, files));
        // The last order used is saved; order 0 below leaves the list as given and does not
        // replace the saved 6.
        assertEquals(6, LocaleHelper.getSortOrder(context));
        assertEquals("bCa", names(0, files));
        assertEquals(6, LocaleHelper.getSortOrder(context));
    }
}
