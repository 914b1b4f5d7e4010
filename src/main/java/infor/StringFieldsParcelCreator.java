/*
 * Rebuilds a StringSpec from a SafeParcelable-format parcel: string fields with ids 1 to 7 are
 * read until the object's end offset, and each one that is absent stays null.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class StringFieldsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int t = SafeParcelReader.validateObjectHeader(parcel);
        String _agentRes = null;
        String _instanceRes = null;
        String _localDateRes = null;
        String _localTimeRes = null;
        String _sourceRes = null;
        String _sourceNameRes = null;
        String _widgetVersionRes = null;
        while (parcel.dataPosition() < t) {
            // Each field header holds the id in its low 16 bits, which the char cast below
            // extracts, and the size in its high bits or, for large fields, in the following int.
            int i = parcel.readInt();
            switch ((char) i) {
                case 1:
                    _agentRes = SafeParcelReader.createString(parcel, i);
                    break;
                case 2:
                    _instanceRes = SafeParcelReader.createString(parcel, i);
                    break;
                case 3:
                    _localDateRes = SafeParcelReader.createString(parcel, i);
                    break;
                case 4:
                    _localTimeRes = SafeParcelReader.createString(parcel, i);
                    break;
                case 5:
                    _sourceRes = SafeParcelReader.createString(parcel, i);
                    break;
                case 6:
                    _sourceNameRes = SafeParcelReader.createString(parcel, i);
                    break;
                case 7:
                    _widgetVersionRes = SafeParcelReader.createString(parcel, i);
                    break;
                default:
                    // Any other id is skipped by its size, so parcels carrying more fields still
                    // parse.
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        // Parsing fails unless the position lands exactly on the end offset taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, t);
        // Values are passed in field-id order, 1 through 7.
        return new StringSpec(
                _agentRes,
                _instanceRes,
                _localDateRes,
                _localTimeRes,
                _sourceRes,
                _sourceNameRes,
                _widgetVersionRes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringSpec[i];
    }
}
