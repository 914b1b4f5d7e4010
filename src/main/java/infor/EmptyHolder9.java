/*
 * Declares a final class with no fields, methods or constructors.
 */
package infor;

public final class EmptyHolder9 {
}
