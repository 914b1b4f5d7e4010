/*
 * Immutable holder for a single string kept in name.
 */
package infor;

public final class NamedValue {
    public final String name;

    public NamedValue(String str) {
        this.name = str;
    }
}
