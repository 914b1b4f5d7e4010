package infor;

/**
 * The barcode formats the scanner can be asked to find, with their display names.
 */
public enum BarcodeFormatOption {
    QR_CODE(false, StringIds.cui_get_started_server_settings_qr_code);

    /** True for linear (one-dimensional) formats. */
    public final boolean oneDimensional;
    public final Integer nameRes;

    BarcodeFormatOption(boolean oneDimensional, Integer nameRes) {
        this.oneDimensional = oneDimensional;
        this.nameRes = nameRes;
    }
}
