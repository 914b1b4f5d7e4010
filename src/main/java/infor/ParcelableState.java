/*
 * Immutable five-field state written to a Parcel in safe-parcel form, with reading handled by the
 * ParcelableStateCreator exposed as CREATOR.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

public class ParcelableState extends BaseParcelable {

    @RecentlyNonNull
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelableStateCreator();

    // Instance variables
    public final int major;
    public final boolean enabled;
    public final boolean visible;
    public final int minor;
    public final int level;

    @Override
    public final void writeToParcel(@RecentlyNonNull android.os.Parcel parcel, int i) {
        // Fields go out in the order major, enabled, visible, minor, level, each as a header int
        // followed by its value, with booleans written as 1 or 0; finishObjectHeader closes the
        // header opened here.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        int i2 = this.major;
        parcel.writeInt(262145);
        parcel.writeInt(i2);
        boolean z = this.enabled;
        parcel.writeInt(262146);
        parcel.writeInt(z ? 1 : 0);
        boolean z2 = this.visible;
        parcel.writeInt(262147);
        parcel.writeInt(z2 ? 1 : 0);
        int i3 = this.minor;
        parcel.writeInt(262148);
        parcel.writeInt(i3);
        int i4 = this.level;
        parcel.writeInt(262149);
        parcel.writeInt(i4);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    public ParcelableState(final int major, final boolean enabled, final boolean visible, final int minor, final int level) {

        this.major = major;
        this.enabled = enabled;
        this.visible = visible;
        this.minor = minor;
        this.level = level;
    }
}
