package unnamed;

import android.content.Context;

/**
 * An {@link AppSetIdSource} that falls back to a second source when the first one fails.
 */
public final class CompositeAppSetIdClient implements AppSetIdSource {

  public final AppSetIdSource appSetIdClient;

  public final AppSetIdSource fallbackAppSetIdClient;

  public CompositeAppSetIdClient(Context context) {
    ServiceAvailability availability = ServiceAvailability.getInstance();
    // Both clients are built up front in the constructor.
    appSetIdClient = new PlayAppSetIdClient(context, availability);
    fallbackAppSetIdClient = FallbackAppSetIdClient.create(context);
  }

  @Override
  public AsyncResult<AppSetIdResult> getAppSetId() {
    // Try to get the app set ID from the primary client. On some service errors it falls back to
    // the alternative client; other errors and a cancelled operation are passed on unchanged.
    return appSetIdClient
        .getAppSetId()
        .chain(
            task -> {
              // AppSetId is retrieved successfully or the operation is canceled.
              if (task.isSuccessful() || task.isCanceled()) {
                return task;
              }
              // Exception happens.
              Exception e = task.getException();
              // Failures that are not a ServiceException never reach the fallback.
              if (!(e instanceof ServiceException)) {
                return task;
              }

              // Exception is ServiceException and appSetId is failed to obtain.
              final int statusCode = ((ServiceException) e).getStatusCode();
              // Only these four status codes fall back. The fallback's result, success or failure,
              // is returned as is.
              switch (statusCode) {
                case 43001:
                case 43002:
                case 43003:
                case 17:
                  return fallbackAppSetIdClient.getAppSetId();
                // These two codes replace the service exception with a plain Exception, so callers
                // lose the status code.
                case 43000:
                  return AsyncResults.forException(
                      new Exception("Failed to get app set ID due to an internal error. Please "
                          + "try again later."));
                case 15:
                  return AsyncResults.forException(new Exception("The operation to get app set ID timed "
                      + "out. Please try again later."));
                // Any other code returns the original failed task.
                default:
                  return task;
              }
            });
  }
}
