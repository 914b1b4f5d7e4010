/*
 * Abstract data binding for an app bar that exposes the AppBarLayout and the binding of its
 * included toolbar layout, both supplied once by a subclass through the constructor.
 */
package infor;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final BaseToolbarBinding includedLayout;

  public AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, BaseToolbarBinding includedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.includedLayout = includedLayout;
  }
}
