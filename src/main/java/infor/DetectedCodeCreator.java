/*
 * Reads a safe-parcel object into a BarcodeData. It first takes the end position from the object
 * header, then reads one tagged field at a time until that position. Each field id routes the
 * value into a local variable, and the locals are finally handed to the BarcodeData constructor in
 * its own argument order. Fields absent from the parcel keep their defaults: 0, null, false or
 * 0.0.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a BarcodeData from a parcel that holds a header followed by tagged fields.
 */
public final class DetectedCodeCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // The array is typed as BarcodeData[], so callers of the framework's typed-array helpers
        // can cast it back.
        return new BarcodeData[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the absolute parcel position where this object's fields end. A
        // malformed header makes the reader throw before any field is read.
        int dataEnd = SafeParcelReader.validateObjectHeader(parcel);
        int format = 0;
        int errorCode = 0;
        String rawValue = null;
        String displayValue = null;
        Point[] cornerPoints = null;
        FrameDataParcel frameData = null;
        ParcelPayload phoneInfo = null;
        ServerEntry serverEntry = null;
        NamedCountParcelable namedCount = null;
        VendorParcel vendorInfo = null;
        Coordinates urlInfo = null;
        UrlParcel calendarInfo = null;
        CalendarParcel contactInfo = null;
        ProfileInfo compactProfile = null;
        byte[] rawBytes = null;
        boolean isInverted = false;
        double zoomRatio = 0.0;

        // Each reader call consumes exactly one field, including its payload, so the loop stops
        // once the position reaches dataEnd.
        while (parcel.dataPosition() < dataEnd) {
            int fieldHeader = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header as the field id, while the
            // reader calls still get the whole header. For example, 0x00100003 becomes 3 and fills
            // rawValue. If an id repeats, the later field overwrites the earlier one.
            switch ((char) fieldHeader) {
                case 2:
                    errorCode = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 3:
                    rawValue = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 4:
                    displayValue = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 5:
                    format = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 6:
                    cornerPoints = SafeParcelReader.createTypedArray(parcel, fieldHeader, Point.CREATOR);
                    break;
                case 7:
                    frameData = SafeParcelReader.createParcelable(parcel, fieldHeader, FrameDataParcel.CREATOR);
                    break;
                case 8:
                    phoneInfo = SafeParcelReader.createParcelable(parcel, fieldHeader, ParcelPayload.CREATOR);
                    break;
                case 9:
                    serverEntry = SafeParcelReader.createParcelable(parcel, fieldHeader, ServerEntry.CREATOR);
                    break;
                case 10:
                    namedCount = SafeParcelReader.createParcelable(parcel, fieldHeader, NamedCountParcelable.CREATOR);
                    break;
                case 11:
                    vendorInfo = SafeParcelReader.createParcelable(parcel, fieldHeader, VendorParcel.CREATOR);
                    break;
                case 12:
                    urlInfo = SafeParcelReader.createParcelable(parcel, fieldHeader, Coordinates.CREATOR);
                    break;
                case 13:
                    calendarInfo = SafeParcelReader.createParcelable(parcel, fieldHeader, UrlParcel.CREATOR);
                    break;
                case 14:
                    contactInfo = SafeParcelReader.createParcelable(parcel, fieldHeader, CalendarParcel.CREATOR);
                    break;
                case 15:
                    compactProfile = SafeParcelReader.createParcelable(parcel, fieldHeader, ProfileInfo.CREATOR);
                    break;
                case 16:
                    rawBytes = SafeParcelReader.createByteArray(parcel, fieldHeader);
                    break;
                case 17:
                    isInverted = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 18:
                    zoomRatio = SafeParcelReader.readDouble(parcel, fieldHeader);
                    break;
                default:
                    // Ids with no case here are skipped past their payload, so a parcel carrying
                    // extra fields still decodes the known ones.
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        // Throws if reading stopped anywhere other than exactly dataEnd, for example when the last
        // field overran the object.
        SafeParcelReader.ensureAtEnd(parcel, dataEnd);
        // The argument order is not the field-id order: errorCode (id 2) comes first and format
        // (id 5) comes fourth. Keep it in step with the BarcodeData constructor.
        return new BarcodeData(errorCode, rawValue, displayValue, format, cornerPoints,
                frameData, phoneInfo, serverEntry, namedCount, vendorInfo, urlInfo,
                calendarInfo, contactInfo, compactProfile, rawBytes, isInverted, zoomRatio);
    }
}
