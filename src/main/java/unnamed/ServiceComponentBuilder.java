/*
 * Collects modules through chained setters, in any order, then builds a ServiceGraphImpl from them
 * plus fresh instances of the remaining modules. Storage, settings, input and adapter pass through
 * BuilderChecks.requireSet before construction. The network and scheduler modules are not checked
 * and reach the graph as null when they were never set.
 */
package unnamed;

public final class ServiceComponentBuilder implements ComponentBuilder {
    public StorageModule storage;
    public SettingsModule settings;
    public InputModule input;
    public AdapterModule adapter;
    public NetworkModule networkModule;
    public SchedulerModule scheduler;

    public final AppComponent app;

    @Override
    public final ComponentBuilder setStorage(StorageModule storage) {
        this.storage = storage;
        return this;
    }

    @Override
    public final ModuleBuilder setNetworkModule(NetworkModule networkModule) {
        this.networkModule = networkModule;
        return this;
    }

    @Override
    public final ModuleBuilder setScheduler(SchedulerModule scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    @Override
    public final ComponentBuilder setSettings(SettingsModule settings) {
        this.settings = settings;
        return this;
    }

    @Override
    public final ComponentBuilder setInput(InputModule input) {
        this.input = input;
        return this;
    }

    @Override
    public final ComponentBuilder setAdapter(AdapterModule adapter) {
        this.adapter = adapter;
        return this;
    }

    @Override
    public final ServiceGraph build() {
        BuilderChecks.requireSet(this.storage, StorageModule.class);
        BuilderChecks.requireSet(this.settings, SettingsModule.class);
        BuilderChecks.requireSet(this.input, InputModule.class);
        BuilderChecks.requireSet(this.adapter, AdapterModule.class);

        // The core, signal, event and render modules are created anew on each build, and two
        // constructor slots are always passed null.
        return new ServiceGraphImpl(app, adapter, input, new CoreModule(), new SignalModule(), new EventModule(),
                new RenderModule(), storage, settings, DefaultModule.create(),
                null, scheduler, networkModule, null);
    }

    public ServiceComponentBuilder(AppComponent app, BuilderToken token) {
        this.app = app;
    }
}
