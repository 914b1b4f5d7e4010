/*
 * Final class with no fields or methods; it holds no state or behavior.
 */
package infor;

public final class EmptyHelper {
}
