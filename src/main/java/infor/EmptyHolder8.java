/*
 * Declares a final class with no fields, methods or behaviour of its own.
 */
package infor;

public final class EmptyHolder8 {
}
