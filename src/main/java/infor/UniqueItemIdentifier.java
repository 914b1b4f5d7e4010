/*
 * Identifies an item by an optional guid, an optional unique name and a required connection unique
 * name, and can be parcelled or serialized. getEffectiveName prefers the unique name over the
 * guid. equals and hashCode use all three fields, with null-safe handling of the optional ones.
 * writeToParcel and the Creator share one field order: guid, unique name, connection name.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class UniqueItemIdentifier
  implements Serializable, Parcelable
{

    public static final Parcelable.Creator<UniqueItemIdentifier> CREATOR = new Creator();
    public String connectionUniqueName;
    public String guid;
    public String uniqueName;

    public UniqueItemIdentifier(String guid, String uniqueName, String connectionUniqueName)
    {
        // Only the connection name is checked. A null here throws, including when a parcel holds
        // null in that position.
        Intrinsics.checkNotNullParameter(connectionUniqueName, "connectionUniqueName");

        this.guid = guid;
        this.uniqueName = uniqueName;
        this.connectionUniqueName = connectionUniqueName;
    }

    public final String getEffectiveName()
    {
        String name = uniqueName;
        // Fallback order is uniqueName, then guid, then null when both are null.
        if (name == null)
        {
            name = guid;
            if (name == null)
            {
                name = null;
            }
        }
        return name;
    }

    @Override
    public String toString()
    {
        String guidValue = guid;
        String uniqueNameValue = uniqueName;
        String connectionValue = connectionUniqueName;
        StringBuilder builder = new StringBuilder();
        builder.append("UniqueItemIdentifier(");
        builder.append("guid='");
        builder.append(guidValue);
        builder.append("', ");
        builder.append("uniqueName=");
        builder.append(uniqueNameValue);
        builder.append(", ");
        builder.append("connectionUniqueName='");
        return builder.append(connectionValue).append("')").toString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;

        if(!(other instanceof UniqueItemIdentifier))
            return false;

        UniqueItemIdentifier identifier = (UniqueItemIdentifier)other;
        if(!Intrinsics.areEqual(guid, identifier.guid))
            return false;

        if(!Intrinsics.areEqual(uniqueName, identifier.uniqueName))
            return false;

        // The connection name is compared with the same null-safe check.
        return Intrinsics.areEqual(connectionUniqueName, identifier.connectionUniqueName);
    }

    @Override
    public int hashCode()
    {
        String value = guid;
        int nameHash = 0;
        int guidHash;
        if (value == null)
            guidHash = 0;
        else
            guidHash = value.hashCode();
        value = uniqueName;
        if (value != null)
            nameHash = value.hashCode();
        // Null optional fields hash as 0. With both null the result is just the connection name's
        // hash, since (0 * 31 + 0) * 31 is 0.
        return (guidHash * 31 + nameHash) * 31 + connectionUniqueName.hashCode();
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(guid);
        out.writeString(uniqueName);
        out.writeString(connectionUniqueName);
    }


    private static final class Creator
        implements Parcelable.Creator
    {

        @Override
        public UniqueItemIdentifier createFromParcel(Parcel parcel)
        {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three reads follow the write order:
            // guid, uniqueName, connectionUniqueName.
            return new UniqueItemIdentifier(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public UniqueItemIdentifier[] newArray(int size)
        {
            return new UniqueItemIdentifier[size];
        }


        Creator()
        {
        }
    }

}
