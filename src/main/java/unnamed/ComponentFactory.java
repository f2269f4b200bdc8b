/*
 * Builds a Component from fifteen injected ValueProvider fields. Each call to get reads the
 * providers again, in a fixed order, and passes the results to the Component constructor in that
 * same order. Some providers are read through get() and cast to the type required. Four are first
 * cast to a more specific source type and asked through that type's own method. The schedule
 * runner does not come from any field: it is read from the static RunnerHolder.runner.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Acts as a Provider, so callers reach the Component only through get().
 */
public final class ComponentFactory implements Provider {
    public final ValueProvider contextProvider;
    public final ValueProvider appProvider;
    public final ValueProvider executorProvider;
    public final ValueProvider scheduledExecutorProvider;
    public final ValueProvider authIdSource;
    public final ValueProvider subscriptionSource;
    public final ValueProvider paymentsServiceProvider;
    public final ValueProvider restoreControllerProvider;
    public final ValueProvider viewProvider;
    public final ValueProvider webViewProvider;
    public final ValueProvider urlGeneratorFactoryProvider;
    public final ValueProvider serializerProvider;
    public final ValueProvider clockProvider;
    public final ValueProvider lifecycleProvider;
    public final ValueProvider timeSourceProvider;

    /**
     * Stores each provider as given, with no null checks, so a null or wrongly typed provider only
     * fails later, inside get().
     */
    public ComponentFactory(
             ValueProvider contextProvider,
             ValueProvider appProvider,
             ValueProvider executorProvider,
             ValueProvider scheduledExecutorProvider,
             ValueProvider authIdSource,
             ValueProvider subscriptionSource,
             ValueProvider paymentsServiceProvider,
             ValueProvider restoreControllerProvider,
             ValueProvider viewProvider,
             ValueProvider webViewProvider,
             ValueProvider urlGeneratorFactoryProvider,
             ValueProvider serializerProvider,
             ValueProvider clockProvider,
             ValueProvider lifecycleProvider,
             ValueProvider timeSourceProvider
    ) {
        this.contextProvider = contextProvider;
        this.appProvider = appProvider;
        this.executorProvider = executorProvider;
        this.scheduledExecutorProvider = scheduledExecutorProvider;
        this.authIdSource = authIdSource;
        this.subscriptionSource = subscriptionSource;
        this.paymentsServiceProvider = paymentsServiceProvider;
        this.restoreControllerProvider = restoreControllerProvider;
        this.viewProvider = viewProvider;
        this.webViewProvider = webViewProvider;
        this.urlGeneratorFactoryProvider = urlGeneratorFactoryProvider;
        this.serializerProvider = serializerProvider;
        this.clockProvider = clockProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.timeSourceProvider = timeSourceProvider;
    }

    @Override
    public final Object get() {
        // The casts here and at 103, 104 and 118 throw ClassCastException if the injected provider
        // is not of that source type.
        Context context = ((ContextSource) contextProvider).getContext();
        // Static, process-wide state: it must be assigned before get is called, or the check on
        // the next line fails.
        ScheduleRunner scheduleRunner = RunnerHolder.runner;
        Checks.checkNotNull(scheduleRunner);
        // Every plain provider result is cast to the exact type the Component constructor takes,
        // so a provider returning another type fails here.
        Executor executor = (Executor) executorProvider.get();
        ScheduledExecutorService executorService =
                (ScheduledExecutorService) scheduledExecutorProvider.get();
        AuthIdProvider authIdProvider = ((AuthIdProviderSource) authIdSource).provide();
        SubscriptionProvider subscriptionProvider =
                ((SubscriptionProviderSource) subscriptionSource).provide();
        PaymentsService paymentsService = (PaymentsService) paymentsServiceProvider.get();
        PurchaseRestoreController purchaseRestoreController = (PurchaseRestoreController) restoreControllerProvider.get();
        View view =
                (View) viewProvider.get();
        AdWebView webView =
                (AdWebView) webViewProvider.get();
        UrlGeneratorFactory urlGeneratorFactory =
                (UrlGeneratorFactory) urlGeneratorFactoryProvider.get();
        DataSerializer serializer = (DataSerializer) serializerProvider.get();
        // Made new on each call instead of coming from a provider.
        TimestampConverter timestampConverter = new TimestampConverter();
        ServiceLifecycle serviceLifecycle =
                (ServiceLifecycle) lifecycleProvider.get();
        TimeSource timeSource = ((TimeSourceProvider) timeSourceProvider).provide();

        // The argument order must match the Component constructor's parameter order exactly. A new
        // Component is created on every call to get.
        return new Component(
                context,
                scheduleRunner,
                executor,
                executorService,
                authIdProvider,
                subscriptionProvider,
                paymentsService,
                purchaseRestoreController,
                view,
                webView,
                urlGeneratorFactory,
                serializer,
                timestampConverter,
                serviceLifecycle,
                timeSource);
    }
}
