/*
 * Builds a GeoPoint from SafeParcelable data. Inside the size-prefixed object, field 1 is read as
 * latitude and field 2 as longitude, and other fields are skipped. A field that never appears
 * stays 0.0.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class CoordinatePairCreator implements Parcelable.Creator<GeoPoint> {
    @Override
    public final GeoPoint[] newArray(int i) {
        return new GeoPoint[i];
    }

    @Override
    public final GeoPoint createFromParcel(Parcel parcel) {
        double latitude = 0.0d;
        double longitude = 0.0d;
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < readHeader) {
            int readHeader2 = parcel.readInt();
            // Casting to char keeps the header's low 16 bits, which hold the field id matched
            // below.
            switch ((char) readHeader2) {
                case 1:
                    latitude = SafeParcelReader.readDouble(parcel, readHeader2);
                    break;
                case 2:
                    longitude = SafeParcelReader.readDouble(parcel, readHeader2);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader2);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end, so a field that overruns it
        // makes parsing fail.
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        return new GeoPoint(latitude, longitude);
    }
}
