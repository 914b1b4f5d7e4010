/*
 * Declares an abstract class with no members of its own.
 */
package infor;

public abstract class BaseValue {
}
