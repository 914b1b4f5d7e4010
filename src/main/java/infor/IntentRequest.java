/*
 * Parcelable holder for an IntentSender, an Intent, a request code and flags, so the four values
 * can travel through a Parcel. writeToParcel and the Parcel constructor must keep the same order:
 * sender, intent, request code, then flags. CREATOR rebuilds instances by calling the Parcel
 * constructor.
 */
package infor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public final class IntentRequest implements Parcelable {

    public final IntentSender sender;
    public final Intent intent;
    public final int requestCode;
    public final int flags;
    /**
     * Android looks up this static CREATOR field to unparcel instances and arrays of this type.
     */
    public static final Parcelable.Creator<IntentRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public IntentRequest createFromParcel(Parcel in) {
            return new IntentRequest(in);
        }

        @Override
        public IntentRequest[] newArray(int size) {
            return new IntentRequest[size];
        }
    };

    public IntentRequest(IntentSender sender, Intent intent, int requestCode, int flags) {
        this.sender = sender;
        this.intent = intent;
        this.requestCode = requestCode;
        this.flags = flags;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.sender, flags);
        dest.writeParcelable(this.intent, flags);
        dest.writeInt(this.requestCode);
        dest.writeInt(this.flags);
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    public IntentRequest(Parcel in) {
        // Each read passes the framework class's loader so readParcelable can build the object; a
        // null that was written reads back as null.
        this.sender = (IntentSender)in.readParcelable(IntentSender.class.getClassLoader());
        this.intent = (Intent)in.readParcelable(Intent.class.getClassLoader());
        this.requestCode = in.readInt();
        this.flags = in.readInt();
    }

}
