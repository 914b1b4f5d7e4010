/*
 * Holds immutable barcode scanner options: the accepted formats, the bitmap and camera
 * pure-barcode flags, try-harder, the character set, and the multi-scan and secure-window flags.
 * The main constructor takes a defaults bit mask, so a caller can pass placeholder arguments and
 * set bits to use default values instead. The no-argument constructor sets every bit. getScanHint
 * turns the format list into a localized prompt, and equals, hashCode and toString cover all seven
 * fields in the same order.
 */
package infor;

import android.content.Context;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * <p>CUIBarcodeScannerConfiguration class.</p>
 *
 */
public final class BarcodeScannerConfiguration implements Serializable {
    public final List<BarcodeFormatOption> formats;
    public final boolean pureBarcode;
    public final boolean pureBarcodeCamera;
    public final boolean tryHarder;
    public final String characterSet;
    public final boolean scanMultiple;
    public final boolean enableFlagSecure;

    /**
     * <p>Constructor for CUIBarcodeScannerConfiguration.</p>
     *
     * @param possibleFormats a {@link java.util.List} object.
     * @param pureBarcodeBitmap a boolean.
     * @param pureBarcodeCamera a boolean.
     * @param tryHarder a boolean.
     * @param characterSet a {@link java.lang.String} object.
     * @param scanMultipleBarcodes a boolean.
     * @param enableFlagSecure a boolean.
     * @param defaults bit mask; each set bit replaces the matching argument with its default value.
     */
    public BarcodeScannerConfiguration(List possibleFormats, boolean pureBarcodeBitmap, boolean pureBarcodeCamera, boolean tryHarder, String characterSet, boolean scanMultipleBarcodes, boolean enableFlagSecure, int defaults) {
        // Bit 1 substitutes a one-element list holding QR_CODE and replaces even a non-null
        // argument.
        if ((defaults & 1) != 0) {
            possibleFormats = CollectionsKt.listOf(BarcodeFormatOption.QR_CODE);
        }
        // Each remaining bit overrides one flag: 2 forces pureBarcode true, 4 forces
        // pureBarcodeCamera false, 8 forces tryHarder true, 0x20 forces scanMultiple true, and
        // 0x40 forces enableFlagSecure true. Nothing reads bit 0x10, so characterSet is always
        // stored as passed.
        boolean pureBarcodeBitmapValue = (defaults & 2) != 0 ? true : pureBarcodeBitmap;
        boolean pureBarcodeCameraValue = (defaults & 4) != 0 ? false : pureBarcodeCamera;
        boolean tryHarderValue = (defaults & 8) != 0 ? true : tryHarder;
        boolean scanMultipleValue = (defaults & 0x20) != 0 ? true : scanMultipleBarcodes;
        boolean enableFlagSecureValue = (defaults & 0x40) != 0 ? true : enableFlagSecure;
        this.formats = possibleFormats;
        this.pureBarcode = pureBarcodeBitmapValue;
        this.pureBarcodeCamera = pureBarcodeCameraValue;
        this.tryHarder = tryHarderValue;
        this.characterSet = characterSet;
        this.scanMultiple = scanMultipleValue;
        this.enableFlagSecure = enableFlagSecureValue;
        if (possibleFormats != null) {
            Iterator iterator = possibleFormats.iterator();
            while (iterator.hasNext() && ((BarcodeFormatOption) iterator.next()).oneDimensional) {}
        }
    }

    public final String getScanHint(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Uses the generic barcode string unless exactly one format is configured and that format
        // has a non-null nameRes. A null list, an empty list or a two-format list all give the
        // generic text.
        int hintId = R.string.cui_barcode;
        List<BarcodeFormatOption> f = this.formats;
        if (f != null && f.size() == 1) {
            Integer g = (f.get(0)).nameRes;
            if (g != null) {
                hintId = g.intValue();
            } else {
                hintId = R.string.cui_barcode;
            }
        }

        String s = context.getString(hintId);
        Intrinsics.checkNotNullExpressionValue(s, "context.getString(if (po…       default\n        })");
        return s;
    }

    public BarcodeScannerConfiguration() {
        // 127 is 0x7F, so every bit from 1 to 0x40 is set. Formats become [QR_CODE], pureBarcode
        // is true, pureBarcodeCamera is false, tryHarder, scanMultiple and enableFlagSecure are
        // true, and characterSet stays null.
        this((List)null, false, false, false, (String)null, false, false, 127);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BarcodeScannerConfiguration)) {
            return false;
        }
        BarcodeScannerConfiguration other = (BarcodeScannerConfiguration) o;
        // areEqual treats two nulls as equal and otherwise calls equals, so the two format lists
        // are compared element by element.
        if (!Intrinsics.areEqual(formats, other.formats)) {
            return false;
        }
        if (pureBarcode != other.pureBarcode) {
            return false;
        }
        if (pureBarcodeCamera != other.pureBarcodeCamera) {
            return false;
        }
        if (tryHarder != other.tryHarder) {
            return false;
        }
        if (!Intrinsics.areEqual(characterSet, other.characterSet)) {
            return false;
        }
        if (scanMultiple != other.scanMultiple) {
            return false;
        }
        return enableFlagSecure == other.enableFlagSecure;
    }

    @Override
    public int hashCode() {
        List<BarcodeFormatOption> formats = this.formats;
        // Folds the fields in equals order with multiplier 31. Booleans count as 1 or 0 and nulls
        // as 0, so equal objects get equal hashes.
        int result = (formats != null ? formats.hashCode() : 0) * 31;
        result = (result + (pureBarcode ? 1 : 0)) * 31;
        result = (result + (pureBarcodeCamera ? 1 : 0)) * 31;
        result = (result + (tryHarder ? 1 : 0)) * 31;
        String characterSet = this.characterSet;
        result = (result + (characterSet != null ? characterSet.hashCode() : 0)) * 31;
        result = (result + (scanMultiple ? 1 : 0)) * 31;
        return result + (enableFlagSecure ? 1 : 0);
    }


    @Override
    public String toString() {
        // Uses the CUIBarcodeScannerConfiguration label and the constructor parameter names rather
        // than the field names.
        return "CUIBarcodeScannerConfiguration(possibleFormats=" + this.formats + ", pureBarcodeBitmap=" + this.pureBarcode + ", pureBarcodeCamera=" + this.pureBarcodeCamera + ", tryHarder=" + this.tryHarder + ", characterSet=" + this.characterSet + ", scanMultipleBarcodes=" + this.scanMultiple + ", enableFlagSecure=" + this.enableFlagSecure + ")";
    }
}
