/*
 * Checks a PKCE code verifier's length and characters, failing with the message for the first rule
 * it breaks.
 */
package infor;

import java.util.regex.Pattern;

public final class PkceVerifier {
    public static void validateCodeVerifier(String codeVerifier) {
        // The length checks come first for specific messages; the pattern also enforces 43 to 128,
        // so a 42-character verifier fails here already.
        CoroutineUtilsKt.require(43 <= codeVerifier.length(), "codeVerifier length is shorter than allowed by the PKCE specification");
        CoroutineUtilsKt.require(codeVerifier.length() <= 128, "codeVerifier length is longer than allowed by the PKCE specification");
        CoroutineUtilsKt.require(VERIFIER_PATTERN.matcher(codeVerifier).matches(), "codeVerifier string contains illegal characters");
    }

    public static final Pattern VERIFIER_PATTERN = Pattern.compile("^[0-9a-zA-Z\\-\\.\\_\\~]{43,128}$");
}
