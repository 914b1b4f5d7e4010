package infor;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public final class UmParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every field absent from the parcel keeps its default here: null for objects, 0 for
        // format and valueType.
        DriverLicense driverLicense = null;
        SettingsBundle contactInfo = null;
        DataBundle geoPoint = null;
        GeoPoint wifi = null;
        UrlInfo url = null;
        KeyValueParcel sms = null;
        KeyValueParcelable phone = null;
        StatusMessage email = null;
        CalendarEvent calendarEvent = null;
        Point[] cornerPoints = null;
        byte[] rawBytes = null;
        String displayValue = null;
        String rawValue = null;
        int format = 0;
        int valueType = 0;

        // end is the position just past this object. Fields are read until the parcel reaches it.
        int end = ParcelReader.readObjectHeader(parcel);

        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char)readInt) {
                // Ids 1 to 15 map in order to the BarcodeResult constructor arguments. If an id
                // appears twice, the later value wins.
                case 1:
                    format = ParcelReader.readInt(parcel, readInt);
                    continue;
                case 2:
                    rawValue = ParcelReader.readString(parcel, readInt);
                    continue;
                case 3:
                    displayValue = ParcelReader.readString(parcel, readInt);
                    continue;
                case 4:
                    rawBytes = ParcelReader.readByteArray(parcel, readInt);
                    continue;
                case 5:
                    cornerPoints = ParcelReader.readTypedArray(parcel, readInt, Point.CREATOR);
                    continue;
                case 6:
                    valueType = ParcelReader.readInt(parcel, readInt);
                    continue;
                case 7:
                    calendarEvent = ParcelReader.readParcelable(parcel, readInt, CalendarEvent.CREATOR);
                    continue;
                case 8:
                    email = ParcelReader.readParcelable(parcel, readInt, StatusMessage.CREATOR);
                    continue;
                case 9:
                    phone = ParcelReader.readParcelable(parcel, readInt, KeyValueParcelable.CREATOR);
                    continue;
                case 10:
                    sms = ParcelReader.readParcelable(parcel, readInt, KeyValueParcel.CREATOR);
                    continue;
                case 11:
                    url = ParcelReader.readParcelable(parcel, readInt, UrlInfo.CREATOR);
                    continue;
                case 12:
                    wifi = ParcelReader.readParcelable(parcel, readInt, GeoPoint.CREATOR);
                    continue;
                case 13:
                    geoPoint = ParcelReader.readParcelable(parcel, readInt, DataBundle.CREATOR);
                    continue;
                case 14:
                    contactInfo = ParcelReader.readParcelable(parcel, readInt, SettingsBundle.CREATOR);
                    continue;
                case 15:
                    driverLicense = ParcelReader.readParcelable(parcel, readInt, DriverLicense.CREATOR);
                    continue;
                // Unknown ids are skipped over, so a parcel with extra fields can still be read.
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    continue;
            }
        }

        // Checks that reading stopped at the end position taken from the header.
        ParcelReader.ensureAtEnd(parcel, end);

        return new BarcodeResult(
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
        // newArray must hand back BarcodeResult[], matching the objects that createFromParcel
        // builds.
        return new BarcodeResult[arraySize];
    }
}
