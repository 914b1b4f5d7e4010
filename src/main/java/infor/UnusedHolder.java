/*
 * Declares an empty final class with no declared fields or methods.
 */
package infor;

public final class UnusedHolder {
}
