package unnamed;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Each get() builds a new Component from the current provider values, and nothing is cached.
 */
public final class ComponentFactory implements Provider {
    public final ValueProvider contextProvider;
    public final ValueProvider appProvider;
    public final ValueProvider executorProvider;
    public final ValueProvider scheduledExecutorProvider;
    public final ValueProvider viewProvider;
    public final ValueProvider settingsProvider;
    public final ValueProvider documentProvider;
    public final ValueProvider storageProvider;
    public final ValueProvider rootView;
    public final ValueProvider analyticsProvider;
    public final ValueProvider loggerProvider;
    public final ValueProvider fileProvider;
    public final ValueProvider clockProvider;
    public final ValueProvider cacheProvider;
    public final ValueProvider pathProvider;

    /**
     * Bindings are by position. What each provider must yield is fixed by the casts in get(), not
     * by the parameter names.
     */
    public ComponentFactory(
             ValueProvider contextProvider,
             ValueProvider appProvider,
             ValueProvider executorProvider,
             ValueProvider scheduledExecutorProvider,
             ValueProvider viewProvider,
             ValueProvider settingsProvider,
             ValueProvider documentProvider,
             ValueProvider storageProvider,
             ValueProvider rootView,
             ValueProvider analyticsProvider,
             ValueProvider loggerProvider,
             ValueProvider fileProvider,
             ValueProvider clockProvider,
             ValueProvider cacheProvider,
             ValueProvider pathProvider
    ) {
        this.contextProvider = contextProvider;
        this.appProvider = appProvider;
        this.executorProvider = executorProvider;
        this.scheduledExecutorProvider = scheduledExecutorProvider;
        this.viewProvider = viewProvider;
        this.settingsProvider = settingsProvider;
        this.documentProvider = documentProvider;
        this.storageProvider = storageProvider;
        this.rootView = rootView;
        this.analyticsProvider = analyticsProvider;
        this.loggerProvider = loggerProvider;
        this.fileProvider = fileProvider;
        this.clockProvider = clockProvider;
        this.cacheProvider = cacheProvider;
        this.pathProvider = pathProvider;
    }

    @Override
    public final Object get() {
        // Some providers are cast to source interfaces and queried directly rather than through
        // get(). A provider of another type fails here with ClassCastException.
        Context context = ((ContextSource) contextProvider).getContext();
        // The runner comes from static state, not from a provider, so it must be set before get()
        // is called.
        ScheduleRunner scheduleRunner = RunnerHolder.runner;
        Checks.checkNotNull(scheduleRunner);
        Executor executor = (Executor) executorProvider.get();
        ScheduledExecutorService executorService =
                (ScheduledExecutorService) scheduledExecutorProvider.get();
        AuthIdProvider authIdProvider = ((AuthIdProviderSource) viewProvider).provide();
        SubscriptionProvider googleSubscriptionProvider =
                ((SubscriptionProviderSource) settingsProvider).provide();
        PaymentsService paymentsService = (PaymentsService) documentProvider.get();
        PurchaseRestoreController purchaseRestoreController = (PurchaseRestoreController) storageProvider.get();
        View participantWindowManager =
                (View) rootView.get();
        AdWebView shortFormSdkProvider =
                (AdWebView) analyticsProvider.get();
        UrlGeneratorFactory arCoreUrlGeneratorFactory =
                (UrlGeneratorFactory) loggerProvider.get();
        DataSerializer serializer = (DataSerializer) fileProvider.get();
        // Created new on every call rather than injected.
        TimestampConverter timestampConverter = new TimestampConverter();
        ServiceLifecycle serviceLifecycle =
                (ServiceLifecycle) cacheProvider.get();
        TimeSource timeMachine = ((TimeSourceProvider) pathProvider).provide();

        // The argument order must match Component's constructor exactly, because several of these
        // types could be confused if swapped.
        return new Component(
                context,
                scheduleRunner,
                executor,
                executorService,
                authIdProvider,
                googleSubscriptionProvider,
                paymentsService,
                purchaseRestoreController,
                participantWindowManager,
                shortFormSdkProvider,
                arCoreUrlGeneratorFactory,
                serializer,
                timestampConverter,
                serviceLifecycle,
                timeMachine);
    }
}
