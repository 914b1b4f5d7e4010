/*
 * Holds the views of one menu node row, looked up by id in the inflated row, together with the
 * row's current item and display flags. The constructor also sets a default tint from a color
 * resource and reads the theme's background color. In a right-to-left layout it shifts the
 * selection arrow. applyTintColor pushes one color to the icon's tint and border and to the arrow.
 */
package infor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branerix.android.commonui.core.uicomponents.CUIImageViewInCircle;
import com.branerix.android.commonui.core.uicomponents.CUITriangleView;
import kotlin.jvm.internal.Intrinsics;

public class NodeViewHolder<MR extends MenuRow> {
    public final ViewGroup rootView;
    public final TextView titleView;
    public final CUIImageViewInCircle iconView;
    public final ProgressBar progressBar;
    public final CUITriangleView selectedArrow;
    public final ImageView arrowView;
    /**
     * Starts as a color resource value and is replaced by applyTintColor.
     */
    public int tintColor;
    public final View separatorView;
    public final TextView badgeView;
    public boolean selected = false;
    public boolean visible = true;
    public boolean enabled = true;
    public final int backgroundColor;
    public MR item;

    public NodeViewHolder(View view) {
        this.rootView = (ViewGroup) view;
        this.titleView = (TextView) view.findViewById(ViewIds.node_text);
        this.iconView = (CUIImageViewInCircle) view.findViewById(ViewIds.node_icon);
        this.progressBar = (ProgressBar) view.findViewById(ViewIds.node_progressbar);
        this.selectedArrow = (CUITriangleView) view.findViewById(ViewIds.node_selected_arrow);
        this.arrowView = (ImageView) view.findViewById(ViewIds.node_arrow);
        this.tintColor = view.getContext().getResources().getColor(ColorRes.soho_xi_white);
        this.separatorView = view.findViewById(ViewIds.separator);
        this.badgeView = (TextView) view.findViewById(ViewIds.cui_menu_badge);

        // Reads the theme's colorBackground attribute, falling back to a light window-background
        // color resource when the theme does not set it. recycle returns the TypedArray to the
        // framework, so it must come after the read.
        android.content.res.TypedArray styledAttributes = iconView.getContext().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        this.backgroundColor = styledAttributes.getColor(0, this.iconView.getContext().getResources().getColor(ColorRes.inforWindowBackgroundLight));
        styledAttributes.recycle();

        Context context = view.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        // right-to-left layout in an app that declares RTL support
        if (context.getResources().getConfiguration().getLayoutDirection() == 1) {
            Context context2 = view.getContext();
            Intrinsics.checkNotNullParameter(context2, "context");
            if ((context2.getApplicationInfo().flags & 4194304) == 4194304) {
                Context context3 = view.getContext();
                Intrinsics.checkNotNullParameter(context3, "context");
                android.util.DisplayMetrics displayMetrics = new android.util.DisplayMetrics();
                DisplayUtils.getDisplay(context3).getRealMetrics(displayMetrics);
                // densityDpi divided by 160 is the display's pixels-per-dp scale, so the arrow
                // moves right by about one dp; for example, 480 dpi gives 3.0 px.
                this.selectedArrow.setTranslationX((((displayMetrics.densityDpi * 1.0f) / 160)));
            }
        }
    }

    /**
     * The color is stored first so that later reads of tintColor match what the views show.
     */
    public void applyTintColor(int i) {
        this.tintColor = i;
        this.iconView.setTintColor(this.tintColor);
        this.iconView.setBorderColor(this.tintColor);
        this.selectedArrow.setColor(this.tintColor);
    }
}
