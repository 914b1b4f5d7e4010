package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionInfoParcelableCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        long longValue = 0;
        int second = 0;
        int third = 0;
        int fifth = 0;
        int first = 0;
        while (parcel.dataPosition() < readHeader) {
            int readChar = parcel.readInt();
            char c = (char) readChar;
            if (c == '\u0002') {
                first = SafeParcelReader.readInt(parcel, readChar);
            } else if (c == '\u0003') {
                second = SafeParcelReader.readInt(parcel, readChar);
            } else if (c == '\u0004') {
                third = SafeParcelReader.readInt(parcel, readChar);
            } else if (c == '\u0005') {
                longValue = SafeParcelReader.readLong(parcel, readChar);
            } else if (c != '\u0006') {
                SafeParcelReader.skipUnknownField(parcel, readChar);
            } else {
                fifth = SafeParcelReader.readInt(parcel, readChar);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        return new ConnectionInfo(first, second, third, longValue, fifth);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionInfo[i];
    }
}
