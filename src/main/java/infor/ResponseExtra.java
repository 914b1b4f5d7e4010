package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An extra of a ResponseData (its field 8). No caller reads a field of it, so it is written as an empty object and
 * every field met when reading one is skipped.
 */
public final class ResponseExtra extends BaseParcelable {
    public static final Parcelable.Creator<ResponseExtra> CREATOR = new Parcelable.Creator<ResponseExtra>() {
        @Override
        public ResponseExtra createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ResponseExtra();
        }

        @Override
        public ResponseExtra[] newArray(int size) {
            return new ResponseExtra[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
