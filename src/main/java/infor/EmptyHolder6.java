/*
 * Final class with no fields or methods beyond the implicit default constructor.
 */
package infor;

public final class EmptyHolder6 {
}
