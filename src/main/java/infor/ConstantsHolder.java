/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package infor;

public final class ConstantsHolder {
}
