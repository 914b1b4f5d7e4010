/*
 * Carries a code and a string across a Parcel in the SafeParcel layout: writeToParcel opens an
 * object header, writes each value tagged with its field id, and closes the header with the total
 * length, so a reader knows where the object ends.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An int (field 2) and a string (field 3); ParcelCreator reads them back.
 */
public final class ParcelPayload extends BaseParcelable {
    public static final Parcelable.Creator<ParcelPayload> CREATOR = new ParcelCreator();

    public final int code;
    public final String value;

    public ParcelPayload(int code, String value) {
        this.code = code;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.code);
        // With writeNull false, a null value writes no field at all, so field 3 is then absent
        // from the parcel.
        SafeParcelWriter.writeString(parcel, 3, this.value, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
