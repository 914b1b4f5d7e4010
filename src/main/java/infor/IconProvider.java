package infor;

/**
 * Kind of list a menu node's icon is drawn for: a plain list row shows the node's list icon, a
 * large list row shows the large (grid) icon with the list icon as its secondary icon.
 */
public enum IconProvider {
    LIST,
    LARGE_LIST
}
