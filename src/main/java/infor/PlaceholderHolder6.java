/*
 * Empty final class with no fields or methods, holding no state or behavior.
 */
package infor;

public final class PlaceholderHolder6 {
}
