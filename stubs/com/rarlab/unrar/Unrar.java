/*
 * Stand-in for the RAR extraction library the app calls (com.rarlab.unrar.Unrar, a native
 * library that is not served). It keeps the one call the app makes, Unrar.extract(archive,
 * folder, password), and hands the work on to the pure-Java RAR reader junrar 7.5.5.
 * Result codes as FileExtractActivity reads them: 0 done, 11 warning (some entries were skipped),
 * any other value a failure (13 bad or unreadable archive, 22 password missing or wrong).
 */
package com.rarlab.unrar;

import com.github.junrar.Archive;
import com.github.junrar.exception.InitDeciphererFailedException;
import com.github.junrar.exception.RarException;
import com.github.junrar.exception.UnsupportedRarEncryptedException;
import com.github.junrar.rarfile.FileHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Unrar {
    public static final int SUCCESS = 0;
    public static final int WARNING = 11;
    public static final int BAD_ARCHIVE = 13;
    public static final int PASSWORD = 22;

    /** Extracts every entry of the RAR file at archive into folder. */
    public static int extract(String archive, String folder, String password) {
        String pass = password == null || password.isEmpty() ? null : password;
        boolean skipped = false;
        try (Archive rar = new Archive(new File(archive), pass)) {
            if (rar.isEncrypted() && pass == null) {
                return PASSWORD;
            }
            String root = new File(folder).getCanonicalPath();
            for (FileHeader header : rar) {
                File target = new File(folder, header.getFileName().replace('\\', '/'));
                // An entry that would land outside the folder is not written.
                if (!target.getCanonicalPath().startsWith(root + File.separator)) {
                    skipped = true;
                    continue;
                }
                if (header.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    rar.extractFile(header, out);
                } catch (RarException e) {
                    target.delete();
                    if (header.isEncrypted()) {
                        return PASSWORD;
                    }
                    skipped = true;
                }
            }
        } catch (RarException e) {
            return e instanceof UnsupportedRarEncryptedException || e instanceof InitDeciphererFailedException ? PASSWORD : BAD_ARCHIVE;
        } catch (Exception e) {
            return BAD_ARCHIVE;
        }
        return skipped ? WARNING : SUCCESS;
    }
}
