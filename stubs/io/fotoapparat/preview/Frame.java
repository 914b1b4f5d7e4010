package io.fotoapparat.preview;

/**
 * Stand-in for the camera library's preview frame (io.fotoapparat is not served): an NV21 image of
 * the given size and rotation.
 */
public final class Frame {
    public final Size size;
    public final byte[] image;
    public final int rotation;

    public Frame(Size size, byte[] image, int rotation) {
        this.size = size;
        this.image = image;
        this.rotation = rotation;
    }

    /** Width and height of a frame in pixels. */
    public static final class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
