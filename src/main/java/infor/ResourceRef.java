/*
 * An immutable parcelable of four values. Writing and reading both go through
 * SessionParcelCreator, which also serves as its CREATOR.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A name (field 2), its owner's bundle (3), a path (4) and a timestamp (5), written and read by SessionParcelCreator.
 */
public final class ResourceRef extends BaseParcelable {
    public static final Parcelable.Creator<ResourceRef> CREATOR = new SessionParcelCreator();

    public final String name;
    public final BundleParcel owner;
    public final String path;
    public final long timestamp;

    public ResourceRef(String name, BundleParcel owner, String path, long timestamp) {
        this.name = name;
        this.owner = owner;
        this.path = path;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Delegating keeps the field numbers and order in SessionParcelCreator, the same object
        // that reads them back.
        SessionParcelCreator.write(this, parcel, flags);
    }
}
