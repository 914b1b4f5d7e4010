/*
 * Declares a final class that has no fields or methods.
 */
package infor;

public final class EmptyHolder17 {
}
