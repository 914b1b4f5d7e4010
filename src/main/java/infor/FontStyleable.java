/*
 * Gathers the font-family styleables of R into one class of constants, so parsing code reads them
 * without touching R directly. Each int[] lists the attribute ids of an element, and each int is
 * an index into one of those arrays, which is how styled-attribute results are read.
 */
package infor;

/**
 * The font-family styleables the font XML parser reads (they stand for R.styleable).
 */
public final class FontStyleable {
    /**
     * Private and empty: the class only carries constants and is never instantiated.
     */
    private FontStyleable() {
    }

    /**
     * Attribute ids of a family element; the FontFamily_ indexes below point into this array, not
     * into FontFamilyFont.
     */
    public static final int[] FontFamily = R.styleable.FontFamily;
    public static final int[] FontFamilyFont = R.styleable.FontFamilyFont;
    /**
     * Index of the framework android:font attribute; FontFamilyFont_font further down is the same
     * attribute in the app's own namespace, at its own index.
     */
    public static final int FontFamilyFont_android_font = R.styleable.FontFamilyFont_android_font;
    public static final int FontFamilyFont_android_fontStyle = R.styleable.FontFamilyFont_android_fontStyle;
    public static final int FontFamilyFont_android_fontVariationSettings = R.styleable.FontFamilyFont_android_fontVariationSettings;
    public static final int FontFamilyFont_android_fontWeight = R.styleable.FontFamilyFont_android_fontWeight;
    public static final int FontFamilyFont_android_ttcIndex = R.styleable.FontFamilyFont_android_ttcIndex;
    public static final int FontFamilyFont_font = R.styleable.FontFamilyFont_font;
    public static final int FontFamilyFont_fontStyle = R.styleable.FontFamilyFont_fontStyle;
    public static final int FontFamilyFont_fontVariationSettings = R.styleable.FontFamilyFont_fontVariationSettings;
    public static final int FontFamilyFont_fontWeight = R.styleable.FontFamilyFont_fontWeight;
    public static final int FontFamilyFont_ttcIndex = R.styleable.FontFamilyFont_ttcIndex;
    public static final int FontFamily_fontProviderAuthority = R.styleable.FontFamily_fontProviderAuthority;
    public static final int FontFamily_fontProviderCerts = R.styleable.FontFamily_fontProviderCerts;
    public static final int FontFamily_fontProviderFetchStrategy = R.styleable.FontFamily_fontProviderFetchStrategy;
    public static final int FontFamily_fontProviderFetchTimeout = R.styleable.FontFamily_fontProviderFetchTimeout;
    public static final int FontFamily_fontProviderPackage = R.styleable.FontFamily_fontProviderPackage;
    public static final int FontFamily_fontProviderQuery = R.styleable.FontFamily_fontProviderQuery;
    public static final int FontFamily_fontProviderSystemFontFamily = R.styleable.FontFamily_fontProviderSystemFontFamily;
}
