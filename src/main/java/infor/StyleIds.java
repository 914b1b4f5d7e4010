/*
 * Style resource ids as int constants; all but SohoXi are literals, while SohoXi is copied from
 * the app's generated R class when StyleIds is initialized.
 */
package infor;

public final class StyleIds {
    public static final int TextAppearance_Compat_Notification = 2132017584;
    public static final int TextAppearance_Compat_Notification_Info = 2132017585;
    public static final int TextAppearance_Compat_Notification_Line2 = 2132017587;
    public static final int TextAppearance_Compat_Notification_Time = 2132017590;
    public static final int TextAppearance_Compat_Notification_Title = 2132017592;
    public static final int Widget_Compat_NotificationActionContainer = 2132017826;
    public static final int Widget_Compat_NotificationActionText = 2132017827;
    public static final int Widget_Support_CoordinatorLayout;

    static {
        // Assigned in the static block, so it is not a compile-time constant and other classes
        // read it from here at run time.
        Widget_Support_CoordinatorLayout = 2132017958;
    }
    public static final int SohoXi = com.branerix.Dashboards.R.style.SohoXi;
}
