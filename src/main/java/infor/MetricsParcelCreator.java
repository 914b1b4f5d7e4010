/*
 * Rebuilds a ValuesParcel from a SafeParcel-format parcel. validateObjectHeader gives the end
 * position. The loop then reads each field header and stores the value under its id until that
 * end, and ensureAtEnd checks that reading stopped exactly there. A field missing from the parcel
 * keeps its default, 0, false or null.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ValuesParcel back from the fields its writeToParcel writes; unknown ids are skipped.
 */
public final class MetricsParcelCreator implements Parcelable.Creator<ValuesParcel> {
    @Override
    public final ValuesParcel createFromParcel(Parcel parcel) {
        // end is the absolute position where this object's data stops. Reading past it would
        // consume the data that follows.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int firstValue = 0;
        int secondValue = 0;
        int thirdValue = 0;
        int fourthValue = 0;
        int fifthValue = 0;
        int sixthValue = 0;
        boolean flag = false;
        String label = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header, which the char cast keeps. The
            // read calls take the whole header to find the field's size.
            switch ((char) header) {
                // Ids 2 to 7 are the six ints in order, 8 is the flag and 9 the label. Id 1 is not
                // read here, so it is skipped like any unknown id.
                case 2:
                    firstValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    secondValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    thirdValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    fourthValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    fifthValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    sixthValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the loop ended past end, which means a field overran the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order follows the ids: the first to sixth values, then the flag and the
        // label.
        return new ValuesParcel(firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, flag, label);
    }

    @Override
    public final ValuesParcel[] newArray(int size) {
        return new ValuesParcel[size];
    }
}
