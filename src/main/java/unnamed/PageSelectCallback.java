/*
 * Called by ThumbnailAdapter after it marks a tapped slide.
 */
package unnamed;

/** Told which item of the slide strip was picked (0-based). */
public interface PageSelectCallback {
    void onPageSelected(int position);
}
