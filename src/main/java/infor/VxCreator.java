package infor;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class VxCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel p) {
        int end = ParcelReader.readHeader(p);
        PendingIntent intent = null;
        int firstValue = 0;
        String text = null;
        int secondValue = 0;

        while (p.dataPosition() < end) {
            int header = p.readInt();
            switch ((char) header) {
                case 1:
                    firstValue = ParcelReader.readIntValue(p, header);
                    break;
                case '\u0002':
                    secondValue = ParcelReader.readIntValue(p, header);
                    break;
                case '\u0003':
                    intent = ParcelReader.readParcelable(p, header, PendingIntent.CREATOR);
                    break;
                case '\u0004':
                    text = ParcelReader.readString(p, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(p, header);
            }
        }

        ParcelReader.checkHeaderEnd(p, end);
        return new Address(firstValue, secondValue, intent, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Address[size];
    }
}
