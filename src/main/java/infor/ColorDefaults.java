package infor;

/**
 * The preset colours the colour picker offers (theme, widget, note and form colours).
 */
public final class ColorDefaults {
    private static final int[] DEFAULT = {
            0xFFFFFFFF, 0xFFF0F0F0, 0xFF999999, 0xFF333333, 0xFF1A1A1A,
            0xFF2578A9, 0xFF4EA5D8, 0xFF80CE4D, 0xFFEFA836, 0xFFE84F4F, 0xFF8D6BC1};

    private ColorDefaults() {
    }

    public static int[] getDefault() {
        return DEFAULT.clone();
    }
}
