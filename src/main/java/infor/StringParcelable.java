package infor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding a single string.
 */
public final class StringParcelable extends BaseParcelable {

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
        // The marker returned by beginHeader must be passed to finishHeader after all fields are
        // written.
        int c = ParcelWriter.beginHeader(parcel, 20293);
        // The text is written as field 2. A reader must use the same field number to find it.
        ParcelWriter.writeString(parcel, 2, this.text, false);
        ParcelWriter.finishHeader(parcel, c);
    }
}
