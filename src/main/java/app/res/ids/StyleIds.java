/*
 * Holds int constants, each named after a style, so that other code can refer to every value by
 * name.
 */
package app.res.ids;

public final class StyleIds {
    /**
     * Like the other constants, these are inlined at compile time, so code that uses them must be
     * recompiled when a value changes.
     */
    public static final int TextAppearance_Compat_Notification = 2131952112;
    public static final int TextAppearance_Compat_Notification_Info = 2131952113;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952115;
    public static final int TextAppearance_Compat_Notification_Time = 2131952118;
    public static final int TextAppearance_Compat_Notification_Title = 2131952120;
    public static final int Widget_Compat_NotificationActionContainer = 2131952467;
    public static final int Widget_Compat_NotificationActionText = 2131952468;
    public static final int Widget_Support_CoordinatorLayout = 2131952741;
}
