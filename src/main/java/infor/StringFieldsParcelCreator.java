package infor;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringFieldsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // t is where this object's data ends. The loop reads fields until that position, and
        // checkEnd checks it afterwards.
        int t = ParcelReader.readHeader(parcel);
        // Any field missing from the parcel stays null.
        String _agentRes = null;
        String _instanceRes = null;
        String _localDateRes = null;
        String _localTimeRes = null;
        String _sourceRes = null;
        String _sourceNameRes = null;
        String _widgetVersionRes = null;
        while (parcel.dataPosition() < t) {
            int i = parcel.readInt();
            // The low 16 bits of each header select the field. Unknown ids are skipped, so extra
            // fields don't stop the read.
            switch ((char) i) {
                case 1:
                    _agentRes = ParcelReader.readString(parcel, i);
                    break;
                case 2:
                    _instanceRes = ParcelReader.readString(parcel, i);
                    break;
                case 3:
                    _localDateRes = ParcelReader.readString(parcel, i);
                    break;
                case 4:
                    _localTimeRes = ParcelReader.readString(parcel, i);
                    break;
                case 5:
                    _sourceRes = ParcelReader.readString(parcel, i);
                    break;
                case 6:
                    _sourceNameRes = ParcelReader.readString(parcel, i);
                    break;
                case 7:
                    _widgetVersionRes = ParcelReader.readString(parcel, i);
                    break;
                default:
                    ParcelReader.skipUnknown(parcel, i);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, t);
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
