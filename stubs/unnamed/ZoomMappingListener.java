/*
 * Single callback taking a boxed, possibly null, Float zoom.
 */
package unnamed;

/** Stand-in for the office rendering engine (see DocumentReader): told the zoom picked on a ScrollBarView. */
public interface ZoomMappingListener {
    void onMapping(Float zoom);
}
