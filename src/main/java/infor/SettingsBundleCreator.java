/*
 * Rebuilds a SettingsBundle from a safe-parcel object. The object header gives the end position,
 * and a loop reads each field header and dispatches on its id. The seven values then go to the
 * constructor in id order, and any field that is absent stays null.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a SettingsBundle back from the fields its writeToParcel writes; unknown ids are skipped.
 */
public final class SettingsBundleCreator implements Parcelable.Creator<SettingsBundle> {
    @Override
    public final SettingsBundle createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the data position where this object's fields end; the loop
        // stops there so that data after the object is left for the caller.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        StringSpec metadata = null;
        String name = null;
        String description = null;
        StatusMessage[] items = null;
        CalendarEventInfo[] groups = null;
        String[] tags = null;
        IntStringArrayParcelable[] links = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header, which the char cast keeps. The full
            // header is still passed on so the reader can find the field's size.
            switch ((char) header) {
                case 1:
                    metadata = SafeParcelReader.createParcelable(parcel, header, StringSpec.CREATOR);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    description = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    items = SafeParcelReader.createTypedArray(parcel, header, StatusMessage.CREATOR);
                    break;
                case 5:
                    groups = SafeParcelReader.createTypedArray(parcel, header, CalendarEventInfo.CREATOR);
                    break;
                case 6:
                    tags = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 7:
                    links = SafeParcelReader.createTypedArray(parcel, header, IntStringArrayParcelable.CREATOR);
                    break;
                // Ids outside 1 to 7 are skipped by their size, so a parcel with extra fields
                // still reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws when reading did not stop exactly at the end position given by the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SettingsBundle(metadata, name, description, items, groups, tags, links);
    }

    @Override
    public final SettingsBundle[] newArray(int size) {
        return new SettingsBundle[size];
    }
}
