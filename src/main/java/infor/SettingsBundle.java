/*
 * Parcelable holder of a metadata spec, a name, a description and four arrays, written in
 * SafeParcel form. The header is opened, then each field is written under its own id from 1 to 7,
 * then the header is finished. SettingsBundleCreator, the CREATOR, has to read the same ids back
 * to rebuild an instance.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsBundle extends BaseParcelable {
    public static final Parcelable.Creator<SettingsBundle> CREATOR = new SettingsBundleCreator();
    public final StringSpec metadata;
    public final String name;
    public final String description;

    public final StatusMessage[] items;

    public final CalendarEventInfo[] groups;

    public final String[] tags;

    public final IntStringArrayParcelable[] links;

    public SettingsBundle(StringSpec metadata, String name, String description, StatusMessage[] items, CalendarEventInfo[] groups, String[] tags, IntStringArrayParcelable[] links) {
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
        // beginObjectHeader returns the header position that finishObjectHeader needs to fill in
        // the object's size, so every field must be written between the two calls.
        int i2 = SafeParcelWriter.beginObjectHeader(parcel);
        // With the false flag, a null field is left out of the parcel rather than written as a
        // null entry.
        SafeParcelWriter.writeParcelable(parcel, 1, this.metadata, i, false);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeString(parcel, 3, this.description, false);
        SafeParcelWriter.writeTypedArray(parcel, 4, this.items, i, false);
        SafeParcelWriter.writeTypedArray(parcel, 5, this.groups, i, false);
        SafeParcelWriter.writeStringArray(parcel, 6, this.tags, false);
        SafeParcelWriter.writeTypedArray(parcel, 7, this.links, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, i2);
    }
}
