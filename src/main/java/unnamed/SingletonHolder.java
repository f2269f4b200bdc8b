/*
 * A marker implementation with no state, shared through the single INSTANCE.
 */
package unnamed;

public final class SingletonHolder implements Marker {
  public static final SingletonHolder INSTANCE = new SingletonHolder();
}
