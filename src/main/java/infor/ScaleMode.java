/*
 * Two image scaling choices, center-crop or center-inside, with no further data.
 */
package infor;

public enum ScaleMode {
    CenterCrop,
    CenterInside
}
