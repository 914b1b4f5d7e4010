package infor;

/**
 * An entry of an annotation's context menu (a list in a PopupWindow): its action id (also its
 * position in the list), its icon and its title.
 */
public abstract class ContextMenuItem {
    public final int actionId;
    public final int iconRes;

    public ContextMenuItem(int actionId, int iconRes) {
        this.actionId = actionId;
        this.iconRes = iconRes;
    }

    public abstract String getTitle();
}
