/*
 * Parcelable holder of an asset's digest, data holder, file descriptor, size and bytes, all final.
 * writeToParcel hands the work to a static method of ParcelableDataCreator, and the same class
 * serves as CREATOR.
 */
package infor;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Digest, data holder, file descriptor, data size and data bytes (fields 2 to 6), written and read by ParcelableDataCreator.
 */
public final class AssetParcel extends BaseParcelable {
    /**
     * Android finds this static field by name when it rebuilds an AssetParcel from a parcel, so it
     * must stay public and keep the name CREATOR.
     */
    public static final Parcelable.Creator<AssetParcel> CREATOR = new ParcelableDataCreator();

    public final String digest;
    public final DataHolder dataHolder;
    public final ParcelFileDescriptor fileDescriptor;
    public final long dataSize;
    public final byte[] data;

    public AssetParcel(String digest, DataHolder dataHolder, ParcelFileDescriptor fileDescriptor, long dataSize, byte[] data) {
        this.digest = digest;
        this.dataHolder = dataHolder;
        this.fileDescriptor = fileDescriptor;
        this.dataSize = dataSize;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelableDataCreator.writeToParcel(this, parcel, flags);
    }
}
