/*
 * Parcelable holder of five strings and two ParcelableSpec models, written in the SafeParcel
 * format. CREATOR is the AmParcelCreator that Android uses to rebuild instances from a Parcel.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class DataBundle
        extends BaseParcelable {
    public static final Parcelable.Creator<DataBundle> CREATOR = new AmParcelCreator();
    public final ParcelableSpec firstModel;
    public final String fifthText;
    public final String primaryText;
    public final String secondaryText;
    public final ParcelableSpec secondModel;
    public final String fourthText;
    public final String tertiaryText;

    public DataBundle(final String primaryText, final String secondaryText, final String tertiaryText, final String fourthText, final String fifthText, final ParcelableSpec firstModel, final ParcelableSpec secondModel) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.firstModel = firstModel;
        this.secondModel = secondModel;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // beginObjectHeader reserves a header whose size finishObjectHeader fills in once every
        // field is written, so a reader can skip the whole object.
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 to 5 are the strings in constructor order and 6 and 7 the models; with the
        // last argument false a null field is left out rather than written, so a reader keeps its
        // default for it.
        SafeParcelWriter.writeString(parcel, 1, this.primaryText, false);
        SafeParcelWriter.writeString(parcel, 2, this.secondaryText, false);
        SafeParcelWriter.writeString(parcel, 3, this.tertiaryText, false);
        SafeParcelWriter.writeString(parcel, 4, this.fourthText, false);
        SafeParcelWriter.writeString(parcel, 5, this.fifthText, false);
        SafeParcelWriter.writeParcelable(parcel, 6, this.firstModel, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 7, this.secondModel, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
