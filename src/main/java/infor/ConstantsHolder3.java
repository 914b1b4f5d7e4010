/*
 * Declares no members, so its instances carry no state or behaviour.
 */
package infor;

public final class ConstantsHolder3 {
}
