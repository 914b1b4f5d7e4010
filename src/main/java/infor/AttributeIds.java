/*
 * Public int attribute ID constants with no behavior.
 */
package infor;

public final class AttributeIds {
    public static final int alpha = 2130968627;
    public static final int font = 2130969022;
    public static final int fontProviderAuthority = 2130969024;
    public static final int fontProviderCerts = 2130969025;
    public static final int fontProviderFetchStrategy = 2130969026;
    public static final int fontProviderFetchTimeout = 2130969027;
    public static final int fontProviderPackage = 2130969028;
    public static final int fontProviderQuery = 2130969029;
    public static final int fontProviderSystemFontFamily = 2130969030;
    public static final int fontStyle = 2130969031;
    public static final int fontVariationSettings = 2130969032;
    public static final int fontWeight = 2130969033;
    public static final int queryPatterns = 2130969416;
    public static final int shortcutMatchRequired = 2130969480;
    public static final int ttcIndex = 2130969706;
    /**
     * This field is assigned in the static block rather than inline, so unlike the fields above it
     * is not a compile-time constant. javac does not copy its value into classes that read it, and
     * reading it first initializes this class.
     */
    public static final int nestedScrollViewStyle;

    static {
        nestedScrollViewStyle = 2130969338;
    }
}
