/*
 * Final class with no members; only its type can be used.
 */
package infor;

public final class EmptyHolder18 {
}
