/*
 * A safe-parcelable response of seven values held in final fields, written here and read back by
 * ResponseCreator. writeToParcel frames the fields in an object header whose length is filled in
 * last.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A response header (field 2), two strings (3, 4), items, entries (5, 6), a string array (7) and extras (8); ResponseCreator reads them back.
 */
public final class ResponseData extends BaseParcelable {
    public static final Parcelable.Creator<ResponseData> CREATOR = new ResponseCreator();

    public final ResponseHeader header;
    public final String firstString;
    public final String secondString;
    public final ResponseItem[] items;
    public final ResponseEntry[] entries;
    public final String[] stringArray;
    public final ResponseExtra[] extras;

    public ResponseData(ResponseHeader header, String firstString, String secondString, ResponseItem[] items, ResponseEntry[] entries, String[] stringArray, ResponseExtra[] extras) {
        this.header = header;
        this.firstString = firstString;
        this.secondString = secondString;
        this.items = items;
        this.entries = entries;
        this.stringArray = stringArray;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns where the header sits, so finishObjectHeader can write the
        // total length there once every field is out. The reader uses that length to find the
        // object's end.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Field numbers 2 to 8 must match ResponseCreator. The trailing false leaves a null value
        // out entirely instead of writing a null marker.
        SafeParcelWriter.writeParcelable(parcel, 2, this.header, flags, false);
        SafeParcelWriter.writeString(parcel, 3, this.firstString, false);
        SafeParcelWriter.writeString(parcel, 4, this.secondString, false);
        SafeParcelWriter.writeTypedArray(parcel, 5, this.items, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 6, this.entries, flags, false);
        SafeParcelWriter.writeStringArray(parcel, 7, this.stringArray, false);
        SafeParcelWriter.writeTypedArray(parcel, 8, this.extras, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
