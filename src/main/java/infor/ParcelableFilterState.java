/*
 * Parcelable filter state written in the SafeParcel layout: a header, then fields 1 to 6 for
 * state, enabled, visible, ids, count and positions. Fields 2, 3 and 5 are written as raw ints
 * with hand-built headers. The two arrays are skipped when null.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

public class ParcelableFilterState extends BaseParcelable {
	@RecentlyNonNull
	public static final Parcelable.Creator<ParcelableFilterState> CREATOR = new FilterStateCreator();
	public final boolean enabled;
	public final int count;
	public final boolean visible;
	public final ParcelableState state;
	public final int[] ids;
	public final int[] positions;

	@Override
	public final void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
		int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeParcelable(dest, 1, this.state, flags, false);
		// Field headers: (length 4 << 16) | field id
		dest.writeInt(262146);
		dest.writeInt(this.enabled ? 1 : 0);
		// 262147 is 262144 plus 3, the header for visible as field 3.
		dest.writeInt(262147);
		dest.writeInt(this.visible ? 1 : 0);
		int[] tmp = this.ids;
		// A null array writes no header at all, so a reader sees field 4 as absent rather than
		// empty.
		if(tmp != null) {
			SafeParcelWriter.writeIntArray(dest, 4, tmp, false);
		}
		// 262149 is 262144 plus 5, the header for count as field 5.
		dest.writeInt(262149);
		dest.writeInt(this.count);
		tmp = this.positions;
		if(tmp != null) {
			SafeParcelWriter.writeIntArray(dest, 6, tmp, false);
		}
		// Writes the total length into the header begun above, so this call must come after every
		// field.
		SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
	}

	public ParcelableFilterState(@RecentlyNonNull ParcelableState state, boolean enabled, boolean visible, final int[] ids, final int count, final int[] positions) {
		this.state = state;
		this.enabled = enabled;
		this.visible = visible;
		this.ids = ids;
		this.count = count;
		this.positions = positions;
	}
}
