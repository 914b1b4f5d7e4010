/*
 * Empty final class; it declares no fields, methods or constructors beyond the default one.
 */
package infor;

public final class PlaceholderStub {
}
