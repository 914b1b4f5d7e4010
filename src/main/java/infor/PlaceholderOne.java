/*
 * Empty final class with no members, fields or methods defined.
 */
package infor;

public final class PlaceholderOne {
}
