/*
 * A Parcelable of six ints, a flag and a label, written in the safe-parcel format as fields 1 to 8
 * in declaration order. Each int is a header word then its value, and the boolean travels as int 1
 * or 0 under field 7.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSpec
        extends BaseParcelable {

    public static final Parcelable.Creator<ParcelableSpec> CREATOR = new IntFieldsParcelCreator();

    public final int primary;
    public final int secondary;
    public final int tertiary;
    public final int quaternary;
    public final int quinary;
    public final int senary;
    public final boolean enabled;
    public final String label;

    public ParcelableSpec(int primary, int secondary, int tertiary, int quaternary, int quinary, int senary, boolean enabled, String label) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.senary = senary;
        this.enabled = enabled;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves the object header and returns its position;
        // finishObjectHeader fills in the total length, so every field write must come between
        // them.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // each field header is (length 4 << 16) | field id
        parcel.writeInt(262145);
        parcel.writeInt(primary);
        parcel.writeInt(262146);
        parcel.writeInt(secondary);
        parcel.writeInt(262147);
        parcel.writeInt(tertiary);
        parcel.writeInt(262148);
        parcel.writeInt(quaternary);
        parcel.writeInt(262149);
        parcel.writeInt(quinary);
        parcel.writeInt(262150);
        parcel.writeInt(senary);
        // 262151 is 4 × 65536 + 7: field 7, four bytes.
        parcel.writeInt(262151);
        parcel.writeInt(enabled ? 1 : 0);
        SafeParcelWriter.writeString(parcel, 8, label, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
