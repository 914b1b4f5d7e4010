/*
 * Parcelable creator that rebuilds a ResponseData from a SafeParcel-encoded Parcel. It reads one
 * field after another up to the end position given by the object header, and picks each field by
 * its id. The collected values go to the ResponseData constructor, and any field that was not
 * present stays null.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // Returns the position where this object's data ends, which bounds the loop below.
        final int header = SafeParcelReader.validateObjectHeader(parcel);
        ResponseHeader responseHeader = null;
        String firstString = null;
        String secondString = null;
        ResponseItem[] items = null;
        ResponseEntry[] entries = null;
        String[] stringArray = null;
        ResponseExtra[] extras = null;
        while (parcel.dataPosition() < header) {
            final int fieldHeader = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id; for
            // example, header 0x00100005 selects id 5, the ResponseItem array. A repeated id
            // overwrites the earlier value.
            switch ((char)fieldHeader) {
                default: {
                    // Fields with any other id, including 1, are skipped using the size in their
                    // header, so reading continues with the next field.
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
                }
                case 8: {
                    extras = SafeParcelReader.createTypedArray(parcel, fieldHeader, ResponseExtra.CREATOR);
                    break;
                }
                case 7: {
                    stringArray = SafeParcelReader.createStringArray(parcel, fieldHeader);
                    break;
                }
                case 6: {
                    entries = SafeParcelReader.createTypedArray(parcel, fieldHeader, ResponseEntry.CREATOR);
                    break;
                }
                case 5: {
                    items = SafeParcelReader.createTypedArray(parcel, fieldHeader, ResponseItem.CREATOR);
                    break;
                }
                case 4: {
                    secondString = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                }
                case 3: {
                    firstString = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                }
                case 2: {
                    responseHeader = SafeParcelReader.createParcelable(parcel, fieldHeader, ResponseHeader.CREATOR);
                    break;
                }
            }
        }
        // Throws if reading did not stop exactly at the end position from the header.
        SafeParcelReader.ensureAtEnd(parcel, header);
        return new ResponseData(responseHeader, firstString, secondString, items, entries, stringArray, extras);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new ResponseData[size];
    }
}
