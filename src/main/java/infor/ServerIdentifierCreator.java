package infor;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServerIdentifierCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        // Stays null when the parcel carries no field 2.
        String str = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // Only field id 2 (the low 16 bits of the header) is read. Any other field is skipped,
            // so unknown fields are tolerated.
            if (((char) readHeader) != 2) {
                ParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                str = ParcelReader.readString(parcel, readHeader);
            }
        }
        ParcelReader.ensureEnd(parcel, validateObjectHeader);
        return new ServerIdentifier(str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ServerIdentifier[i];
    }
}
