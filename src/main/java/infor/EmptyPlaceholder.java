/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package infor;

public class EmptyPlaceholder {}
