/*
 * Subclass of BaseContentView that adds no members of its own.
 */
package infor;

public class ContentViewBase extends BaseContentView {
}
