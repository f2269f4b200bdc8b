/*
 * Picks the ImageView target that matches the requested resource class, so a loaded Bitmap or
 * Drawable can be placed into the view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewTargetFactory {
    public <Z> ImageTarget<ImageView, Z> buildTarget(ImageView imageView, Class<Z> cls) {
        // Bitmap needs an exact class match, while any Drawable subclass, such as BitmapDrawable,
        // takes the Drawable branch; every other class throws.
        if (Bitmap.class.equals(cls)) {
            return (ImageTarget<ImageView, Z>) new BitmapTarget(imageView);
        }
        if (Drawable.class.isAssignableFrom(cls)) {
            return (ImageTarget<ImageView, Z>) new DrawableTarget(imageView);
        }
        throw new IllegalArgumentException("Unhandled class: " + cls + ", try .as*(Class).transcode(ResourceTranscoder)");
    }
}
