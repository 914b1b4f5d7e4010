/*
 * Carries one server ID and writes it into a parcel as field 2 of a safe-parcel object; reading it
 * back is done by the creator in CREATOR.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A parcelled server identifier (one string, field 2). */
public final class ServerIdentifier implements Parcelable {
    public static final Parcelable.Creator<ServerIdentifier> CREATOR = new ServerIdentifierCreator();

    public final String id;

    public ServerIdentifier(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int pos = SafeParcelWriter.beginObjectHeader(parcel);
        // A null ID writes no field, because writeNull is false.
        SafeParcelWriter.writeString(parcel, 2, id, false);
        SafeParcelWriter.finishObjectHeader(parcel, pos);
    }
}
