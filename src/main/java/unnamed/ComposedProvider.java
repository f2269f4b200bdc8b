/*
 * Each get call builds a fresh ConfiguredSession from the SettingsSource supplied by the first
 * provider and the shared default executor.
 */
package unnamed;

/**
 * Creates {@link ConfiguredSession} instances from a provided {@link SettingsSource}.
 */
public final class ComposedProvider implements InstanceFactory {
  public final InstanceProvider settingsSourceProvider;

  public final InstanceProvider secondProvider;

  public ComposedProvider(InstanceProvider settingsSourceProvider,
      InstanceProvider secondProvider) {
    this.settingsSourceProvider = settingsSourceProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public final Object get() {
    SettingsSource source = (SettingsSource) this.settingsSourceProvider.get();
    TaskExecutor executor = SharedExecutors.DEFAULT;
    // Fails immediately if the shared default executor has not been set, rather than building a
    // session without one.
    Checks.checkNotNull(executor);
    return new ConfiguredSession(source, executor);
  }
}
