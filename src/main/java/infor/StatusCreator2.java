package infor;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop, which reads one field header at a time until
        // it reaches that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        PendingIntent pendingIntent = null;
        ConnectionResult parcelableInfo = null;
        String str = null;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id sits in the low 16 bits of the header.
            char c = (char) readInt;
            // Field ids: 1 is the status code, 2 the message, 3 the pending intent, 4 the
            // ConnectionResult and 1000 the version code. Any other id is skipped, and a field that
            // never appears keeps 0 or null.
            if (c != 1) {
                if (c == 2) {
                    str = SafeParcelReader.createString(parcel, readInt);
                } else if (c == 3) {
                    pendingIntent = SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                } else if (c != 4) {
                    switch (c) {
                        case 1000:
                            versionCode = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                } else {
                    parcelableInfo = SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
                }
            } else {
                statusCode = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return parcelableInfo != null ? new Status(parcelableInfo, str, statusCode) : new Status(statusCode, str, pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
