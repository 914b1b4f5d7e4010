/*
 * Empty final class with no declared fields or methods; only its type and default constructor can
 * be used.
 */
package infor;

public final class EmptyMarker4 {
}
