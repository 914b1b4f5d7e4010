/*
 * Writes its list of strings and its label into a Parcel in the SafeParcel layout, inside an
 * object header that records the total length, so ParcelableStringPairCreator can read them back
 * by field id.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

/**
 * A list of strings (field 1) and a string (field 2); ParcelableStringPairCreator reads them back.
 */
public final class ParcelableStringPair extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableStringPair> CREATOR = new ParcelableStringPairCreator();

    public final List<String> values;
    public final String label;

    public ParcelableStringPair(List<String> values, String label) {
        this.values = values;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null list or a null label writes no field at all rather than a
        // null marker, so the reader sees the field as absent.
        SafeParcelWriter.writeStringList(parcel, 1, this.values, false);
        SafeParcelWriter.writeString(parcel, 2, this.label, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
