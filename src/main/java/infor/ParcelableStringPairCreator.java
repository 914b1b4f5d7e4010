package infor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableStringPairCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        ArrayList<String> arrayList = null;
        String header = null;
        while (parcel.dataPosition() < readHeader) {
            int readChar = parcel.readInt();
            char charValue = (char) readChar;
            if (charValue == '\u0001') {
                arrayList = ParcelReader.readStringList(parcel, readChar);
            } else if (charValue == '\u0002') {
                header = ParcelReader.readString(parcel, readChar);
            } else {
                ParcelReader.skipUnknownField(parcel, readChar);
            }
        }
        ParcelReader.finishHeader(parcel, readHeader);
        return new ParcelableStringPair(arrayList, header);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableStringPair[i];
    }
}
