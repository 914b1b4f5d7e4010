/*
 * Value holder pairing a required name with an optional, replaceable avatar drawable, compared
 * field by field.
 */
package infor;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class ServerUserData {
    public final String name;
    /**
     * Mutable and part of equals and hashCode, so changing it while the object sits in a
     * hash-based collection leaves it filed under a stale hash.
     */
    public Drawable avatar;

    public ServerUserData(String name, Drawable avatar) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerUserData)) {
            return false;
        }
        ServerUserData serverUserData = (ServerUserData) obj;
        if (!Intrinsics.areEqual(this.name, serverUserData.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatar, serverUserData.avatar)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.name.hashCode() * 31;
        Drawable drawable = this.avatar;
        // A null avatar adds 0, so the hash is then name.hashCode() * 31.
        return hashCode + (drawable == null ? 0 : drawable.hashCode());
    }

    @Override
    public final String toString() {
        return "CUIServerUserDataModel(name=" + this.name + ", avatar=" + this.avatar + ")";
    }
}
