/*
 * Stand-in for part of the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served
 * to this build. Only the members the app calls exist, under the SDK's own names. It loads nothing:
 * every ad load reports onAdFailedToLoad with a "no fill" LoadAdError on the main thread, as the
 * SDK does offline, and initialization completes at once.
 */
package com.google.android.gms.ads;

public class AdError {
    public static final String UNDEFINED_DOMAIN = "undefined";
    private final int code;
    private final String message;
    private final String domain;
    private final AdError cause;

    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + " Message: " + message + " Domain: " + domain + " }";
    }
}
