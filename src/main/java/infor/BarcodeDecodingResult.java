/*
 * Parcelable result of a barcode scan. Enums are written as ordinals, and -1 marks a null value,
 * so a null list or a null format comes back as null.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the barcode scanner found in an image: the barcodes (possibly none) and whether the image
 * came from the camera or from a picture.
 */
public final class BarcodeDecodingResult implements Parcelable {
    public final List<DetectedBarcode> detectedBarcodes;
    public final ImageSource source;

    public BarcodeDecodingResult(List<DetectedBarcode> detectedBarcodes, ImageSource source) {
        this.detectedBarcodes = detectedBarcodes;
        this.source = source;
    }

    /** One barcode: its text and format. */
    public static final class DetectedBarcode {
        public final String text;
        public final BarcodeFormatOption format;

        public DetectedBarcode(String text, BarcodeFormatOption format) {
            this.text = text;
            this.format = format;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * source must not be null, because its ordinal() is written unconditionally.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // createFromParcel reads in this order: source, count, then text and format per barcode.
        out.writeInt(source.ordinal());
        // -1 tells a null list apart from an empty one: an empty list writes 0 and is read back as
        // an empty list.
        out.writeInt(detectedBarcodes == null ? -1 : detectedBarcodes.size());
        if (detectedBarcodes != null) {
            for (DetectedBarcode barcode : detectedBarcodes) {
                out.writeString(barcode.text);
                // Ordinals tie the parcel format to the declaration order of BarcodeFormatOption
                // on both the writing and the reading side.
                out.writeInt(barcode.format == null ? -1 : barcode.format.ordinal());
            }
        }
    }

    public static final Parcelable.Creator<BarcodeDecodingResult> CREATOR = new Parcelable.Creator<BarcodeDecodingResult>() {
        @Override
        public BarcodeDecodingResult createFromParcel(Parcel in) {
            ImageSource source = ImageSource.values()[in.readInt()];
            int count = in.readInt();
            List<DetectedBarcode> barcodes = null;
            // Any negative count, not only -1, gives a null list. For a count of 2, the loop reads
            // text, format, text, format.
            if (count >= 0) {
                barcodes = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    String text = in.readString();
                    int format = in.readInt();
                    // A negative index gives a null format. Index 0 maps to QR_CODE, the only
                    // declared constant.
                    barcodes.add(new DetectedBarcode(text, format < 0 ? null : BarcodeFormatOption.values()[format]));
                }
            }
            return new BarcodeDecodingResult(barcodes, source);
        }

        @Override
        public BarcodeDecodingResult[] newArray(int size) {
            return new BarcodeDecodingResult[size];
        }
    };
}
