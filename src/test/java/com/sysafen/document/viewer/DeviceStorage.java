/*
 * A JUnit rule. before locks, empties and registers the storage root with Robolectric's
 * Environment and StatFs, then grants access; after empties it again and releases the lock. put
 * and grant are the helpers tests call in between. The lock is taken before the first clear, since
 * another JVM may still be using the same folder.
 */
package com.sysafen.document.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Build;
import android.os.Environment;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.file.Files;

/**
 * The device's storage for tests and the start driver: the real folder /storage/emulated/0 (the
 * app writes that literal path), made Robolectric's external storage, empty at the start and end
 * of each test, with storage access granted (grant(false) withholds it). Test JVMs running at the
 * same time take turns through a lock file.
 * Use: {@code @Rule public DeviceStorage storage = new DeviceStorage();}
 */
public class DeviceStorage extends ExternalResource {
    /**
     * A fixed absolute folder on the machine running the tests, shared by every test JVM there.
     */
    public static final File ROOT = new File("/storage/emulated/0");
    private RandomAccessFile lockFile;
    private FileLock lock;

    @Override
    public void before() throws IOException {
        ROOT.mkdirs();
        // The result of mkdirs is not checked, so a root that could not be made or is not writable
        // is caught here and stops the test with instructions.
        if (!ROOT.isDirectory() || !ROOT.canWrite()) {
            throw new IOException(ROOT + " cannot be made: run as root, or once "
                    + "`sudo mkdir -p " + ROOT + " && sudo chown -R $USER /storage`");
        }
        // The lock file lives in the root's parent, so clearing the root never deletes it. lock()
        // blocks until no other JVM holds the lock.
        lockFile = new RandomAccessFile(new File(ROOT.getParentFile(), ".test-lock"), "rw");
        lock = lockFile.getChannel().lock();
        // Cleared at the start as well, since a killed run skips after and can leave files behind.
        clear(ROOT);
        ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Environment.isExternalStorageManager() reads the first of the user's storage volumes.
        ShadowEnvironment.addExternalDir("volume");
        // A device reports its disk to StatFs: here the figures of the folder behind the storage.
        ShadowStatFs.registerStats(ROOT, blocks(ROOT.getTotalSpace()), blocks(ROOT.getFreeSpace()), blocks(ROOT.getUsableSpace()));
        grant(true);
    }

    @Override
    public void after() {
        clear(ROOT);
        try {
            // Errors on release or close are ignored, so teardown always finishes after the folder
            // is cleared.
            lock.release();
            lockFile.close();
        } catch (IOException ignored) {
        }
    }

    /** Writes a file at a path under the storage root ("Download/a.pdf") and returns it. */
    public File put(String path, String text) throws IOException {
        // The path is relative to the root; missing parent folders are made, and an existing file
        // is overwritten.
        File file = new File(ROOT, path);
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return file;
    }

    private static int blocks(long bytes) {
        // bytes / BLOCK_SIZE can exceed the int range on a large disk, so the quotient is capped
        // before the cast instead of wrapping negative.
        return (int) Math.min(Integer.MAX_VALUE, bytes / ShadowStatFs.BLOCK_SIZE);
    }

    /**
     * Grants or withholds storage access as a user would in settings: all-files access (the app op
     * that Environment.isExternalStorageManager reads) and, below Android 13, where an app can
     * still hold them, the runtime read/write permissions.
     */
    public static void grant(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE};
        if (granted) {
            shadowOf(app).grantPermissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE} : permissions);
        } else {
            // Withholding denies all three permissions on every API level.
            shadowOf(app).denyPermissions(permissions);
        }
        // The all-files app op is set in both cases, allowed or errored, so it always agrees with
        // the permissions above.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static void clear(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // A symbolic link is deleted itself but never followed, so clearing cannot empty a
                // folder outside the root that a link points to.
                if (!Files.isSymbolicLink(file.toPath())) {
                    clear(file);
                }
                // Folders are emptied by the recursion first, because File.delete fails on a
                // non-empty folder; a failed delete is ignored.
                file.delete();
            }
        }
    }
}
