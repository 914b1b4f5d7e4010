/*
 * Parcelable carrying a Bundle, a Feature array, a version number and a ParcelableFilterState. It
 * is written in SafeParcel format with field ids 1 to 4 and read back by ResultParcelCreator.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel extends BaseParcelable {

	public Bundle extras;
	public Feature[] items;
	public int version;
	public ParcelableFilterState payload;

	public ResultParcel() {
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The returned header position lets finishObjectHeader patch in the total length once all
		// fields are written.
		int i = SafeParcelWriter.beginObjectHeader(parcel);
		// With false, a null field is omitted rather than written as null.
		SafeParcelWriter.writeBundle(parcel, 1, this.extras, false);
		SafeParcelWriter.writeTypedArray(parcel, 2, this.items, flags, false);
		int j = this.version;
		// header of field 3 with a 4-byte length
		parcel.writeInt(262147);
		parcel.writeInt(j);
		SafeParcelWriter.writeParcelable(parcel, 4, this.payload, flags, false);
		SafeParcelWriter.finishObjectHeader(parcel, i);
	}

	public ResultParcel(Bundle extras, Feature[] items, int version, ParcelableFilterState payload) {
		this.extras = extras;
		this.items = items;
		this.version = version;
		this.payload = payload;
	}

	public static final Parcelable.Creator<ResultParcel> CREATOR = new ResultParcelCreator();
}
