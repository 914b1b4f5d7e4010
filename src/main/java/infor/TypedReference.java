/*
 * Final generic class with no members, usable only for its type parameters.
 */
package infor;

public final class TypedReference<ContainingType extends SettingsSource, Type> {
}
