package infor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeParcelableCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        int readIntValue = 0;
        String readString = null;
        while (parcel.dataPosition() < readHeader) {
            int readChar = parcel.readInt();
            char c = (char) readChar;
            if (c == '\u0001') {
                readIntValue = ParcelReader.readIntValue(parcel, readChar);
            } else if (c != '\u0002') {
                ParcelReader.skipUnknownField(parcel, readChar);
            } else {
                readString = ParcelReader.readString(parcel, readChar);
            }
        }
        ParcelReader.finishHeader(parcel, readHeader);
        return new Scope(readIntValue, readString);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
