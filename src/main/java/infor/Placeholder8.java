/*
 * Empty final class without members, state or behaviour.
 */
package infor;

public final class Placeholder8 {
}
