package infor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.core.uicomponents.CUISlidingConstraintLayout;

/**
 * Data binding base class for a layout with an image, two text views, an included menu bar
 * binding and a sliding panel.
 */
public abstract class FrameLayoutBinding extends ViewDataBinding {

    // INSTANCE FIELDS

    public static final int NO_FLAGS = 0;

    /** The bound background drawable. */
    public Drawable frameBackground;

    /** The bound frame state. */
    public BannerData frameState;

    /** The bound state of the sliding panel. */
    public BooleanStateHolder slideState;

    /** The container of the layout. */
    public final ConstraintLayout container;

    /** The image of the layout. */
    public final ImageView image;

    /** The title text. */
    public final TextView titleText;

    /** The subtitle text. */
    public final TextView subtitleText;

    /** The included menu bar binding. */
    public final BottomButtonsBinding menuBar;

    /** The sliding panel. */
    public final CUISlidingConstraintLayout slidingLayout;

    // CONSTRUCTORS

    /**
     * Constructs an instance of the binding.
     *
     * @param field the binding component.
     * @param root the root 'View'.
     * @param count the number of observed fields.
     * @param image the image of the layout.
     * @param container the container of the layout.
     * @param titleText the title text.
     * @param subtitleText the subtitle text.
     * @param menuBar the included menu bar binding.
     * @param layout the sliding panel.
     */
    public FrameLayoutBinding(Object field, View root, int count, ImageView image,
                              ConstraintLayout container, TextView titleText,
                              TextView subtitleText, BottomButtonsBinding menuBar,
                              CUISlidingConstraintLayout layout) {
        // Each view reference is final and set once here. The count is the number of observed
        // fields, handed to the base class unchanged.
        super(field, root, count);
        this.image = image;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.menuBar = menuBar;
        // Field and parameter names differ here; the sliding panel comes from the layout
        // parameter.
        slidingLayout = layout;
    }

    // METHODS

    /**
     * Assigns the frame state.
     *
     * @param containerState the new frame state.
     */
    public abstract void setFrameState(BannerData containerState);

    /**
     * Assigns the state of the sliding panel.
     *
     * @param slideState the new state of the sliding panel.
     */
    public abstract void setSlideState(BooleanStateHolder slideState);

    /**
     * Assigns the background drawable.
     *
     * @param background the new background drawable.
     */
    public abstract void setFrameBackground(Drawable background);
}
