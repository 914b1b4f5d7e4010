package infor;

import com.branerix.Dashboards.R;
import com.google.zxing.BarcodeFormat;

/** A kind of barcode to make: its zxing format and the name used in messages. */
public enum BarcodeRequest {
    QR_CODE(BarcodeFormat.QR_CODE, R.string.cui_qr_code);

    public final BarcodeFormat format;
    public final Integer typeNameResId;

    BarcodeRequest(BarcodeFormat format, Integer typeNameResId) {
        this.format = format;
        this.typeNameResId = typeNameResId;
    }
}
