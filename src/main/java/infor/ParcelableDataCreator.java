/*
 * Writes and reads an AssetParcel in the SafeParcel format. Fields are numbered 2 to 6: the digest
 * string, a DataHolder, a ParcelFileDescriptor, a long data size and a byte array. The reader
 * walks fields by header until the object's end, so the order of fields does not matter and
 * unknown ids are skipped.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

public final class ParcelableDataCreator implements Parcelable.Creator {
    public static void writeToParcel(AssetParcel asset, Parcel parcel, int i) {
        // The returned position lets finishObjectHeader write the object's total length once all
        // fields are written.
        int i2 = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, asset.digest, false);
        SafeParcelWriter.writeParcelable(parcel, 3, asset.dataHolder, i, false);
        SafeParcelWriter.writeParcelable(parcel, 4, asset.fileDescriptor, i, false);
        long j = asset.dataSize;
        // The data size is written directly as a raw header int followed by the long, not through
        // SafeParcelWriter.
        parcel.writeInt(524293);
        parcel.writeLong(j);
        SafeParcelWriter.writeByteArray(parcel, 6, asset.data, false);
        SafeParcelWriter.finishObjectHeader(parcel, i2);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int r = SafeParcelReader.validateObjectHeader(parcel);
        long j = 0;
        String str = null;
        DataHolder dataHolder = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        byte[] bArr = null;
        // The (char) cast keeps the low 16 bits of the header as the field id.
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    dataHolder = SafeParcelReader.createParcelable(parcel, readInt, DataHolder.CREATOR);
                    break;
                case 4:
                    parcelFileDescriptor = SafeParcelReader.createParcelable(parcel, readInt, ParcelFileDescriptor.CREATOR);
                    break;
                case 5:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 6:
                    bArr = SafeParcelReader.createByteArray(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped using the length in their header, so extra fields do
                    // not break reading.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading did not end exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, r);
        // Fields missing from the parcel stay null, or 0 for the size.
        return new AssetParcel(str, dataHolder, parcelFileDescriptor, j, bArr);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AssetParcel[size];
    }
}
