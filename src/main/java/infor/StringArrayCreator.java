package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class StringArrayCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		int end = SafeParcelReader.validateObjectHeader(p);
		String[] strings = null;
		int number = 0;

		while (p.dataPosition() < end) {
			int header = p.readInt();
			switch ((char) header) {
				case 1:
					number = SafeParcelReader.readInt(p, header);
					break;
				case '\u0002':
					strings = SafeParcelReader.createStringArray(p, header);
					break;
				default:
					SafeParcelReader.skipUnknownField(p, header);
			}
		}

		SafeParcelReader.ensureAtEnd(p, end);
		return new IntStringArrayParcelable(number, strings);
	}

	@Override
	public final Object[] newArray(int size) {
		return new IntStringArrayParcelable[size];
	}
}
