/*
 * Watches a whole directory tree by creating one DirectoryObserver per directory, since one
 * FileObserver sees only its own directory. startWatching walks the tree on a one-off background
 * thread, starts the child observers and then posts onStarted to the main thread. Each child
 * forwards its events with the full path to onEvent, which passes them to the optional
 * StorageChangeListener. stopWatching stops the children and drops the list, so the next start
 * rescans the tree.
 */
package unnamed;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecursiveFileObserver extends FileObserver {

    public String path;
    public int mask;
    public List<DirectoryObserver> observers;
    public StorageChangeListener listener;

    public static void onStarted() {
    }

    public RecursiveFileObserver(String path, int mask) {
        super(path, mask);
        this.path = path;
        this.mask = mask;
    }

    public RecursiveFileObserver(String path, StorageChangeListener listener) {
        // The default mask reports creation, deletion and moves in and out.
        this(path, FileObserver.CREATE | FileObserver.DELETE | FileObserver.MOVED_FROM | FileObserver.MOVED_TO);
        this.listener = listener;
    }

    // Registers an observer for the root and every subdirectory, then starts them all.
    private void scanDirectories(final Handler handler) {
        try {
            // The walk runs only while observers is null, so a second startWatching before
            // stopWatching keeps the existing set.
            if (observers == null) {
                observers = new ArrayList<>();
                // Depth-first walk with an explicit stack; the root is popped first, so it gets
                // the first observer.
                Stack<String> stack = new Stack<>();
                stack.push(path);

                while (!stack.empty()) {
                    String parent = stack.pop();
                    observers.add(new DirectoryObserver(parent, mask));
                    File path = new File(parent);
                    File[] files = path.listFiles();
                    // listFiles returns null for an unreadable path or a non-directory; such a
                    // directory keeps its observer but adds no children.
                    if (null == files) continue;
                    for (File file : files) {
                        if (file.isDirectory() && !file.getName().equals(".") && !file.getName().equals("..")) {
                            stack.push(file.getPath());
                        }
                    }
                }

                // Observers start only after the whole walk, so changes made during the scan are
                // not reported.
                for (int i = 0, n = observers.size(); i < n; i++) {
                    observers.get(i).startWatching();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onStarted is posted even when the walk throws, because the catch only logs.
        handler.post(RecursiveFileObserver::onStarted);
    }

    @Override
    public void onEvent(int event, String path) {
        // Events are dropped when no listener was given, as with the path-and-mask constructor.
        if (listener != null) listener.onChange(path, event);
    }

    @Override
    public void startWatching() {
        // Because super.startWatching is never called, the outer observer's own watch is not
        // started; the root is covered by the first DirectoryObserver.
        ExecutorService service = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        service.execute(() -> scanDirectories(handler));
        // The thread ends once the walk is done.
        service.shutdown();
    }

    @Override
    public void stopWatching() {
        // The null check covers a stop that comes before the background walk has created the list.
        if (observers != null) {
            for (int i = 0, n = observers.size(); i < n; i++)
                observers.get(i).stopWatching();
            observers.clear();
            observers = null;
        }
    }


    public class DirectoryObserver extends FileObserver {
        public String path;

        public DirectoryObserver(String path, int mask) {
            super(path, mask);
            this.path = path;
        }

        @Override
        public void onEvent(int event, String s) {
            // FileObserver passes a name relative to the watched directory; joining it with this
            // observer's path turns "/sdcard/Docs" and "a.pdf" into "/sdcard/Docs/a.pdf".
            RecursiveFileObserver.this.onEvent(event, path + "/" + s);
        }
    }
}
