package infor;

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
        // The fields use ids 2 and 3 inside one header, and the reading creator must use the same
        // ids.
        int pos = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.host, false);
        ParcelWriter.writeString(parcel, 3, this.name, false);
        ParcelWriter.finishObjectHeader(parcel, pos);
    }
}
