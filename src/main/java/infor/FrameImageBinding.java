package infor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameImageBinding extends ViewDataBinding {
  public final FrameLayout container;
  public final ImageView imageView;
  /**
   * Mutable, unlike the views; set through setViewModel in subclasses.
   */
  public BannerData viewModel;

  /**
   * @param bindingComponent - The binding component responsible for
   *                         {@link ViewDataBinding} initialization.
   * @param root             - The root {@link View}.
   * @param localFieldCount  - The number of local fields.
   * @param container        - The {@link FrameLayout} holding the image.
   * @param imageView        - The {@link ImageView}.
   */
  public FrameImageBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, ImageView imageView) {
    // The superclass receives localFieldCount; the child views are stored afterwards.
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.imageView = imageView;
  }

  public abstract void setViewModel(BannerData viewModel);
}
