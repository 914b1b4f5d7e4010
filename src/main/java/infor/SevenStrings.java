/*
 * Holds seven optional strings and writes them as one safe-parcel object, under field ids 2 to 8
 * in the order of the constructor's arguments. CREATOR, a StringParcelCreator, builds instances
 * back from a parcel.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Seven optional strings, written as fields 2 to 8 in constructor order; StringParcelCreator reads them back.
 */
public final class SevenStrings extends BaseParcelable {
    /**
     * Parcelable needs a public static CREATOR; the reading side must map ids 2 to 8 to the same
     * constructor arguments.
     */
    public static final Parcelable.Creator<SevenStrings> CREATOR = new StringParcelCreator();

    public final String value2;
    public final String value3;
    public final String value4;
    public final String value5;
    public final String value6;
    public final String value7;
    public final String value8;

    public SevenStrings(String value2, String value3, String value4, String value5, String value6, String value7, String value8) {
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves the header and returns its position; finishObjectHeader then
        // fills in the written length, so every field write must stay between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null string writes no field at all, so the reader leaves that value at its
        // default.
        SafeParcelWriter.writeString(parcel, 2, this.value2, false);
        SafeParcelWriter.writeString(parcel, 3, this.value3, false);
        SafeParcelWriter.writeString(parcel, 4, this.value4, false);
        SafeParcelWriter.writeString(parcel, 5, this.value5, false);
        SafeParcelWriter.writeString(parcel, 6, this.value6, false);
        SafeParcelWriter.writeString(parcel, 7, this.value7, false);
        SafeParcelWriter.writeString(parcel, 8, this.value8, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
