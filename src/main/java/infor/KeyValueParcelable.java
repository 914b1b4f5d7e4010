/*
 * Immutable key and value string pair sent as a safe-parcel object. writeToParcel writes the key
 * as field 1 and the value as field 2, and CREATOR rebuilds the pair.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class KeyValueParcelable extends BaseParcelable {

    public static final Parcelable.Creator<KeyValueParcelable> CREATOR = new KeyValueParcelableCreator();
    public final String key;
    public final String value;

    public KeyValueParcelable(String key,
                              String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header position is kept so finishObjectHeader can fill in the object's total length
        // after the fields.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.key, false);
        SafeParcelWriter.writeString(parcel, 2, this.value, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
