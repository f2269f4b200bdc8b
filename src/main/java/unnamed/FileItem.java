/*
 * Value object for a listed file. The File constructor reads the name, size and modified time from
 * disk once, and later changes to the file do not reach it. That constructor makes name and
 * displayName equal; only the full constructor can set them apart.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;

/**
 * One file in a list: path, name, display name, extension (without the dot; "" only for a folder),
 * size in bytes and last-modified time in ms. Serializable, because lists of it travel in intents.
 */
public class FileItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String path;
    public String name;
    public String displayName;
    public String extension;
    public long size;
    public long date;

    public FileItem(String path, String name, String displayName, String extension, long size, long date) {
        this.path = path;
        this.name = name;
        this.displayName = displayName;
        this.extension = extension;
        this.size = size;
        this.date = date;
    }

    public FileItem(File file) {
        // A folder always gets the extension "". For a path that does not exist, length and
        // lastModified both give 0.
        this(file.getPath(), file.getName(), file.getName(),
                file.isDirectory() ? "" : extensionOf(file.getName()),
                file.length(), file.lastModified());
    }

    /** A file name with no dot keeps its whole name, so only a folder has the extension "". */
    public static String extensionOf(String name) {
        // For "notes.txt" this gives "txt". For "README" the extension is empty, so the whole
        // "README" comes back.
        String ext = FileNameUtil.getExtension(name);
        return ext.isEmpty() ? name : ext;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExtension() {
        return extension;
    }

    public long getSize() {
        return size;
    }

    public long getDate() {
        return date;
    }
}
