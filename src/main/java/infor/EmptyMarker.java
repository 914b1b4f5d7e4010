/*
 * Defines an empty class with no state and only a no-argument constructor.
 */
package infor;

public final class EmptyMarker {
    public EmptyMarker() {
    }
}
