package infor;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableConfigCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        int pos = jr1.r(parcel);
        int i = 0;
        boolean z = false;
        while (parcel.dataPosition() < pos) {
            int field = parcel.readInt();
            // The cast keeps the low 16 bits of the header as the field id. Id 2 fills the int and
            // 3 the boolean; absent fields stay 0 and false.
            switch ((char) field) {
                case 2:
                    i = jr1.n(parcel, field);
                    break;
                case 3:
                    z = jr1.k(parcel, field);
                    break;
                default:
                    jr1.q(parcel, field);
                    break;
            }
        }
        jr1.j(parcel, pos);

        return new ji2(i, z);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ji2[size];
    }
}
