package com.branerix.dashboards;

/** Build settings of the release build (what the Android build would generate). */
public final class BuildConfig {
    /** Lets the QR scanner take the code's text typed in (a debug aid); off in the release build. */
    public static final boolean ALLOW_TEXT_QR_INPUT = false;
}
