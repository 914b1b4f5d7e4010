/*
 * Immutable latitude and longitude pair that writes itself as a SafeParcel object: a header, then
 * each double preceded by its own field header int, closed by finishObjectHeader with the start
 * position.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class GeoPoint extends BaseParcelable {

    public final static Parcelable.Creator<GeoPoint> CREATOR = new CoordinatePairCreator();

    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        double latitude = this.latitude;
        // Changing these header constants or their order changes the parcel layout that CREATOR
        // must read back.
        parcel.writeInt(524289);
        parcel.writeDouble(latitude);
        double longitude = this.longitude;
        parcel.writeInt(524290);
        parcel.writeDouble(longitude);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
