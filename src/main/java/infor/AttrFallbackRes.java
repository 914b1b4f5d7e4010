package infor;

/**
 * Stands for R: the AppCompat light-theme attribute read when the custom one is absent.
 */
public final class AttrFallbackRes {
    public static final int isLightTheme = AttrIds.isLightTheme;
}
