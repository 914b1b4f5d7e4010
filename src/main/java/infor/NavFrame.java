package infor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One frame of the onboarding back stack: the step (index into the screen's steps, -1 before the
 * first), the sub-step within it (the data-protection step has three) and, for the What's New
 * step, its page. Saved in the activity's instance state.
 */
public final class NavFrame implements Parcelable {
    public final int stepIndex;
    public final int valueIndex;
    public final int page;

    public NavFrame(int stepIndex, int valueIndex, int page) {
        this.stepIndex = stepIndex;
        this.valueIndex = valueIndex;
        this.page = page;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NavFrame)) return false;
        NavFrame other = (NavFrame) o;
        return stepIndex == other.stepIndex && valueIndex == other.valueIndex && page == other.page;
    }

    @Override
    public int hashCode() {
        return (stepIndex * 31 + valueIndex) * 31 + page;
    }

    @Override
    public String toString() {
        return "NavFrame(stepIndex=" + stepIndex + ", valueIndex=" + valueIndex + ", page=" + page + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(stepIndex);
        out.writeInt(valueIndex);
        out.writeInt(page);
    }

    public static final Creator<NavFrame> CREATOR = new Creator<NavFrame>() {
        @Override
        public NavFrame createFromParcel(Parcel in) {
            return new NavFrame(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public NavFrame[] newArray(int size) {
            return new NavFrame[size];
        }
    };
}
