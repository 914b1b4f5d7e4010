package infor;

import android.view.SubMenu;

/**
 * Combines ExtendedMenu and SubMenu in one type.
 */
public interface DashboardMenu extends ExtendedMenu, SubMenu {
}
