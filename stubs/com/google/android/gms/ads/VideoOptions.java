/*
 * Stand-in for part of the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served
 * to this build. Only the members the app calls exist, under the SDK's own names. It loads nothing:
 * every ad load reports onAdFailedToLoad with a "no fill" LoadAdError on the main thread, as the
 * SDK does offline, and initialization completes at once.
 */
package com.google.android.gms.ads;

public final class VideoOptions {
    private final boolean startMuted;

    private VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
    }

    public static final class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
