/*
 * Keeps one SecureRandom in a static field for the whole process to share.
 */
package infor;

import java.security.SecureRandom;

public final class SecureRandomHolder {
    public static final SecureRandom secureRandom = new SecureRandom();
}
