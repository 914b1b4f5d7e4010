/*
 * Mutable name, description and count written as a safe-parcel object. The name goes in as field 2
 * and the description as field 3, followed by two raw ints: a fixed constant and the count.
 * CREATOR reads it back.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class NamedCountParcelable extends BaseParcelable {

    public static final Parcelable.Creator<NamedCountParcelable> CREATOR =
            new NamedCountParcelableCreator();
    public String name;
    public String description;
    public int count;

    /**
     * Leaves both strings null and the count 0.
     */
    public NamedCountParcelable() {
    }

    public NamedCountParcelable(
            final String name,
            final String description,
            final int count) {
        this.name = name;
        this.description = description;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeString(parcel, 3, this.description, false);
        int i = this.count;
        // These two ints bypass SafeParcelWriter and are written with plain writeInt, so the
        // reading side must expect exactly this pair in this order.
        parcel.writeInt(262148);
        parcel.writeInt(i);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
