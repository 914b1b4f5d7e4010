/*
 * A parcelable pair of doubles in the SafeParcel format. The two values are framed by an object
 * header, so a reader finds them by field number and not by position.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Two doubles written as fields 2 and 3; PointCreator reads them back.
 */
public final class Coordinates extends BaseParcelable {
    public static final Parcelable.Creator<Coordinates> CREATOR = new PointCreator();

    public final double first;
    public final double second;

    public Coordinates(double first, double second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the header's position, and finishObjectHeader writes the
        // object's length back there once both fields are written; both calls must bracket the
        // writes.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeDouble(parcel, 2, this.first);
        SafeParcelWriter.writeDouble(parcel, 3, this.second);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
