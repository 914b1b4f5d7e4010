/*
 * Holds a user's name and an optional, replaceable avatar bitmap, with value-based equality and
 * hashing over both fields.
 */
package infor;

import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;

public final class UserDataModel {
    public Bitmap avatar;
    public final String name;

    public UserDataModel(String name, Bitmap bitmap) {
        this.name = name;
        this.avatar = bitmap;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference counts as equal at once. Otherwise both the name and the avatar must
        // match, and a null on both sides counts as a match.
        if (this != obj) {
            if (!(obj instanceof UserDataModel)) {
                return false;
            }
            UserDataModel other = (UserDataModel) obj;
            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.avatar, other.avatar)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The name must be non-null here. For example, name "a" (hash 97) and a null avatar give
        // 97 * 31 + 0 = 3007.
        int hashCode = this.name.hashCode() * 31;
        Bitmap bitmap = this.avatar;
        return hashCode + (bitmap == null ? 0 : bitmap.hashCode());
    }

    @Override
    public String toString() {
        return "CUIUserDataModel(name=" + this.name + ", avatar=" + this.avatar + ")";
    }
}
