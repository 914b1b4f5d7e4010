package infor;

/** Colors of a barcode image; a null color takes the default (black modules on white). */
public final class BarcodeColors {
    public final Integer foreground;
    public final Integer background;

    public BarcodeColors(Integer foreground, Integer background) {
        this.foreground = foreground;
        this.background = background;
    }
}
