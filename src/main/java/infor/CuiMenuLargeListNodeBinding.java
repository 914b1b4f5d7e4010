/*
 * A plain view binding with no data binding: it holds eleven views of cui_menu_large_list_node
 * besides its root, each in a final field set once by the constructor. Nothing here observes or
 * changes the views; whoever holds the binding sets them directly. getRoot returns the
 * ConstraintLayout handed in as rootView.
 */
package infor;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerix.android.commonui.core.uicomponents.CUIImageViewInCircle;
import com.branerix.android.commonui.core.uicomponents.CUIInforCheckBox;

/**
 * Views of the layout cui_menu_large_list_node (LargeListNodeAdapter looks them up).
 */
public final class CuiMenuLargeListNodeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CUIInforCheckBox checkbox;
    public final View colorVerticalBar;
    public final TextView date;
    public final ImageView nodeIcon;
    public final View nodeIconBackground;
    public final CUIImageViewInCircle nodeTypeIcon;
    public final ProgressBar progressBar;
    public final View separator;
    public final ImageView sort;
    public final TextView title;
    public final TextView type;

    /**
     * References are stored exactly as passed, without null checks, so a missing view reaches
     * callers as null.
     */
    public CuiMenuLargeListNodeBinding(ConstraintLayout rootView, CUIInforCheckBox checkbox, View colorVerticalBar,
                                       TextView date, ImageView nodeIcon, View nodeIconBackground,
                                       CUIImageViewInCircle nodeTypeIcon, ProgressBar progressBar, View separator,
                                       ImageView sort, TextView title, TextView type) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.colorVerticalBar = colorVerticalBar;
        this.date = date;
        this.nodeIcon = nodeIcon;
        this.nodeIconBackground = nodeIconBackground;
        this.nodeTypeIcon = nodeTypeIcon;
        this.progressBar = progressBar;
        this.separator = separator;
        this.sort = sort;
        this.title = title;
        this.type = type;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Satisfies ViewBinding, so code that treats bindings generically can get the item's
        // top-level view.
        return rootView;
    }
}
