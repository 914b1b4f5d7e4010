/*
 * Final class with no members, so its instances carry no state.
 */
package infor;

public final class EmptyHolder2 {
}
