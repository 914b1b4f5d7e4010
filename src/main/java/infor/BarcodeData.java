/*
 * Carries one detected code, with its text fields, corner points, nested info parcels and raw
 * bytes, and flattens them into a Parcel in the SafeParcel layout. writeToParcel opens an object
 * header, writes each field under a fixed id in a fixed order, and closes the header. The full
 * constructor takes its arguments in that same write order.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public final class BarcodeData extends BaseParcelable {
  public static final Parcelable.Creator<BarcodeData> CREATOR = new DetectedCodeCreator();
  public int versionCode;
  public FrameDataParcel frameData;
  public ParcelPayload phoneInfo;
  public ServerEntry wifiInfo;
  public NamedCountParcelable sessionInfo;
  public VendorParcel vendorInfo;
  public Coordinates barcodeInfo;
  public UrlParcel urlInfo;
  public CalendarParcel calendarInfo;
  public ProfileInfo contactInfo;
  public byte[] payload;
  public int type;
  public String name;
  public String address;
  public boolean flag;
  public double scale;
  public Point[] points;

  public BarcodeData() {
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The returned position goes to finishObjectHeader at the end, which fills in the object's
    // total size once all fields are written.
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    int version = versionCode;
    // The int fields, the boolean and the double are written by hand as a raw header int followed
    // by the value, so each header must stay directly before its own value.
    parcel.writeInt(262146);
    parcel.writeInt(version);
    // With false as the last argument, a null name, address, array, parcelable or byte array is
    // left out of the parcel rather than written as null.
    SafeParcelWriter.writeString(parcel, 3, name, false);
    SafeParcelWriter.writeString(parcel, 4, address, false);
    int typeValue = type;
    parcel.writeInt(262149);
    parcel.writeInt(typeValue);
    SafeParcelWriter.writeTypedArray(parcel, 6, points, flags, false);
    // Nested parcelables take ids 7 to 15 and receive the caller's flags unchanged.
    SafeParcelWriter.writeParcelable(parcel, 7, frameData, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 8, phoneInfo, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 9, wifiInfo, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 10, sessionInfo, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 11, vendorInfo, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 12, barcodeInfo, flags, false );
    SafeParcelWriter.writeParcelable(parcel, 13, urlInfo, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 14, calendarInfo, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 15, contactInfo, flags, false);
    SafeParcelWriter.writeByteArray(parcel, 16, payload, false);
    boolean z = flag;
    parcel.writeInt(262161);
    // The boolean is written as the int 1 for true and 0 for false.
    parcel.writeInt(z ? 1 : 0);
    double scaleValue = scale;
    parcel.writeInt(524306);
    parcel.writeDouble(scaleValue);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
  public BarcodeData (int versionCode, String name, String address, int type, Point[] points, FrameDataParcel frameData, ParcelPayload phoneInfo, ServerEntry wifiInfo, NamedCountParcelable sessionInfo, VendorParcel vendorInfo, Coordinates barcodeInfo, UrlParcel urlInfo,
               CalendarParcel calendarInfo, ProfileInfo contactInfo, byte[] payload, boolean flag, double scale) {
    this.versionCode = versionCode;
    this.name = name;
    this.payload = payload;
    this.address = address;
    this.type = type;
    this.points = points;
    this.flag = flag;
    this.scale = scale;
    this.frameData = frameData;
    this.phoneInfo = phoneInfo;
    this.wifiInfo = wifiInfo;
    this.sessionInfo = sessionInfo;
    this.vendorInfo = vendorInfo;
    this.barcodeInfo = barcodeInfo;
    this.urlInfo = urlInfo;
    this.calendarInfo = calendarInfo;
    this.contactInfo = contactInfo;
  }
}
