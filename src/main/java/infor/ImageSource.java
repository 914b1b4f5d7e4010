/*
 * Two-value enum distinguishing CAMERA from BITMAP image sources.
 */
package infor;

public enum ImageSource {
    CAMERA,
    BITMAP
}
