/*
 * Parcelable record of a key, a value and an int version, written in SafeParcel layout. Key is
 * field 1, value is field 2 and version is field 3, and the object header is closed once all
 * fields are written. CREATOR rebuilds instances from a parcel.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class KeyValueParcel extends BaseParcelable {
   public static final Parcelable.Creator<KeyValueParcel> CREATOR = new KeyValueParcelCreator();
   public final String key;
   public final int version;
   public final String value;

   public KeyValueParcel(String key, String value, int version) {
      this.key = key;
      this.value = value;
      this.version = version;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The returned start position must be passed to finishObjectHeader, so that the object's
      // total size can be written back into the header.
      int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
      // With false, a null string is left out instead of being written as an explicit null field.
      SafeParcelWriter.writeString(parcel, 1, this.key, false);
      SafeParcelWriter.writeString(parcel, 2, this.value, false);
      int version = this.version;
      // Field 3: header with a 4-byte size, followed by the int value.
      parcel.writeInt(262147);
      parcel.writeInt(version);
      SafeParcelWriter.finishObjectHeader(parcel, headerStart);
   }
}
