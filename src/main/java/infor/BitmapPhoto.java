/*
 * Holds a bitmap together with a rotation in degrees as an immutable value whose equality, hash
 * code and string form all come from those two fields.
 */
package infor;

import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapPhoto {

    public final Bitmap bitmap;

    public final int rotationDegrees;

    public BitmapPhoto(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * The same reference is always equal; otherwise the other object must be a BitmapPhoto with a
     * matching bitmap (per Intrinsics.areEqual) and rotation.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof  BitmapPhoto) {
                 BitmapPhoto photo =  (BitmapPhoto)other;
                if (!Intrinsics.areEqual(this.bitmap, photo.bitmap) || this.rotationDegrees != photo.rotationDegrees) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        Bitmap photoBitmap = this.bitmap;
        // A null bitmap counts as 0, so a null bitmap with rotation 90 hashes to 0 * 31 + 90 = 90;
        // multiplying by 31 keeps the bitmap and rotation parts from cancelling out.
        return (photoBitmap != null ? photoBitmap.hashCode() : 0) * 31 + this.rotationDegrees;
    }

    public String toString() {
        return StringFormatter2.appendAndBuild(StringBuilders.create("BitmapPhoto(bitmap=").append(this.bitmap).append(", rotationDegrees="), this.rotationDegrees, ")");
    }

}
