package infor;

import java.util.Objects;

/**
 * Where a frame image is drawn inside its view: the scale from the image's own pixels to view
 * pixels and the offset of the image's top-left corner. Views placed "on" the image (screens in a
 * phone frame, margins given in image pixels) use it to line up with the picture.
 */
public final class ImageState {
    public final float scale;
    public final int horizontalOffset;
    public final int verticalOffset;

    public ImageState(float scale, int horizontalOffset, int verticalOffset) {
        this.scale = scale;
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
    }

    /** Each set bit of defaults takes the default instead: 1 scale (1), 2 horizontal (0), 4 vertical offset (0). */
    public ImageState(float scale, int horizontalOffset, int verticalOffset, int defaults) {
        this((defaults & 1) != 0 ? 1.0f : scale, (defaults & 2) != 0 ? 0 : horizontalOffset,
                (defaults & 4) != 0 ? 0 : verticalOffset);
    }

    public ImageState() {
        this(1.0f, 0, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageState)) return false;
        ImageState other = (ImageState) o;
        return Float.compare(scale, other.scale) == 0 && horizontalOffset == other.horizontalOffset
                && verticalOffset == other.verticalOffset;
    }

    @Override
    public int hashCode() {
        return Objects.hash(scale, horizontalOffset, verticalOffset);
    }

    @Override
    public String toString() {
        return "ImageState(scale=" + scale + ", horizontalOffset=" + horizontalOffset + ", verticalOffset=" + verticalOffset + ")";
    }
}
