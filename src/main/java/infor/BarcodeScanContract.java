/*
 * Turns an activity result into a pair of the decoded barcode, read from the "Results" parcelable
 * extra, and the intent that carried it; the result code i is never consulted.
 */
package infor;

import android.content.Intent;

public final class BarcodeScanContract extends ScanContractBase {
    public BarcodeScanContract(Class cls) {
        super(cls);
    }

    @Override
    public kotlin.Pair<BarcodeDecodingResult, Intent> parseResult(int i, Intent intent) {
        BarcodeDecodingResult barcodeDecodingResult;
        if (intent == null) {
            barcodeDecodingResult = null;
        } else {
            barcodeDecodingResult = (BarcodeDecodingResult) intent.getParcelableExtra("Results");
        }
        // Null when no intent came back or it held no results.
        if (barcodeDecodingResult == null || intent == null) {
            return null;
        }
        return new kotlin.Pair<>(barcodeDecodingResult, intent);
    }
}
