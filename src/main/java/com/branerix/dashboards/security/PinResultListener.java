/*
 * Callback through which a PIN screen reports its outcome, receiving the fragment and one of five
 * PinResult values.
 */
package com.branerix.dashboards.security;

import infor.PinScreenFragment;

public interface PinResultListener {
    enum PinResult {
        SUCCESS(10),
        WRONG(11),
        CANCELLED(12),
        NEW_PIN_SET(13),
        PIN_REMOVED(14);

        PinResult(int code) {}
    }

    void onPinResult(PinScreenFragment pinScreenFragment, PinResult pinResult);
}
