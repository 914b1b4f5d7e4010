package infor;

import android.view.SubMenu;

/**
 * Combines SupportMenu and SubMenu in one type.
 */
public interface DashboardMenu extends androidx.core.internal.view.SupportMenu, SubMenu {
}
