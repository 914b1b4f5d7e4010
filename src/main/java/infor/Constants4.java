/*
 * Empty final class with no fields or methods.
 */
package infor;

public final class Constants4 {}
