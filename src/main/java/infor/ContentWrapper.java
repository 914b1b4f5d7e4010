/*
 * A ConstraintBase that adds nothing and only passes its LayoutConstraintWidget to the superclass.
 */
package infor;

public class ContentWrapper extends ConstraintBase {
    public ContentWrapper(LayoutConstraintWidget layoutConstraintWidget) {
        super(layoutConstraintWidget);
    }
}
