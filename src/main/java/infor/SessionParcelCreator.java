/*
 * Reads and writes ResourceRef in the SafeParcelable layout: a size-prefixed object whose fields
 * carry ids 2 to 5. These are read as a string, a nested BundleParcel, another string and a long.
 * The ids write uses must match the cases read here. Unknown fields are skipped, and a field that
 * is not found keeps its default.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class SessionParcelCreator implements Parcelable.Creator<ResourceRef> {
    @Override
    public final ResourceRef[] newArray(int size) {
        return new ResourceRef[size];
    }

    @Override
    public final ResourceRef createFromParcel(Parcel parcel) {
        // Defaults kept when a field is absent: null for both strings and the nested object, 0 for
        // the long.
        String str = null;
        BundleParcel responseDataType = null;
        String imageFID = null;
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        long imageVersion = 0;
        while (parcel.dataPosition() < readHeader) {
            int readHeader2 = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which hold the field id the switch
            // tests.
            switch ((char) readHeader2) {
                case 2:
                    str = SafeParcelReader.createString(parcel, readHeader2);
                    break;
                case 3:
                    // The nested object is rebuilt through BundleParcel.CREATOR.
                    responseDataType = SafeParcelReader.createParcelable(parcel, readHeader2, BundleParcel.CREATOR);
                    break;
                case 4:
                    imageFID = SafeParcelReader.createString(parcel, readHeader2);
                    break;
                case 5:
                    imageVersion = SafeParcelReader.readLong(parcel, readHeader2);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader2);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        return new ResourceRef(str, responseDataType, imageFID, imageVersion);
    }

    /**
     * i holds the Parcelable flags and is passed on to the nested writeParcelable.
     */
    public static void write(ResourceRef resourceRef, Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null value writes nothing, so the reader leaves that field at its default.
        SafeParcelWriter.writeString(parcel, 2, resourceRef.name, false);
        SafeParcelWriter.writeParcelable(parcel, 3, resourceRef.owner, i, false);
        SafeParcelWriter.writeString(parcel, 4, resourceRef.path, false);
        long j = resourceRef.timestamp;
        // The timestamp goes out as a header int followed by writeLong. Unlike the nullable
        // fields, it is written every time, even when 0.
        parcel.writeInt(524293);
        parcel.writeLong(j);
        // Fills in the object's size at the spot beginObjectHeader reserved. validateObjectHeader
        // later reads that size to find the end.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
