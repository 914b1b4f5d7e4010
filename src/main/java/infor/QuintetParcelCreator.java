package infor;

import android.os.Parcel;
import android.os.Parcelable;

public final class QuintetParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads fields 1 to 5 up to the header's end offset. Missing fields stay 0, and unknown
        // ids are skipped so newer writers stay readable.
        int end = ParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int x = 0;
        int y = 0;
        int format = 0;
        long timestamp = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header.
            char c = (char) header;
            if (c == 1) {
                versionCode = ParcelReader.readInt(parcel, header);
            } else if (c == 2) {
                x = ParcelReader.readInt(parcel, header);
            } else if (c == 3) {
                y = ParcelReader.readInt(parcel, header);
            } else if (c == 4) {
                format = ParcelReader.readInt(parcel, header);
            } else if (c != 5) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                timestamp = ParcelReader.readLong(parcel, header);
            }
        }
        // Fails if reading overran the object's declared end.
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableConfig(versionCode, x, y, format, timestamp);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableConfig[i];
    }
}
