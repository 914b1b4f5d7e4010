package infor;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionInfoParcelableCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        long longValue = 0;
        int second = 0;
        int third = 0;
        int fifth = 0;
        int first = 0;
        while (parcel.dataPosition() < readHeader) {
            int readChar = parcel.readInt();
            char c = (char) readChar;
            if (c == '\u0002') {
                first = ParcelReader.readIntValue(parcel, readChar);
            } else if (c == '\u0003') {
                second = ParcelReader.readIntValue(parcel, readChar);
            } else if (c == '\u0004') {
                third = ParcelReader.readIntValue(parcel, readChar);
            } else if (c == '\u0005') {
                longValue = ParcelReader.readLongValue(parcel, readChar);
            } else if (c != '\u0006') {
                ParcelReader.skipUnknownField(parcel, readChar);
            } else {
                fifth = ParcelReader.readIntValue(parcel, readChar);
            }
        }
        ParcelReader.finishHeader(parcel, readHeader);
        return new ConnectionInfo(first, second, third, longValue, fifth);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionInfo[i];
    }
}
