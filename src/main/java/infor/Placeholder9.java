/*
 * Declares an empty final class with no fields or methods.
 */
package infor;

public final class Placeholder9
{
}
