/*
 * Wraps one string for passing through a Parcel in the safe-parcel format.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding a single string.
 */
public final class StringParcelable extends BaseParcelable {

    /**
     * Used by the platform to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<StringParcelable> CREATOR = new StringParcelableCreator();
    public final String text;

    /**
     * Instantiates a new StringParcelable.
     *
     * @param text the text
     */
    public StringParcelable(String text) {
        this.text = text;
    }

    /** {@inheritDoc} */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int c = SafeParcelWriter.beginObjectHeader(parcel);
        // The string goes in field id 2; passing false means a null text is left out rather than
        // written as a null marker.
        SafeParcelWriter.writeString(parcel, 2, this.text, false);
        SafeParcelWriter.finishObjectHeader(parcel, c);
    }
}
