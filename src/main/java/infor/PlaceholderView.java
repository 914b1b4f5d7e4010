/*
 * A ContentViewBase subclass that adds no members and inherits all of its behavior.
 */
package infor;

public class PlaceholderView extends ContentViewBase {
}
