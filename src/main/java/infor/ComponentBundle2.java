/*
 * Holds three configuration objects taken from an ArgHolder, casting its first, second and third
 * slots to fixed types when constructed.
 */
package infor;

public final class ComponentBundle2 {

    public final WidgetConfigData primary;

    public final SecondaryConfig secondary;

    public final TertiaryConfig tertiary;

    public ComponentBundle2(final ArgHolder holder) {

        this.primary = (WidgetConfigData) holder.first;
        this.secondary = (SecondaryConfig) holder.second;
        this.tertiary = (TertiaryConfig) holder.third;

    }
}
