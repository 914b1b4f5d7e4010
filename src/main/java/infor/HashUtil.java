/*
 * Mixes a string's hash into a running value as (s.hashCode()+hash)*multiplier; e.g. ("a", 1, 31)
 * gives (97+1)*31 = 3038, and int overflow wraps.
 */
package infor;

public final class HashUtil {
    public static int combineHash(String s, int hash, int multiplier) {
        return (s.hashCode() + hash) * multiplier;
    }

}
