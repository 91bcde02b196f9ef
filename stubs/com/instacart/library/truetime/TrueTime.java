package com.instacart.library.truetime;

import java.io.IOException;
import java.util.Date;

/**
 * Stand-in for the TrueTime NTP clock library (no registry serves it): it asks no time server and
 * answers with this machine's clock.
 */
public class TrueTime {
    private static final TrueTime INSTANCE = new TrueTime();

    public static TrueTime build() {
        return INSTANCE;
    }

    public static Date now() {
        return new Date();
    }

    public TrueTime withLoggingEnabled(boolean enabled) {
        return this;
    }

    public TrueTime withNtpHost(String host) {
        return this;
    }

    public void initialize() throws IOException {
        // this machine's clock needs no sync
    }
}
