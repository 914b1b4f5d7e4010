package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Field 7 of a BarcodeData. No caller reads a field of it, so it is written as an empty object and
 * every field met when reading one is skipped.
 */
public final class FrameDataParcel extends BaseParcelable {
    public static final Parcelable.Creator<FrameDataParcel> CREATOR = new Parcelable.Creator<FrameDataParcel>() {
        @Override
        public FrameDataParcel createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new FrameDataParcel();
        }

        @Override
        public FrameDataParcel[] newArray(int size) {
            return new FrameDataParcel[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
