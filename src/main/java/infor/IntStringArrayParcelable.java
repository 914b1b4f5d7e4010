/*
 * Parcelable pairing an int status with a string array, written in the SafeParcel layout and read
 * back through StringArrayCreator.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntStringArrayParcelable extends BaseParcelable {
    public static final Parcelable.Creator<IntStringArrayParcelable> CREATOR =
            new StringArrayCreator();
    public final String[] tokens;
    public final int status;

    public IntStringArrayParcelable(int status, String[] array) {
        this.status = status;
        this.tokens = array;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The object header is opened before the fields and closed after them, so the length it
        // records covers both fields.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        int status = this.status;
        // header of field 1: four bytes long
        parcel.writeInt(262145);
        parcel.writeInt(status);
        // The array goes out as field 2; with the final false, a null array is left out instead of
        // being written as an empty field.
        SafeParcelWriter.writeStringArray(parcel, 2, this.tokens, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
