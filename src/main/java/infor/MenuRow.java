package infor;

import android.content.res.Resources;

import com.branerix.Dashboards.R;

/**
 * A root row of the side menu (a content connection): a menu node that has its own tree and
 * colour.
 */
public interface MenuRow extends MenuNode {

    boolean canHaveChildren();

    boolean isExpanded();

    int getColor(boolean isInCollection, boolean invertedMode);

    int getTintColor(boolean isInCollection);

    /**
     * Colour used where there is no menu row: dark when exactly one of the two flags is set.
     */
    static int resolveColor(Resources resources, Resources.Theme theme, boolean isInCollection, boolean invertedMode) {
        boolean darkColor = isInCollection != invertedMode;
        return resources.getColor(darkColor ? R.color.inforCoCoOthersDark : R.color.inforCoCoOthersLight, theme);
    }
}
