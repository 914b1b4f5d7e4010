/*
 * Declares no fields or methods, so an instance carries no state.
 */
package infor;

public final class Placeholder13 {
}
