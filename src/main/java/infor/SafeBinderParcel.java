/*
 * Carries a name, three flags and a Context across a Parcel. The constructor unwraps a binder into
 * the Context. writeToParcel writes the five values as SafeParcel fields 1 to 5, turning the
 * Context back into a binder for field 4.
 */
package infor;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class SafeBinderParcel extends BaseParcelable {

    public static final Parcelable.Creator<SafeBinderParcel> CREATOR = new SafeBinderParcelCreator();
    public final String name;
    public final boolean enabled;
    public final boolean autoRun;
    public final Context context;
    public final boolean secure;

    public SafeBinderParcel(String name, boolean enabled, boolean autoRun, IBinder binder, boolean secure) {
        this.name = name;
        this.enabled = enabled;
        this.autoRun = autoRun;
        // The binder must wrap a Context, or the cast throws ClassCastException.
        this.context = (Context) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(binder));
        this.secure = secure;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is needed by finishObjectHeader, which writes the object's total
        // size back there once every field is written.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        // Booleans go out as int 1 or 0 directly after their field header.
        int enabledValue = this.enabled ? 1 : 0;
        // Field header: (size 4 << 16) | field id
        parcel.writeInt(262146);
        parcel.writeInt(enabledValue);
        int autoRunValue = this.autoRun ? 1 : 0;
        // Same header form as above, for field 3; the one before the secure flag follows it too,
        // for field 5.
        parcel.writeInt(262147);
        parcel.writeInt(autoRunValue);
        SafeParcelWriter.writeIBinder(parcel, 4, ObjectWrapper.wrap(this.context).asBinder(), false);
        int secureValue = this.secure ? 1 : 0;
        parcel.writeInt(262149);
        parcel.writeInt(secureValue);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
