/*
 * A Parcelable result carrying an int code, a ConnectionResult and a Location, written as one
 * SafeParcel object whose fields use ids 1 to 3.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A code (field 1), a connection result (2) and a Location (3); Result3Creator reads them back.
 */
public final class Result3 extends BaseParcelable {
    public static final Parcelable.Creator<Result3> CREATOR = new Result3Creator();

    public final int code;
    public final ConnectionResult connectionResult;
    public final Location location;

    public Result3(int code, ConnectionResult connectionResult, Location location) {
        this.code = code;
        this.connectionResult = connectionResult;
        this.location = location;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header's start is kept so finishObjectHeader can fill in the object's total length
        // once every field is written; the reader uses that length to find the object's end.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.code);
        // With writeNull false, a null connection result or location is left out of the parcel
        // entirely, so the reader sees no field with that id.
        SafeParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.location, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
