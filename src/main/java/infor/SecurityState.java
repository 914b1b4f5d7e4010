/*
 * Serializable holder of PIN protection state: visibility, biometric use, failed attempts, and
 * optional attempt and PIN-length limits.
 */
package infor;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class SecurityState implements Serializable {

    public boolean visible = true;
    public boolean biometricEnabled;
    public int unsuccessfulAttempts;
    public Integer maxAttempts;
    public Integer minPinLength = null;

    /**
     * The marker argument is ignored, so fields keep their initial values.
     */
    public SecurityState(DefaultConstructorMarker builder) {}
}
