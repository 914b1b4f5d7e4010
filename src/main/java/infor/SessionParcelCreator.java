package infor;

import android.os.Parcel;
import android.os.Parcelable;

public final class SessionParcelCreator implements Parcelable.Creator<ResourceRef> {
    @Override
    public final ResourceRef[] newArray(int size) {
        return new ResourceRef[size];
    }

    @Override
    public final ResourceRef createFromParcel(Parcel parcel) {
        String str = null;
        ResourceOwner responseDataType = null;
        String imageFID = null;
        // The loop below treats this value as the position where the object's data ends.
        int readHeader = SafeParcelReader.r(parcel);
        long imageVersion = 0;
        // Fields missing from the parcel keep their defaults (null or 0). A repeated id overwrites
        // the earlier value.
        while (parcel.dataPosition() < readHeader) {
            int readHeader2 = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, and only those select the
            // case.
            switch ((char) readHeader2) {
                case 2:
                    str = SafeParcelReader.e(parcel, readHeader2);
                    break;
                case 3:
                    responseDataType = SafeParcelReader.d(parcel, readHeader2, ResourceOwner.CREATOR);
                    break;
                case 4:
                    imageFID = SafeParcelReader.e(parcel, readHeader2);
                    break;
                case 5:
                    imageVersion = SafeParcelReader.o(parcel, readHeader2);
                    break;
                default:
                    SafeParcelReader.q(parcel, readHeader2);
                    break;
            }
        }
        SafeParcelReader.j(parcel, readHeader);
        return new ResourceRef(str, responseDataType, imageFID, imageVersion);
    }

    public static void write(ResourceRef resourceRef, Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.i(parcel, 20293);
        SafeParcelWriter.e(parcel, 2, resourceRef.name, false);
        SafeParcelWriter.d(parcel, 3, resourceRef.owner, i, false);
        SafeParcelWriter.e(parcel, 4, resourceRef.path, false);
        long j = resourceRef.timestamp;
        // The timestamp header and its long are written directly rather than through
        // SafeParcelWriter. These two calls must stay adjacent and in this order.
        parcel.writeInt(524293);
        parcel.writeLong(j);
        SafeParcelWriter.j(parcel, beginObjectHeader);
    }
}
