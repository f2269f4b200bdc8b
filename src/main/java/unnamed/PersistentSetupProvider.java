/*
 * Supplies a fresh EventLogger on every get call, built from five injected providers. The context
 * feeds the logger backend, and the identifier, version info, event sink and string go to a
 * LogListener registered on the logger. The first three providers are cast to concrete module
 * types and called directly, while the other two go through get. Supplying any other type for the
 * first three therefore fails with ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class PersistentSetupProvider implements ValueSupplier {
    public final ValueProvider contextProvider;
    public final ValueProvider settingsProvider;
    public final ValueProvider configProvider;
    public final ValueProvider dataProvider;
    public final ValueProvider stringProvider;

    public PersistentSetupProvider(ValueProvider contextProvider, ValueProvider settingsProvider, ValueProvider configProvider, ValueProvider dataProvider, ValueProvider stringProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.dataProvider = dataProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public final Object get() {
        ContextModule contextProvider = (ContextModule) this.contextProvider;
        Context context = contextProvider.provideContext();

        IdentifierModule settingsProvider = (IdentifierModule) this.settingsProvider;
        String settings = settingsProvider.provideIdentifier();

        VersionInfoModule configProvider = (VersionInfoModule) this.configProvider;
        VersionInfo config = configProvider.provideVersionInfo();

        EventSink data = (EventSink) dataProvider.get();

        String string = (String) stringProvider.get();

        EventLogger builder = new EventLogger(new LoggerBackend(context));

        ClientInfoBuilder adSettings = ClientInfo.newBuilder();
        adSettings.setMajorVersion(config.majorVersion);
        adSettings.setMinorVersion(config.minorVersion);
        // Mode is 0 for a lite build and 2 otherwise; the major and minor versions are copied as
        // is.
        adSettings.setMode(config.isLite ? 0 : 2);
        ClientInfo ad = (ClientInfo) adSettings.build();
        // The listener is attached before the logger is returned, so callers never receive it
        // without one.
        builder.addListener(new LogListener(data, settings, ad, string));

        return builder;
    }
}
