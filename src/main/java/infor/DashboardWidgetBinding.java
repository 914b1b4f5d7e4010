/*
 * Binds the dashboard widget layout: static tables map its views to slots in an 18-entry array,
 * and the constructor passes those slots to ContentBinding and wraps four ViewStubs. State lives
 * in mDirtyFlags, where bit 1 marks a loading mask change, bit 2 a new view model and bit 4 a full
 * invalidation. Setters and invalidateAll set bits and request a rebind. executeBindings later
 * takes and clears the bits, then runs the loading mask binding and any inflated stub bindings.
 */
package infor;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.dashboard.widget.WidgetWrapperView;
import com.branerix.dashboards.ui_components.CircleImageView;

public class DashboardWidgetBinding
  extends ContentBinding
{
  public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(18);
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with 4.
   */
  public long mDirtyFlags = -1L;

  static
  {
    // The view in slot 2 includes the loading_mask layout, whose binding is stored in slot 3.
    includedLayouts.setIncludes(2, new String[] { "loading_mask" }, new int[] { 3 }, new int[] { R.layout.loading_mask });
    // Views found by id go to slots 4 through 17; slots 0 to 2 are the tagged views cleared in the
    // constructor.
    sViewsWithIds.put(R.id.widget_inside, 4);
    sViewsWithIds.put(R.id.widget_under, 5);
    sViewsWithIds.put(R.id.widget_container, 6);
    sViewsWithIds.put(R.id.widget_left_border, 7);
    sViewsWithIds.put(R.id.widget_top_border, 8);
    sViewsWithIds.put(R.id.widget_webview_stub, 9);
    sViewsWithIds.put(R.id.widget_bottom_border, 10);
    sViewsWithIds.put(R.id.widget_right_border, 11);
    sViewsWithIds.put(R.id.widget_over, 12);
    sViewsWithIds.put(R.id.widget_placer_stub, 13);
    sViewsWithIds.put(R.id.widget_collapsing_arrow_wrapper, 14);
    sViewsWithIds.put(R.id.widget_collapsing_arrow, 15);
    sViewsWithIds.put(R.id.widget_offline_screenshot_stub, 16);
    sViewsWithIds.put(R.id.widget_selected_mask_stub, 17);
  }
  
  public DashboardWidgetBinding(androidx.databinding.DataBindingComponent bindingComponent, View view)
  {
    // mapBindings walks the view tree and fills an 18-element array using the two static tables.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 18, includedLayouts, sViewsWithIds));
  }

  private DashboardWidgetBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    // The 1 is the count of observable local fields; the loading mask binding is local field 0,
    // the only one onFieldChange accepts.
    super(bindingComponent, view, 1,
            (LoadingMaskBinding)bindings[3],
            (View)bindings[10],
            (CircleImageView)bindings[15],
            (FrameLayout)bindings[14],
            (LinearLayout)bindings[6],
            (FrameLayout)bindings[4],
            (View)bindings[7],
            new ViewStubHolder((ViewStub)bindings[16]),
            (FrameLayout)bindings[12],
            new ViewStubHolder((ViewStub)bindings[13]),
            (View)bindings[11],
            new ViewStubHolder((ViewStub)bindings[17]),
            (View)bindings[8],
            (FrameLayout)bindings[5],
            new ViewStubHolder((ViewStub)bindings[9]));
    setContainedBinding(this.profileBinding);
    ((WidgetWrapperView)bindings[0]).setTag(null);
    ((LinearLayout)bindings[1]).setTag(null);
    ((FrameLayout)bindings[2]).setTag(null);
    // Links each stub holder back to this binding before any stub is inflated.
    this.screenOfflineScreenshotStub.owningBinding = this;
    this.screenPlacerStub.owningBinding = this;
    this.screenSelectedMaskViewStub.owningBinding = this;
    this.screenWebViewStub.owningBinding = this;
    view.setTag(DataBindingIds.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    // Flags are read and cleared under the lock, so a change made while bindings run sets a bit
    // again and triggers a later pass instead of being lost.
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    LoadingMaskViewModel viewModel = this.mViewModel;
    // 6 is 2 | 4, so the view model is pushed only after setViewModel or a full invalidation;
    // flags of just 1 skip this step.
    if ((dirtyFlags & 6L) != 0L) {
        profileBinding.setViewModel(viewModel);
    }
    executeBindingsOn(profileBinding);
    // A stub's binding stays null until the stub is inflated, so only inflated stubs are executed.
    ViewDataBinding offlineScreenshotBinding = this.screenOfflineScreenshotStub.binding;
    if (offlineScreenshotBinding != null) {
        executeBindingsOn(offlineScreenshotBinding);
    }
    ViewDataBinding placerBinding = this.screenPlacerStub.binding;
    if (placerBinding != null) {
        executeBindingsOn(placerBinding);
    }
    ViewDataBinding selectedMaskBinding = this.screenSelectedMaskViewStub.binding;
    if (selectedMaskBinding != null) {
        executeBindingsOn(selectedMaskBinding);
    }
    ViewDataBinding webViewBinding = this.screenWebViewStub.binding;
    if (webViewBinding != null) {
        executeBindingsOn(webViewBinding);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
          return true;
      }
    }
    // Pending work in the loading mask binding also counts as pending here.
    if (profileBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
      synchronized (this) {
          // Assigns rather than ORs, so earlier bits are replaced by 4, which still satisfies the
          // view model check in executeBindings.
          this.mDirtyFlags = 4L;
      }
      profileBinding.invalidateAll();
      requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    boolean changed = false;
    if (localFieldId != 0) {
      return false;
    }
    LoadingMaskBinding loadingMask = (LoadingMaskBinding)object;
    // Only fieldId 0 sets bit 1; any other field id leaves the flags alone and returns false.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleProvider)
  {
      super.setLifecycleOwner(lifecycleProvider);
      this.profileBinding.setLifecycleOwner(lifecycleProvider);
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    boolean handled;
    // Variable id 14 is the view model, the same id announced by notifyPropertyChanged in
    // setViewModel.
    if (14 == variableId) {
      setViewModel((LoadingMaskViewModel)variable);
      handled = true;
    } else {
      handled = false;
    }
    return handled;
  }
  
  @Override
  public void setViewModel(LoadingMaskViewModel viewModel)
  {
    this.mViewModel = viewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(14);
    requestRebind();
  }
}
