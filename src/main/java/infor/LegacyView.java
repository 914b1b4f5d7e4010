/*
 * Concrete subclass of LegacyViewBase that adds nothing and gives that base an instantiable type.
 */
package infor;

public class LegacyView extends LegacyViewBase {
}
