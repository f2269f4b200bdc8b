/*
 * Declares the config flags, each with a key and a default, that govern consent handling: three
 * boolean switches that default to on, a backend URL, and a timeout whose default is 10000
 * milliseconds.
 */
package unnamed;

public final class GmsConsentFlags {
    public static final ConfigFlag dsidEnabled;
    public static final ConfigFlag latEnabled;
    public static final ConfigFlag backendUrl;
    public static final ConfigFlag timeoutMillis;
    public static final ConfigFlag enabled;

    static {
        dsidEnabled = TypedConfigFlag.booleanFlag("gads:consent:gmscore:dsid:enabled", true);
        latEnabled = TypedConfigFlag.booleanFlag("gads:consent:gmscore:lat:enabled", true);
        backendUrl = new TypedConfigFlag("gads:consent:gmscore:backend_url", "https://adservice.google.com/getconfig/pubvendors", 4);
        timeoutMillis = new TypedConfigFlag("gads:consent:gmscore:time_out", 10000L, 2);
        enabled = TypedConfigFlag.booleanFlag("gads:consent:gmscore:enabled", true);
    }
}
