/*
 * Holds one decoded barcode as public final fields and writes them into a Parcel in the SafeParcel
 * format. writeToParcel opens an object header, writes each field under its own field number from
 * 1 to 15 in declaration order, then closes the header. A reader matches fields by these numbers,
 * not by the Java names. Rebuilding an instance goes through the static CREATOR.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable container for barcode data. */
public final class BarcodeData2 extends BaseParcelable {

    /**
     * Required by Parcelable: the framework uses this creator to rebuild instances, so it must
     * read the same field numbers that writeToParcel writes.
     */
    public static final Parcelable.Creator<BarcodeData2> CREATOR = new UmParcelCreator();

  public final int format;

  public final String rawValue;

  public final String displayValue;

  public final byte[] rawBytes;

  public final Point[] cornerPoints;

  public final int valueType;

  public final CalendarEventInfo calendarEvent;

  public final StatusMessage email;

  public final KeyValueParcelable phone;

  public final KeyValueParcel sms;

  public final UrlInfo url;

  public final GeoPoint wifi;

  public final DataBundle geoPoint;

  public final SettingsBundle contactInfo;

  public final DriverLicenseInfo driverLicense;

  public BarcodeData2(
          int format,
          String rawValue,
          String displayValue,
          byte[] rawBytes,
          Point[] cornerPoints,
          int valueType,
          CalendarEventInfo calendarEvent,
          StatusMessage email,
          KeyValueParcelable phone,
          KeyValueParcel sms,
          UrlInfo url,
          GeoPoint wifi,
          DataBundle geoPoint,
          SettingsBundle contactInfo,
          DriverLicenseInfo driverLicense) {
    // Fields are assigned straight from the arguments. rawBytes and cornerPoints keep the caller's
    // array references, so later changes to those arrays show up when the object is parceled.
    this.format = format;
    this.rawValue = rawValue;
    this.displayValue = displayValue;
    this.rawBytes = rawBytes;
    this.cornerPoints = cornerPoints;

    this.valueType = valueType;
    this.calendarEvent = calendarEvent;
    this.email = email;
    this.phone = phone;
    this.sms = sms;
    this.url = url;
    this.wifi = wifi;
    this.geoPoint = geoPoint;
    this.contactInfo = contactInfo;
    this.driverLicense = driverLicense;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
      // Returns the position where the header starts. finishObjectHeader uses it to patch in the
      // total length once every field is written, so the two calls must bracket all field writes.
      int start = SafeParcelWriter.beginObjectHeader(dest);
      int value = this.format;
      // Field 1 is written as a raw header int followed by the int value, rather than through
      // SafeParcelWriter.writeInt. The header for field 6 below differs from this one only in its
      // low field number (262150 versus 262145).
      dest.writeInt(262145);
      dest.writeInt(value);
      // With writeNull false, a null string, array or parcelable is skipped entirely, so the field
      // is absent from the parcel instead of being written as null.
      SafeParcelWriter.writeString(dest, 2, this.rawValue, false);
      SafeParcelWriter.writeString(dest, 3, this.displayValue, false);
      SafeParcelWriter.writeByteArray(dest, 4, this.rawBytes, false);
      // cornerPoints is written as an array of Point parcelables, using the same flags passed in.
      SafeParcelWriter.writeTypedArray(dest, 5, this.cornerPoints, flags, false);
      value = this.valueType;
      dest.writeInt(262150);
      dest.writeInt(value);
      // Fields 7 to 15 are nested parcelables, and each is written only when non-null, so any
      // subset of them may appear.
      SafeParcelWriter.writeParcelable(dest, 7, this.calendarEvent, flags, false);
      SafeParcelWriter.writeParcelable(dest, 8, this.email, flags, false);
      SafeParcelWriter.writeParcelable(dest, 9, this.phone, flags, false);
      SafeParcelWriter.writeParcelable(dest, 10, this.sms, flags, false);
      SafeParcelWriter.writeParcelable(dest, 11, this.url, flags, false);
      SafeParcelWriter.writeParcelable(dest, 12, this.wifi, flags, false);
      SafeParcelWriter.writeParcelable(dest, 13, this.geoPoint, flags, false);
      SafeParcelWriter.writeParcelable(dest, 14, this.contactInfo, flags, false);
      SafeParcelWriter.writeParcelable(dest, 15, this.driverLicense, flags, false);
      SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
