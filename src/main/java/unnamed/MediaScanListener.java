/*
 * Client for a MediaScannerConnection. Once connected, it asks the scanner to index the stored
 * path, and once that scan completes it disconnects.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scans one file once its MediaScannerConnection connects, then disconnects.
 */
public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    public String path;
    public MediaScannerConnection connection;

    public MediaScanListener(String path) {
        this.path = path;
    }

    /**
     * Must be called before the connection connects, since onMediaScannerConnected uses this
     * field.
     */
    public void setConnection(MediaScannerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        connection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
