/*
 * A parcelable feature identified by a name and a version. It keeps a legacy int version beside
 * the long one. getVersion picks the long version unless it is -1 and then uses the legacy value.
 * equals, hashCode, toString and writeToParcel all go through getVersion, so two features built
 * with different constructors compare by their effective version. The parcel layout is read back
 * by FeatureParcelableCreator.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.Arrays;

public class Feature extends BaseParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Feature> CREATOR = new FeatureParcelableCreator();
    public final String name;
    @Deprecated
    public final int legacyVersion;

    public final long version;

    public Feature(@RecentlyNonNull String name, int legacyVersion, long version) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.version = version;
    }

    public Feature(@RecentlyNonNull String name, long version) {
        this.name = name;
        this.version = version;
        // -1 marks the legacy version as unset for features built with a long version only.
        this.legacyVersion = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Feature) {
            Feature feature = (Feature) obj;
            String str = this.name;
            // Names match when they are equal or both null.
            if ((str != null && str.equals(feature.name)) || (this.name == null && feature.name == null)) {
                // Compares effective versions: Feature("a", 2, -1L) equals Feature("a", 2L).
                if (getVersion() == feature.getVersion()) {
                    return true;
                }
            }
        }
        return false;
    }

    // Falls back to the legacy version when no version was set
    public long getVersion() {
        // For example, Feature("x", 5, -1L) reports 5. Feature("x", 7L) reports 7, because its
        // legacyVersion of -1 is never consulted.
        long current = this.version;
        return current == -1 ? (long) this.legacyVersion : current;
    }

    @Override
    public final int hashCode() {
        // Hashes the same name and effective version that equals compares, so equal features hash
        // alike.
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion())});
    }

    @Override
    @RecentlyNonNull
    public final String toString() {
        com.google.android.gms.common.internal.Objects.ToStringHelper builder = com.google.android.gms.common.internal.Objects.toStringHelper(this);
        builder.add("name", this.name);
        builder.add("version", Long.valueOf(getVersion()));
        return builder.toString();
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
        int beginHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        int legacy = this.legacyVersion;
        // After the name, each field is written as a fixed int followed by its value. This is the
        // same header-then-value layout the SafeParcelReader loops in this package read, so
        // changing a constant or the order breaks reading.
        parcel.writeInt(262146);
        parcel.writeInt(legacy);
        // The effective version is written, not the raw field: a version of -1 goes out as the
        // legacy value.
        long version = getVersion();
        parcel.writeInt(524291);
        parcel.writeLong(version);
        SafeParcelWriter.finishObjectHeader(parcel, beginHeader);
    }
}
