/*
 * Resolves a string by id; the caller also passes a default string.
 */
package infor;

public interface StringResolver {
    String resolve(String id, String stringDefault);
}
