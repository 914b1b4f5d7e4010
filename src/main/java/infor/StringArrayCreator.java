package infor;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringArrayCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		int end = ParcelReader.readHeader(p);
		String[] strings = null;
		int number = 0;

		while (p.dataPosition() < end) {
			int header = p.readInt();
			switch ((char) header) {
				case 1:
					number = ParcelReader.readIntValue(p, header);
					break;
				case '\u0002':
					strings = ParcelReader.readStringArray(p, header);
					break;
				default:
					ParcelReader.skipUnknownField(p, header);
			}
		}

		ParcelReader.checkHeaderEnd(p, end);
		return new IntStringArrayParcelable(number, strings);
	}

	@Override
	public final Object[] newArray(int size) {
		return new IntStringArrayParcelable[size];
	}
}
