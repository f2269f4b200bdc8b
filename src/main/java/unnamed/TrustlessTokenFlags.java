/*
 * Declares the config flags for trustless token handling, with their defaults: two switches off,
 * token exposure on, a 2000 millisecond timeout and a cached token lifetime of 10800000
 * milliseconds, which is three hours.
 */
package unnamed;

public final class TrustlessTokenFlags {
    public static final ConfigFlag alwaysCollectTrustlessToken;
    public static final ConfigFlag invalidateTokenAtRefresh;
    public static final ConfigFlag exposeTokenForGma;
    public static final ConfigFlag trustlessTokenTimeoutMillis;
    public static final ConfigFlag cachedTokenTtlMillis;

    static {
        alwaysCollectTrustlessToken = ConfigFlag.ofBoolean("gads:always_collect_trustless_token_at_native_side", false);
        invalidateTokenAtRefresh = ConfigFlag.ofBoolean("gads:invalidate_token_at_refresh_start", false);
        exposeTokenForGma = ConfigFlag.ofBoolean("gms:expose_token_for_gma:enabled", true);
        trustlessTokenTimeoutMillis = ConfigFlag.ofLong("gads:timeout_for_trustless_token:millis", 2000L);
        cachedTokenTtlMillis = ConfigFlag.ofLong("gads:cached_token:ttl_millis", 10800000L);
    }
}
