/*
 * Instances are compared by both dimensions: equals needs width and height to match exactly, and
 * hashCode combines them as width * 31 + height, so 1920 by 1080 hashes to 60600. aspectRatio and
 * a derive a float and an int from the same two fields.
 */
package infor;

/**
 * Immutable width and height pair.
 */
public final class Resolution implements Marker9 {

    public final int width;

    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Returns the resolution's aspect ratio (width / height), or NaN if either side is zero.
     */
    public final float aspectRatio() {
        int i = this.width;
        float f = Float.NaN;
        if (i != 0) {
            int i2 = this.height;
            if (!(i2 == 0)) {
                // Converting to float before dividing avoids integer division; for example 1920 by
                // 1080 gives about 1.778 instead of 1.
                f = ((float) i) / ((float) i2);
            }
        }
        return f;
    }

    /**
     * Returns the resolution's area (width * height).
     */
    public final int a() {
        // int multiplication wraps on overflow, so for example 65536 by 65536 gives 0.
        return this.width * this.height;
    }

    public String toString() {
        return "Resolution(width=" + this.width + ", height=" + this.height + ")";
    }

    public int hashCode() {
        return (this.width * 31) + this.height;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Resolution) {
                Resolution resolution = (Resolution) obj;
                if ((this.width == resolution.width ? 1 : 0) != 0) {
                    if ((this.height == resolution.height ? 1 : 0) != 0) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
