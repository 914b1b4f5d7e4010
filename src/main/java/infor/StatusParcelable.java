package infor;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusParcelable extends BaseParcelable {
    public static final Parcelable.Creator<StatusParcelable> CREATOR = new StatusParcelableCreator();
    public final int code;
    public final ParcelPayload payload;

    public StatusParcelable(int i, ParcelPayload parcelPayload) {
        this.code = i;
        this.payload = parcelPayload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = SafeParcelWriter.i(parcel, 20293);
        int i3 = this.code;
        parcel.writeInt(262145);
        parcel.writeInt(i3);
        SafeParcelWriter.d(parcel, 2, this.payload, i, false);
        SafeParcelWriter.j(parcel, i2);
    }
}
