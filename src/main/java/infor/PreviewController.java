/*
 * Gives access to a preview and sets its resolution and scaling.
 */
package infor;

public interface PreviewController {
    Preview getPreview();

    void setPreviewResolution(Resolution resolution);

    void setScaleType(ScaleMode scaleMode);
}
