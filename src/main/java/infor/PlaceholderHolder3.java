/*
 * An empty final class with no fields, no methods and only the implicit constructor.
 */
package infor;

public final class PlaceholderHolder3 {
}
