/*
 * Integer constants named after dialog themes, for code that refers to them by these names.
 */
package style2;

public final class DialogThemeIds {

    public static final int DialogWindowTheme = 2131951896;

    public static final int FloatingDialogTheme = 2131951898;

    public static final int FloatingDialogWindowTheme = 2131951899;
}
