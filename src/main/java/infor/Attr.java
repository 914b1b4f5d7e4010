/*
 * Holds integer identifier constants that other code reads by name; the values carry no logic
 * here.
 */
package infor;

public final class Attr {
    public static final int alpha = 2130968627;
    public static final int drawerLayoutStyle;
    public static final int elevation = 2130968945;
    public static final int font = 2130969022;
    public static final int fontProviderAuthority = 2130969024;
    public static final int fontProviderCerts = 2130969025;
    public static final int fontProviderFetchStrategy = 2130969026;
    public static final int fontProviderFetchTimeout = 2130969027;
    public static final int fontProviderPackage = 2130969028;
    public static final int fontProviderQuery = 2130969029;
    public static final int fontStyle = 2130969031;
    public static final int fontVariationSettings = 2130969032;
    public static final int fontWeight = 2130969033;
    public static final int ttcIndex = 2130969706;

    static {
        // drawerLayoutStyle is set in the static initializer rather than inline, so it is not a
        // compile-time constant and other classes read it at run time instead of copying the value
        // in when compiled.
        drawerLayoutStyle = 2130968936;
    }
}
