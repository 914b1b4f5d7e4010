/*
 * Carries a menu root's display settings as public fields and moves them through a Parcel.
 * writeToParcel writes ten values in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Booleans travel as ints, 1 or 0, and the three
 * texts may be null.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;

import com.branerix.Dashboards.R;

/**
 * How a menu root fragment looks: theme, colour (-1 for the root's colour), title texts, the
 * folder counter, and its edit mode.
 */
public class MenuConfiguration implements Parcelable {
    public boolean option;
    public int themeResId = R.style.SohoXi;
    public boolean applyWindowInsets;
    public int color = -1;
    public boolean showFolderCounter;
    public String title;
    public String aboveHeaderText;
    public String rootFragmentTag;
    public boolean editMode;
    /** False hides the search field of the menu. */
    public boolean showSearch = true;

    /**
     * Keeps the field defaults: the SohoXi theme, colour -1 and the search shown, with every other
     * flag false and every text null.
     */
    public MenuConfiguration() {
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them. A new field must go at the
     * same place in both, or every later value lands in the wrong field.
     */
    public MenuConfiguration(Parcel in) {
        // Any non-zero int counts as true, which matches the 1 or 0 written for booleans.
        option = in.readInt() != 0;
        themeResId = in.readInt();
        applyWindowInsets = in.readInt() != 0;
        color = in.readInt();
        showFolderCounter = in.readInt() != 0;
        title = in.readString();
        aboveHeaderText = in.readString();
        rootFragmentTag = in.readString();
        editMode = in.readInt() != 0;
        showSearch = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(option ? 1 : 0);
        out.writeInt(themeResId);
        out.writeInt(applyWindowInsets ? 1 : 0);
        out.writeInt(color);
        out.writeInt(showFolderCounter ? 1 : 0);
        out.writeString(title);
        out.writeString(aboveHeaderText);
        out.writeString(rootFragmentTag);
        out.writeInt(editMode ? 1 : 0);
        out.writeInt(showSearch ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    public static final Creator<MenuConfiguration> CREATOR = new Creator<MenuConfiguration>() {
        @Override
        public MenuConfiguration createFromParcel(Parcel in) {
            return new MenuConfiguration(in);
        }

        @Override
        public MenuConfiguration[] newArray(int size) {
            return new MenuConfiguration[size];
        }
    };
}
