/*
 * Reads the server's password rules from a JSON object once, into final fields.
 */
package infor;

import org.json.JSONObject;

/**
 * The server's rules for new passwords, sent along when a password has to be changed.
 */
public class PasswordPolicy {
    public final int minLength;
    public final int maxLength;
    public final int maxRepeat;
    public final int maxHistory;
    public final boolean caseSensitive;
    public final boolean allowUsername;
    public final boolean requireLowerCase;
    public final boolean requireUpperCase;
    public final boolean requireNumber;
    public final boolean requireSpecial;

    /**
     * optInt and optBoolean never throw: a missing or unconvertible key yields 0 or false, so an
     * empty object gives a policy whose limits are all 0 and which requires nothing.
     */
    public PasswordPolicy(JSONObject json) {
        minLength = json.optInt("minLength");
        maxLength = json.optInt("maxLength");
        maxRepeat = json.optInt("maxRepeat");
        maxHistory = json.optInt("maxHistory");
        caseSensitive = json.optBoolean("caseSensitive");
        allowUsername = json.optBoolean("allowUsername");
        requireLowerCase = json.optBoolean("requireLowerCase");
        requireUpperCase = json.optBoolean("requireUpperCase");
        requireNumber = json.optBoolean("requireNumber");
        requireSpecial = json.optBoolean("requireSpecial");
    }
}
