/*
 * Dependency-graph component that holds the app component, a Context and an SdkDependency, and
 * exposes providers built from them. LazySdk comes from a CachingProvider-wrapped factory that is
 * fed by a provider of this component and a client provider. createComponent makes a subcomponent
 * tied to both this component and the app component.
 */
package unnamed;

import android.content.Context;

public final class ServiceComponent implements SdkComponent {
    public final ValueProvider componentProvider;
    public final AppComponent appComponent;

    public final ServiceComponent self;
    public final ValueProvider moduleProvider;

    public final Context context;
    public final SdkDependency dependency;
    public final ValueProvider clientProvider;
    public final ValueProvider lazySdkProvider;

    public ServiceComponent(AppComponent appComponent, Context context, SdkDependency dependency, ComponentToken token) {
        this.self = this;
        this.appComponent = appComponent;
        this.context = context;
        this.dependency = dependency;
        this.componentProvider = InstanceHolder.of(this);
        this.moduleProvider = InstanceHolder.of(dependency);
        this.clientProvider = new ClientFactory(this.moduleProvider);
        // Providers are built in dependency order: moduleProvider feeds clientProvider, and both
        // componentProvider and clientProvider must exist before the LazySdk factory.
        this.lazySdkProvider = CachingProvider.wrap(new LazySdkFactory(this.componentProvider, this.clientProvider));
    }

    public static Context getContext(ServiceComponent component) {
        return component.context;
    }

    public static SdkClient createClient(ServiceComponent component) {
        // Builds a client directly from the dependency without going through clientProvider.
        return ClientFactory.create(component.dependency);
    }

    @Override
    public final SubComponent createComponent() {
        return new SubComponentImpl(this.appComponent, this.self, null);

    }

    @Override
    public final LazySdk getLazySdk() {
        return (LazySdk) this.lazySdkProvider.get();
    }


}
