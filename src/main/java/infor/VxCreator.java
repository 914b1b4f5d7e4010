package infor;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class VxCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel p) {
        int end = SafeParcelReader.validateObjectHeader(p);
        PendingIntent intent = null;
        int firstValue = 0;
        String text = null;
        int secondValue = 0;

        while (p.dataPosition() < end) {
            int header = p.readInt();
            switch ((char) header) {
                case 1:
                    firstValue = SafeParcelReader.readInt(p, header);
                    break;
                case '\u0002':
                    secondValue = SafeParcelReader.readInt(p, header);
                    break;
                case '\u0003':
                    intent = SafeParcelReader.createParcelable(p, header, PendingIntent.CREATOR);
                    break;
                case '\u0004':
                    text = SafeParcelReader.createString(p, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(p, header);
            }
        }

        SafeParcelReader.ensureAtEnd(p, end);
        return new ConnectionResult(secondValue, intent, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionResult[size];
    }
}
