/*
 * Parcelable holding a code, a binder, a ConnectionResult and two booleans, written in
 * SafeParcelWriter's tagged format. writeToParcel puts each field under a fixed id from 1 to 5
 * inside one object header, and LocationCreator reads the fields back by those ids.
 */
package infor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A code (field 1), a binder (2), a connection result (3) and two flags (4, 5); LocationCreator reads them back.
 */
public final class Location extends BaseParcelable {
    /**
     * The ids written below must match what LocationCreator reads. Renumbering a field breaks
     * reading parcels written with the old ids.
     */
    public static final Parcelable.Creator<Location> CREATOR = new LocationCreator();

    public final int code;
    public final IBinder binder;
    public final ConnectionResult connectionResult;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public Location(int code, IBinder binder, ConnectionResult connectionResult, boolean firstFlag, boolean secondFlag) {
        this.code = code;
        this.binder = binder;
        this.connectionResult = connectionResult;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves a size slot and returns its position, and finishObjectHeader
        // later fills in the length. Every field write must therefore sit between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.code);
        // With false, a null binder writes nothing for id 2 instead of an explicit null.
        SafeParcelWriter.writeIBinder(parcel, 2, this.binder, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.connectionResult, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 4, this.firstFlag);
        SafeParcelWriter.writeBoolean(parcel, 5, this.secondFlag);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
