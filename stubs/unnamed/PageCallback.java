package unnamed;

import android.graphics.Bitmap;

/**
 * Stand-in for the office rendering engine (see DocumentReader): the host's picture hook. When a
 * page has been shown, the engine draws it into the bitmap getBitmap hands out (null: no picture)
 * and passes it to onPageDrawn.
 */
public interface PageCallback {
    Bitmap getBitmap(int width, int height);

    void onPageDrawn(Bitmap bitmap);

    byte getPixelFormat();

    void setPixelFormat(byte format);

    void dispose();
}
