/*
 * Parcelable pair of host and name strings written in SafeParcel format, with CREATOR rebuilding
 * it from a parcel.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServerEntry extends BaseParcelable {
    public static final Parcelable.Creator<ServerEntry> CREATOR = new StringPairCreator();
    public String host;
    public String name;

    public ServerEntry() {
    }

    public ServerEntry(String str, String str2) {
        this.host = str;
        this.name = str2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader returns the position that finishObjectHeader needs to fill in the
        // object's size, so the fields are written between the two calls. Host is field 2 and name
        // is field 3, ids a reader must match.
        int pos = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.host, false);
        SafeParcelWriter.writeString(parcel, 3, this.name, false);
        SafeParcelWriter.finishObjectHeader(parcel, pos);
    }
}
