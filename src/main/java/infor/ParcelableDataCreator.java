package infor;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

/**
 * Creator for AssetParcel. Each field is tagged with an id from 2 to 6, and the reader and writer
 * must keep the same ids.
 */
public final class ParcelableDataCreator implements Parcelable.Creator {
    public static void writeToParcel(AssetParcel asset, Parcel parcel, int i) {
        int i2 = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, asset.digest, false);
        ParcelWriter.writeParcelable(parcel, 3, asset.dataHolder, i, false);
        ParcelWriter.writeParcelable(parcel, 4, asset.fileDescriptor, i, false);
        // The size has no helper call. It is written as a raw int header followed by the long, and
        // must stay readable by the case 5 branch of createFromParcel.
        long j = asset.dataSize;
        parcel.writeInt(524293);
        parcel.writeLong(j);
        ParcelWriter.writeByteArray(parcel, 6, asset.data, false);
        ParcelWriter.finishHeader(parcel, i2);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int r = ParcelReader.readHeaderEnd(parcel);
        long j = 0;
        String str = null;
        DataHolder dataHolder = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        byte[] bArr = null;
        // Fields may arrive in any order. Any field that is absent keeps its default of null or 0.
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            switch ((char) readInt) {
                case 2:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    dataHolder = ParcelReader.readParcelable(parcel, readInt, DataHolder.CREATOR);
                    break;
                case 4:
                    parcelFileDescriptor = ParcelReader.readParcelable(parcel, readInt, ParcelFileDescriptor.CREATOR);
                    break;
                case 5:
                    j = ParcelReader.readLong(parcel, readInt);
                    break;
                case 6:
                    bArr = ParcelReader.readByteArray(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel carrying extra fields still reads.
                    ParcelReader.skip(parcel, readInt);
                    break;
            }
        }
        // Fails if reading did not stop exactly at the end recorded in the header.
        ParcelReader.ensureAtEnd(parcel, r);
        return new AssetParcel(str, dataHolder, parcelFileDescriptor, j, bArr);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AssetParcel[size];
    }
}
