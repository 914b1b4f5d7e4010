/*
 * Carries the browser's options across a Parcel: four flags as ints 0 or 1, then the excluded
 * identifiers as a count followed by each Parcelable. The Parcel constructor reads in the order
 * writeToParcel writes, so the two must change together. A count of -1 marks a null set, which
 * keeps null (show all) apart from an empty set when the object is rebuilt.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

/**
 * What a content browser shows of its connection and what it allows.
 */
public class ConnectionConfiguration implements Parcelable {
    public boolean readOnly;
    public boolean hideLeaves;
    public boolean alternativeBrowser;
    public boolean requireWritePermission;
    /** Nodes with these identifiers are not shown; null shows all. */
    public Set<UniqueItemIdentifier> excludedIdentifiers;

    public ConnectionConfiguration() {
    }

    /**
     * Must read exactly as writeToParcel writes: four ints, the count, then that many identifiers.
     */
    public ConnectionConfiguration(Parcel in) {
        readOnly = in.readInt() != 0;
        hideLeaves = in.readInt() != 0;
        alternativeBrowser = in.readInt() != 0;
        requireWritePermission = in.readInt() != 0;
        // -1 leaves excludedIdentifiers null; 0 gives an empty set; 3 reads three identifiers.
        int count = in.readInt();
        if (count >= 0) {
            excludedIdentifiers = new HashSet<>();
            for (int i = 0; i < count; i++) {
                // UniqueItemIdentifier's own class loader is passed so the Parcel can find that
                // class when it rebuilds each entry.
                excludedIdentifiers.add(in.readParcelable(UniqueItemIdentifier.class.getClassLoader()));
            }
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(readOnly ? 1 : 0);
        out.writeInt(hideLeaves ? 1 : 0);
        out.writeInt(alternativeBrowser ? 1 : 0);
        out.writeInt(requireWritePermission ? 1 : 0);
        // -1 stands for null here, not for an empty set, whose size 0 is written as it is.
        out.writeInt(excludedIdentifiers == null ? -1 : excludedIdentifiers.size());
        if (excludedIdentifiers != null) {
            for (UniqueItemIdentifier identifier : excludedIdentifiers) {
                out.writeParcelable(identifier, flags);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConnectionConfiguration> CREATOR = new Creator<ConnectionConfiguration>() {
        @Override
        public ConnectionConfiguration createFromParcel(Parcel in) {
            return new ConnectionConfiguration(in);
        }

        @Override
        public ConnectionConfiguration[] newArray(int size) {
            return new ConnectionConfiguration[size];
        }
    };
}
