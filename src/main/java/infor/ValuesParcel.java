/*
 * Parcelable holder of six ints, a flag and a label in the safe-parcel format. writeToParcel opens
 * an object header, writes each int field as its header int then its value, writes the label as
 * field 9 and closes the header; CREATOR builds instances back from a Parcel.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class ValuesParcel extends BaseParcelable {
    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public int fifthValue;
    public int sixthValue;
    public boolean flag;
    public String label;

    public ValuesParcel(int firstValue, int secondValue, int thirdValue, int fourthValue, int fifthValue, int sixthValue, boolean flag, String label) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.flag = flag;
        this.label = label;
    }

    /**
     * Leaves every field at its default: zeros, false and a null label.
     */
    public ValuesParcel() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);

        int firstValue = this.firstValue;
        // Each value is preceded by its own header int, which the reader uses to locate the field,
        // so headers and values must stay paired.
        parcel.writeInt(262146);
        parcel.writeInt(firstValue);

        int secondValue = this.secondValue;
        parcel.writeInt(262147);
        parcel.writeInt(secondValue);

        int thirdValue = this.thirdValue;
        parcel.writeInt(262148);
        parcel.writeInt(thirdValue);

        int fourthValue = this.fourthValue;
        parcel.writeInt(262149);
        parcel.writeInt(fourthValue);

        int fifthValue = this.fifthValue;
        parcel.writeInt(262150);
        parcel.writeInt(fifthValue);

        int sixthValue = this.sixthValue;
        parcel.writeInt(262151);
        parcel.writeInt(sixthValue);

        // The boolean goes out as 1 or 0.
        int flag = this.flag ? 1 : 0;
        parcel.writeInt(262152);
        parcel.writeInt(flag);

        int label = 9;
        // With false, a null label is skipped instead of written as a null marker.
        SafeParcelWriter.writeString(parcel, label, this.label, false);
        // Fills in the total size for the header opened at the start, so it must run after every
        // field is written.
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public static final Parcelable.Creator<ValuesParcel> CREATOR = new MetricsParcelCreator();

}
