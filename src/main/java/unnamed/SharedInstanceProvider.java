/*
 * A supplier whose get returns FlagRegistry's current value; shared instances come from
 * SharedInstanceHolder.
 */
package unnamed;

public final class SharedInstanceProvider
    implements ValueSupplier {

  public static SharedInstanceProvider getInstance() {
    return SharedInstanceHolder.getInstance();
  }

  @Override
  public final Object get() {
    return FlagRegistry.getInstance().getValue();
  }
}
