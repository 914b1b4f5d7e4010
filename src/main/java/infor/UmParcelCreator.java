/*
 * Rebuilds a BarcodeData2 from a parcel in the SafeParcel layout. createFromParcel validates the
 * object header to learn where the object ends, then reads field headers up to that position and
 * keeps each known field in a local. It finally passes all fifteen locals to the BarcodeData2
 * constructor. newArray supplies typed arrays of the same class.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public final class UmParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every field starts at null or 0, so any field missing from the parcel reaches the
        // constructor with that default.
        DriverLicenseInfo driverLicense = null;
        SettingsBundle contactInfo = null;
        DataBundle geoPoint = null;
        GeoPoint wifi = null;
        UrlInfo url = null;
        KeyValueParcel sms = null;
        KeyValueParcelable phone = null;
        StatusMessage email = null;
        CalendarEventInfo calendarEvent = null;
        Point[] cornerPoints = null;
        byte[] rawBytes = null;
        String displayValue = null;
        String rawValue = null;
        int format = 0;
        int valueType = 0;

        // The returned value is the position where this object's data ends; the read throws when
        // the header is not an object header.
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Looping on position rather than on a field count lets fields arrive in any order.
        while (parcel.dataPosition() < end) {
            // Each reader call below gets this same header so it can find the field's length and
            // move past exactly that data.
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char)readInt) {
                // Ids 1 to 15 map in order to the BarcodeData2 constructor arguments. If an id
                // appears twice, the later value wins.
                case 1:
                    // For an int field SafeParcelReader.readInt checks the size recorded in the
                    // header before reading the value.
                    format = SafeParcelReader.readInt(parcel, readInt);
                    continue;
                case 2:
                    rawValue = SafeParcelReader.createString(parcel, readInt);
                    continue;
                case 3:
                    displayValue = SafeParcelReader.createString(parcel, readInt);
                    continue;
                case 4:
                    rawBytes = SafeParcelReader.createByteArray(parcel, readInt);
                    continue;
                case 5:
                    cornerPoints = SafeParcelReader.createTypedArray(parcel, readInt, Point.CREATOR);
                    continue;
                case 6:
                    valueType = SafeParcelReader.readInt(parcel, readInt);
                    continue;
                case 7:
                    // Each nested object is built by its own CREATOR from the bytes that follow
                    // its header.
                    calendarEvent = SafeParcelReader.createParcelable(parcel, readInt, CalendarEventInfo.CREATOR);
                    continue;
                case 8:
                    email = SafeParcelReader.createParcelable(parcel, readInt, StatusMessage.CREATOR);
                    continue;
                case 9:
                    phone = SafeParcelReader.createParcelable(parcel, readInt, KeyValueParcelable.CREATOR);
                    continue;
                case 10:
                    sms = SafeParcelReader.createParcelable(parcel, readInt, KeyValueParcel.CREATOR);
                    continue;
                case 11:
                    url = SafeParcelReader.createParcelable(parcel, readInt, UrlInfo.CREATOR);
                    continue;
                case 12:
                    wifi = SafeParcelReader.createParcelable(parcel, readInt, GeoPoint.CREATOR);
                    continue;
                case 13:
                    geoPoint = SafeParcelReader.createParcelable(parcel, readInt, DataBundle.CREATOR);
                    continue;
                case 14:
                    contactInfo = SafeParcelReader.createParcelable(parcel, readInt, SettingsBundle.CREATOR);
                    continue;
                case 15:
                    driverLicense = SafeParcelReader.createParcelable(parcel, readInt, DriverLicenseInfo.CREATOR);
                    continue;
                default:
                    // Unknown ids are skipped using the size in their header, so a parcel carrying
                    // extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    continue;
            }
        }

        // Throws unless the reads stopped exactly at the recorded end, which catches a field whose
        // size disagrees with its data.
        SafeParcelReader.ensureAtEnd(parcel, end);

        return new BarcodeData2(
                format,
                rawValue,
                displayValue,
                rawBytes,
                cornerPoints,
                valueType,
                calendarEvent,
                email,
                phone,
                sms,
                url,
                wifi,
                geoPoint,
                contactInfo,
                driverLicense);
    }

    @Override
    public final Object[] newArray(int arraySize) {
        // newArray must hand back BarcodeData2[], matching the objects that createFromParcel
        // builds.
        return new BarcodeData2[arraySize];
    }
}
