/*
 * Abstract data binding for a toolbar-style layout. It holds four icons, a title, a subtitle and a
 * container view, all passed in by the subclass's constructor call. It also holds bindable
 * variables: a server, expanded, selected and favorite flags, and click, long-click and menu
 * listeners. Subclasses must implement the abstract setter for each variable.
 */
package infor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.branerix.android.appcore.model.serversettings.AcIServer;

public abstract class ToolbarBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  /**
   * The variable fields are public and non-final, unlike the view fields, since their values
   * change after construction.
   */
  public AcIServer server;

  public View.OnLongClickListener mLongClickListener;

  /**
   * Boxed Booleans can hold null as well as true and false, matching the nullable setters below.
   */
  public Boolean expanded;

  public Boolean selected;

  public Boolean favorite;

  public View.OnClickListener clickListener;

  public View.OnClickListener menuClickListener;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  public final TextView titleText;

  public final FrameLayout container;

  public final TextView subtitleText;

  /**
   * The view references are final and fixed here, so a binding always points at the same views for
   * its lifetime.
   */
  public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, TextView titleText, FrameLayout container, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.titleText = titleText;
    this.container = container;
    this.subtitleText = subtitleText;
  }

  /**
   * Each setter is abstract, so how a value is stored and applied to the views is up to the
   * subclass; all of them accept null.
   */
  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setFavorite(@Nullable Boolean favorite);

  public abstract void setServer(@Nullable AcIServer server);

  public abstract void setMenuClickListener(@Nullable View.OnClickListener menuClickListener);

  public abstract void setLongClickListener(@Nullable View.OnLongClickListener mLongClickListener);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
