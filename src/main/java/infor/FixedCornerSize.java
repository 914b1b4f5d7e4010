/*
 * A Material corner size that ignores the bounds it is given and returns one value fixed at
 * construction; equality and hash depend only on that value.
 */
package infor;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerSize implements com.google.android.material.shape.CornerSize {
    public final float size;

    @Override
    public float getCornerSize(RectF rectF) {
        return this.size;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FixedCornerSize)) {
            return false;
        }
        FixedCornerSize fixedCornerSize = (FixedCornerSize) object;
        // Floats are compared with !=, so a NaN size is never equal to another instance.
        if (this.size != fixedCornerSize.size) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }

    public FixedCornerSize(float f) {
        this.size = f;
    }
}
