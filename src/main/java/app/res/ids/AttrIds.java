/*
 * Holds int constants, each named after an attribute, so that other code can refer to every value
 * by name instead of repeating the raw number.
 */
package app.res.ids;

public final class AttrIds {
    /**
     * These are static final compile-time constants, so the Java compiler inlines them into any
     * code that uses them. Any code that reads one must be recompiled after its value changes, or
     * it keeps the old number.
     */
    public static final int alpha = 2130968627;
    public static final int coordinatorLayoutStyle = 2130968895;
    public static final int font = 2130969075;
    public static final int fontProviderAuthority = 2130969077;
    public static final int fontProviderCerts = 2130969078;
    public static final int fontProviderFetchStrategy = 2130969079;
    public static final int fontProviderFetchTimeout = 2130969080;
    public static final int fontProviderPackage = 2130969081;
    public static final int fontProviderQuery = 2130969082;
    public static final int fontStyle = 2130969084;
    public static final int fontVariationSettings = 2130969085;
    public static final int fontWeight = 2130969086;
    public static final int keylines = 2130969182;
    public static final int layout_anchor = 2130969198;
    public static final int layout_anchorGravity = 2130969199;
    public static final int layout_behavior = 2130969200;
    public static final int layout_dodgeInsetEdges = 2130969249;
    public static final int layout_insetEdge = 2130969259;
    public static final int layout_keyline = 2130969260;
    public static final int statusBarBackground = 2130969676;
    public static final int ttcIndex = 2130969869;
}
