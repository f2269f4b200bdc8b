package unnamed;

/**
 * Signal source of type 51 that runs {@link SdkSignalTask} on an executor.
 */
public final class SdkProvider implements SignalSource {
  public final TaskExecutor executor;

  public SdkProvider(TaskExecutor executor) {
    this.executor = executor;
  }

  @Override
  public final int getType() {
    return 51;
  }

  /**
   * Each call submits the shared task again; no result is cached.
   */
  @Override
  public final FutureResult getSignal() {
    return executor.submit(SdkSignalTask.INSTANCE);
  }
}
