/*
 * Holds the CUICroppedImageView styleable array from R and five indexes into it: border color,
 * border overlay, border width, fill color and shape.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the app's styleable of CUICroppedImageView.
 */
public final class Styleables {
    /**
     * These indexes are valid only for a TypedArray obtained with this array.
     */
    public static final int[] CUICroppedImageView = R.styleable.CUICroppedImageView;
    public static final int CUICroppedImageView_circle_image_border_color = R.styleable.CUICroppedImageView_circle_image_border_color;
    public static final int CUICroppedImageView_circle_image_border_overlay = R.styleable.CUICroppedImageView_circle_image_border_overlay;
    public static final int CUICroppedImageView_circle_image_border_width = R.styleable.CUICroppedImageView_circle_image_border_width;
    public static final int CUICroppedImageView_circle_image_fill_color = R.styleable.CUICroppedImageView_circle_image_fill_color;
    public static final int CUICroppedImageView_shape = R.styleable.CUICroppedImageView_shape;
}
