package infor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The arrays are stored as passed in, without copying, so later changes made by the caller show
 * through.
 */
public final class SettingsBundle extends BaseParcelable {
    public static final Parcelable.Creator<SettingsBundle> CREATOR = new SettingsBundleCreator();
    public final BundleMetadata metadata;
    public final String name;
    public final String description;

    public final StatusMessage[] items;

    public final BundleGroup[] groups;

    public final String[] tags;

    public final IntStringArrayParcelable[] links;

    public SettingsBundle(BundleMetadata metadata, String name, String description, StatusMessage[] items, BundleGroup[] groups, String[] tags, IntStringArrayParcelable[] links) {
        this.metadata = metadata;
        this.name = name;
        this.description = description;
        this.items = items;
        this.groups = groups;
        this.tags = tags;
        this.links = links;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here must be passed to the closing call after every field is written.
        // Each field keeps a fixed number from 1 to 7, and changing a number changes the written
        // form.
        int i2 = kr1.i(parcel, 20293);
        kr1.d(parcel, 1, this.metadata, i, false);
        kr1.e(parcel, 2, this.name, false);
        kr1.e(parcel, 3, this.description, false);
        kr1.g(parcel, 4, this.items, i, false);
        kr1.g(parcel, 5, this.groups, i, false);
        kr1.f(parcel, 6, this.tags, false);
        kr1.g(parcel, 7, this.links, i, false);
        kr1.j(parcel, i2);
    }
}
