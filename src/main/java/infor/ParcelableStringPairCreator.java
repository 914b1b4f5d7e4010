package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableStringPairCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<String> arrayList = null;
        String header = null;
        while (parcel.dataPosition() < readHeader) {
            int readChar = parcel.readInt();
            char charValue = (char) readChar;
            if (charValue == '\u0001') {
                arrayList = SafeParcelReader.createStringList(parcel, readChar);
            } else if (charValue == '\u0002') {
                header = SafeParcelReader.createString(parcel, readChar);
            } else {
                SafeParcelReader.skipUnknownField(parcel, readChar);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        return new ParcelableStringPair(arrayList, header);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableStringPair[i];
    }
}
