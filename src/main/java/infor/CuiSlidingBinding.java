package infor;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.core.uicomponents.CUISlidingConstraintLayout;

/**
 * Base binding for a layout holding a {@link CUISlidingConstraintLayout}.
 * <p>
 * Extends {@link ViewDataBinding}.
 */
public abstract class CuiSlidingBinding extends ViewDataBinding {
  public static final int NO_MODE = 0;

  public final ConstraintLayout constraintLayout;
  public final TextView titleView;
  public final TextView subtitleView;
  /**
   * The included layout's views are reached through this nested binding.
   */
  public final SwitchSpinnerBinding contentBinding;
  public final CUISlidingConstraintLayout slidingLayout;
  /**
   * The views are final and fixed at construction. The two models are mutable and change only
   * through the abstract setters below.
   */
  public BannerData firstModel;
  public PinSettingsState secondModel;

  /**
   * @param bindingComponent   - The binding component responsible for
   *                           {@link ViewDataBinding} initialization.
   * @param root               - The root {@link View}.
   * @param localFieldCount    - The number of local fields.
   * @param constraintLayout   - The {@link ConstraintLayout} child.
   * @param titleView          - The first {@link TextView}.
   * @param subtitleView       - The second {@link TextView}.
   * @param contentBinding     - The included binding.
   * @param slidingLayout      - The {@link CUISlidingConstraintLayout} view.
   */
  public CuiSlidingBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintLayout, TextView titleView, TextView subtitleView,
      SwitchSpinnerBinding contentBinding,
      CUISlidingConstraintLayout slidingLayout) {
    // The superclass receives localFieldCount; the child views are stored afterwards.
    super(bindingComponent, root, localFieldCount);
    this.constraintLayout = constraintLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.contentBinding = contentBinding;
    this.slidingLayout = slidingLayout;
  }

  /**
   * Subclasses store the model and schedule a rebind of the views that depend on it.
   */
  public abstract void setFirstModel(BannerData viewModel);
  public abstract void setSecondModel(PinSettingsState settings);
}
