/*
 * Holds an activity's result code and optional Intent and carries them through a Parcel.
 * writeToParcel writes the code, then a 1 or 0 presence flag, then the Intent only when present;
 * the Parcel constructor reads in that same order, so the two must change together.
 */
package infor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public final class ActivityResult implements Parcelable {
    public static final Creator<ActivityResult> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new ActivityResult(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new ActivityResult[size];
        }
    };
    public final Intent data;
    public final int resultCode;

    public ActivityResult(int resultCode, Intent intent) {
        this.resultCode = resultCode;
        this.data = intent;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.of("ActivityResult{resultCode=");
        int i = this.resultCode;
        String str = "RESULT_CANCELED";
        // -1 prints as RESULT_OK, 0 as RESULT_CANCELED, and any other code as its decimal value,
        // so 3 gives "3".
        str = i != -1 ? (i != 0 ? String.valueOf(i) : str) : "RESULT_OK";
        sb.append(str);
        sb.append(", data=");
        sb.append(this.data);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(this.resultCode);

        boolean hasData;
        if (this.data == null) {
            hasData = false;
        } else {
            hasData = true;
        }

        // The flag tells the reader whether Intent bytes follow; without it a null data could not
        // be told apart from whatever is written next.
        dest.writeInt(hasData ? 1 : 0);
        Intent data = this.data;
        if (data != null) {
            data.writeToParcel(dest, i);
        }

    }


    public ActivityResult(Parcel parcel) {
        this.resultCode = parcel.readInt();
        boolean hasIntent;
        // Any nonzero flag counts as present, which covers the 1 written by writeToParcel.
        if (parcel.readInt() == 0) {
            hasIntent = false;
        } else {
            hasIntent = true;
        }
        Intent intent;
        if (hasIntent) {
            intent = Intent.CREATOR.createFromParcel(parcel);
        } else {
            intent = null;
        }
        this.data = intent;
    }

}
