/*
 * Rebuilds a ParcelableSpec from a SafeParcelable-format parcel by walking field headers up to the
 * object's end offset, keeping the last value read for each known field id; absent fields stay 0,
 * false or null.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntFieldsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute position where this object's fields
        // end.
        int t = SafeParcelReader.validateObjectHeader(parcel);
        int _groupNameIdRes = 0;
        int _positionRes = 0;
        int _showIconRes = 0;
        int _sizeDpRes = 0;
        int _textResourceRes = 0;
        int _drawableResRes = 0;
        boolean _showTextRes = false;
        String _contentDescriptionRes = null;
        while (parcel.dataPosition() < t) {
            int i = parcel.readInt();
            // The cast keeps the low 16 bits of the header, which hold the field id; the readers
            // below take the full header to find the field size.
            switch ((char) i) {
                case 1:
                    _groupNameIdRes = SafeParcelReader.readInt(parcel, i);
                    break;
                case 2:
                    _positionRes = SafeParcelReader.readInt(parcel, i);
                    break;
                case 3:
                    _showIconRes = SafeParcelReader.readInt(parcel, i);
                    break;
                case 4:
                    _sizeDpRes = SafeParcelReader.readInt(parcel, i);
                    break;
                case 5:
                    _textResourceRes = SafeParcelReader.readInt(parcel, i);
                    break;
                case 6:
                    _drawableResRes = SafeParcelReader.readInt(parcel, i);
                    break;
                case 7:
                    _showTextRes = SafeParcelReader.readBoolean(parcel, i);
                    break;
                case 8:
                    _contentDescriptionRes = SafeParcelReader.createString(parcel, i);
                    break;
                default:
                    // Unknown ids are skipped by their recorded size, so extra fields do not stop
                    // parsing.
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        // Throws a parse exception unless reading stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, t);
        return new ParcelableSpec(
                _groupNameIdRes,
                _positionRes,
                _showIconRes,
                _sizeDpRes,
                _textResourceRes,
                _drawableResRes,
                _showTextRes,
                _contentDescriptionRes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableSpec[i];
    }
}
