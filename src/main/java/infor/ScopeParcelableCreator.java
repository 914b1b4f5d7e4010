package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeParcelableCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        int readIntValue = 0;
        String readString = null;
        while (parcel.dataPosition() < readHeader) {
            int readChar = parcel.readInt();
            char c = (char) readChar;
            if (c == '\u0001') {
                readIntValue = SafeParcelReader.readInt(parcel, readChar);
            } else if (c != '\u0002') {
                SafeParcelReader.skipUnknownField(parcel, readChar);
            } else {
                readString = SafeParcelReader.createString(parcel, readChar);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        return new Scope(readString);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
