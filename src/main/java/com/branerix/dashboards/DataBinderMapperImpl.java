/*
 * Maps this module's layout resources to their binding classes for the data binding runtime. Two
 * static tables drive it: layoutIds turns a layout resource id into a small local code, and
 * LayoutTagLookup turns a root view's tag string back into a layout resource id. createBinding
 * uses the code to choose a case, then checks the view's tag against the expected
 * "layout/<name>_0" string before it builds the matching binding. getDependencies lists the
 * mappers of other modules, which cover the layouts that are not in these tables.
 */
package com.branerix.dashboards;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branerix.Dashboards.R;

import infor.DashboardWidgetBinding;
import infor.ImageButtonBinding;
import infor.LoadingMaskBinding;
import infor.LoginBindingImpl;
import infor.TextFieldBinding;
import androidx.databinding.DataBindingComponent;
import infor.StringUtils;
import infor.ViewBinderMapper;
import infor.StandardLoadingMaskBinding;
import infor.WidgetMessageMaskBinding;
import infor.LoginSpinnerItemBinding;
import infor.WidgetDialogBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends ViewBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is left
   * free to mean that a layout is not one of this module's.
   */
  private static final int LAYOUT_LOADINGMASK = 1;

  private static final int LAYOUT_LOADINGMASKHIDE = 2;

  private static final int LAYOUT_LOGINACTIVITY = 3;

  private static final int LAYOUT_LOGINSPINNERITEM = 4;

  private static final int LAYOUT_SERVERSETTINGSADDSERVERPROMPT = 5;

  private static final int LAYOUT_STANDARDLOADINGMASK = 6;

  private static final int LAYOUT_WIDGETDIALOG = 7;

  private static final int LAYOUT_WIDGETLAYOUT = 8;

  private static final int LAYOUT_WIDGETMESSAGEMASK = 9;

  /**
   * Keyed by R.layout id, with one entry for each of the nine local codes above; the initial
   * capacity of 9 matches that count.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(9);

  static {
    layoutIds.put(R.layout.loading_mask, LAYOUT_LOADINGMASK);
    layoutIds.put(R.layout.loading_mask_hide, LAYOUT_LOADINGMASKHIDE);
    layoutIds.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    layoutIds.put(R.layout.login_spinner_item, LAYOUT_LOGINSPINNERITEM);
    layoutIds.put(R.layout.server_settings_add_server_prompt, LAYOUT_SERVERSETTINGSADDSERVERPROMPT);
    layoutIds.put(R.layout.standard_loading_mask, LAYOUT_STANDARDLOADINGMASK);
    layoutIds.put(R.layout.widget_dialog, LAYOUT_WIDGETDIALOG);
    layoutIds.put(R.layout.widget_layout, LAYOUT_WIDGETLAYOUT);
    layoutIds.put(R.layout.widget_message_mask, LAYOUT_WIDGETMESSAGEMASK);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> getDependencies() {
    List<androidx.databinding.DataBinderMapper> $result = new ArrayList<androidx.databinding.DataBinderMapper>(7);
    $result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    $result.add(new com.branerix.android.commonui.core.DataBinderMapperImpl());
    $result.add(new com.branerix.android.commonui.frames.DataBinderMapperImpl());
    $result.add(new com.branerix.android.commonui.getstarted.DataBinderMapperImpl());
    $result.add(new com.branerix.android.commonui.serversettings.DataBinderMapperImpl());
    $result.add(new com.branerix.android.commonui.splashscreen.DataBinderMapperImpl());
    $result.add(new com.branerix.android.commonui.userdetails.DataBinderMapperImpl());
    return $result;
  }

  @Override
  public ViewDataBinding createBinding(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.widget_dialog gives 7 and reaches the widget_dialog case. A layout id that
    // was never put in layoutIds gives 0, skips the switch, and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required because each case is confirmed by comparing it, not by the layout id
      // alone.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOADINGMASK: {
          // Each case accepts only the exact "_0" tag string for its layout. Any other tag, such
          // as one from a different layout, raises an IllegalArgumentException that includes the
          // tag that was received.
          if("layout/loading_mask_0".equals(tag)) {
            return new LoadingMaskBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for loading_mask is invalid. Received: ", tag));
        }
        case  LAYOUT_LOADINGMASKHIDE: {
          if("layout/loading_mask_hide_0".equals(tag)) {
            return new ImageButtonBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for loading_mask_hide is invalid. Received: ", tag));
        }
        case  LAYOUT_LOGINACTIVITY: {
          if("layout/login_activity_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for login_activity is invalid. Received: ", tag));
        }
        case  LAYOUT_LOGINSPINNERITEM: {
          if("layout/login_spinner_item_0".equals(tag)) {
            return new LoginSpinnerItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for login_spinner_item is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVERSETTINGSADDSERVERPROMPT: {
          if("layout/server_settings_add_server_prompt_0".equals(tag)) {
            return new TextFieldBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for server_settings_add_server_prompt is invalid. Received: ", tag));
        }
        case  LAYOUT_STANDARDLOADINGMASK: {
          if("layout/standard_loading_mask_0".equals(tag)) {
            return new StandardLoadingMaskBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for standard_loading_mask is invalid. Received: ", tag));
        }
        case  LAYOUT_WIDGETDIALOG: {
          if("layout/widget_dialog_0".equals(tag)) {
            return new WidgetDialogBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for widget_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_WIDGETLAYOUT: {
          if("layout/widget_layout_0".equals(tag)) {
            return new DashboardWidgetBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for widget_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_WIDGETMESSAGEMASK: {
          if("layout/widget_message_mask_0".equals(tag)) {
            return new WidgetMessageMaskBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for widget_message_mask is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding createBindingFromViews(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup. For a known layout, the first view
    // must carry a tag or a RuntimeException is thrown.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both null and unknown tags give 0; for example, "layout/widget_layout_0" gives
    // R.layout.widget_layout.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.sTagLookup.get(tag);
    return tmpVal == null? 0 : tmpVal;
  }

  public static class LayoutTagLookup {
    /**
     * Its keys are the same tag strings that createBinding compares against, so a new layout has
     * to be added in both places with matching strings.
     */
    public static final HashMap<String, Integer> sTagLookup = new HashMap<String, Integer>(9);

    static {
      sTagLookup.put("layout/loading_mask_0", R.layout.loading_mask);
      sTagLookup.put("layout/loading_mask_hide_0", R.layout.loading_mask_hide);
      sTagLookup.put("layout/login_activity_0", R.layout.login_activity);
      sTagLookup.put("layout/login_spinner_item_0", R.layout.login_spinner_item);
      sTagLookup.put("layout/server_settings_add_server_prompt_0", R.layout.server_settings_add_server_prompt);
      sTagLookup.put("layout/standard_loading_mask_0", R.layout.standard_loading_mask);
      sTagLookup.put("layout/widget_dialog_0", R.layout.widget_dialog);
      sTagLookup.put("layout/widget_layout_0", R.layout.widget_layout);
      sTagLookup.put("layout/widget_message_mask_0", R.layout.widget_message_mask);
    }
  }
}
