package infor;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int header = ParcelReader.readHeader(parcel);
        ResponseHeader responseHeader = null;
        String firstString = null;
        String secondString = null;
        ResponseItem[] items = null;
        ResponseEntry[] entries = null;
        String[] stringArray = null;
        ResponseExtra[] extras = null;
        while (parcel.dataPosition() < header) {
            final int fieldHeader = parcel.readInt();
            switch ((char)fieldHeader) {
                default: {
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
                }
                case 8: {
                    extras = ParcelReader.readTypedArray(parcel, fieldHeader, ResponseExtra.CREATOR);
                    break;
                }
                case 7: {
                    stringArray = ParcelReader.readStringArray(parcel, fieldHeader);
                    break;
                }
                case 6: {
                    entries = ParcelReader.readTypedArray(parcel, fieldHeader, ResponseEntry.CREATOR);
                    break;
                }
                case 5: {
                    items = ParcelReader.readTypedArray(parcel, fieldHeader, ResponseItem.CREATOR);
                    break;
                }
                case 4: {
                    secondString = ParcelReader.readString(parcel, fieldHeader);
                    break;
                }
                case 3: {
                    firstString = ParcelReader.readString(parcel, fieldHeader);
                    break;
                }
                case 2: {
                    responseHeader = ParcelReader.readParcelable(parcel, fieldHeader, ResponseHeader.CREATOR);
                    break;
                }
            }
        }
        ParcelReader.finishHeader(parcel, header);
        return new ResponseData(responseHeader, firstString, secondString, items, entries, stringArray, extras);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new ResponseData[size];
    }
}
