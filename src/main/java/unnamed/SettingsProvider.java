/*
 * Each get call fetches a GuardedCache from the cache provider and wraps it in a new
 * ManagedAdapter.
 */
package unnamed;

/**
 * Creates {@link ManagedAdapter} instances from a provided {@link GuardedCache}.
 */
public final class SettingsProvider implements InstanceFactory {
  public final SettingsModule module;

  public final InstanceProvider cacheProvider;

  public SettingsProvider(SettingsModule module, InstanceProvider cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public final Object get() {
    // The cast throws ClassCastException if the provider yields anything other than a
    // GuardedCache.
    GuardedCache cache = (GuardedCache) cacheProvider.get();
    return new ManagedAdapter(cache);
  }
}
