/*
 * Binds a list of MenuRow items to side-menu rows, reusing inflated views through a NodeViewHolder
 * kept in each view's tag. Row appearance depends on shared adapter state. selectedRoot gets the
 * arrow and filled icon colors, currentNode gets a progress bar and is disabled, removedNodes
 * marks rows whose icon colors animate on their next bind, and slideOut and showChildIndicators
 * control title position and visibility. The light or dark setting, resolved once in the
 * constructor, is passed to each row's getTintColor.
 */
package infor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class SideMenuAdapter<MR extends MenuRow> extends ArrayAdapter<MR> {
    public MR currentNode;
    public List<MR> nodes;
    public LayoutInflater inflater;
    public MR selectedRoot;
    public boolean lightTheme;
    public final List<MR> addedNodes = new ArrayList();
    /**
     * Each entry is a one-shot mark. getView removes it on the next bind of that node and plays
     * the color animation once.
     */
    public final List<MR> removedNodes = new ArrayList();
    public boolean showChildIndicators = true;
    public boolean slideOut = true;

    /**
     * Override to supply a holder subclass. It is called only when getView inflates a new row.
     */
    public NodeViewHolder<MR> createViewHolder(int position, View view) {
        return new NodeViewHolder<>(view);
    }

    public SideMenuAdapter(Context context, List<MR> list, int i, Bundle bundle) {
        super(context, LayoutRes.cui_side_menu_node, list);
        this.nodes = list;
        applyThemeAttributes(new ContextThemeWrapper(context, i));
        // The context must implement ModelFactory, because it is cast without a check. It turns
        // the saved descriptor string back into a row.
        ModelFactory modelFactory = (ModelFactory) context;
        if (bundle != null) {
            // Restores the selected root from the string saved under "Selected menu root". A
            // missing key yields an empty descriptor string.
            this.selectedRoot = (MR) modelFactory.createDescriptor(bundle.getString("Selected menu root", ""));
        }
    }

    public final void applyThemeAttributes(ContextThemeWrapper contextThemeWrapper) {
        Resources.Theme theme = contextThemeWrapper.getTheme();
        Intrinsics.checkNotNullExpressionValue(theme, "context.theme");
        TypedValue typedValue = new TypedValue();
        // The custom attribute takes precedence over the AppCompat one
        if (theme.resolveAttribute(AttrRes.isLightThemeCustom, typedValue, true)) {
            // The theme counts as light only when the resolved value is nonzero. A value of 0 means
            // dark.
            this.lightTheme = typedValue.data != 0;
        } else {
            // Falls back to the AppCompat attribute. If neither attribute resolves, the theme is
            // treated as dark.
            this.lightTheme = theme.resolveAttribute(AttrIds.isLightTheme, typedValue, true) && typedValue.data != 0;
        }
        // The inflater comes from the themed wrapper, so rows inflate with the theme passed as i,
        // not the plain context's theme.
        this.inflater = LayoutInflater.from(contextThemeWrapper);
    }

    @Override // android.widget.BaseAdapter, android.widget.ListAdapter
    public boolean isEnabled(int i) {
        return this.nodes.get(i).isEnabled();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        MR mr = this.nodes.get(i);
        // The list reuses views, so only new ones are inflated and given a holder. Every field
        // below is rebound, because a reused view may have shown another node.
        if (view == null) {
            view = this.inflater.inflate(LayoutRes.cui_side_menu_node, viewGroup, false);
            view.setTag(createViewHolder(i, view));
        }
        NodeViewHolder nodeViewHolder = (NodeViewHolder) view.getTag();
        boolean lightTheme = this.lightTheme;
        nodeViewHolder.item = mr;
        nodeViewHolder.titleView.setText(mr.getName());
        Drawable iconDrawable = mr.getIconDrawable(IconProvider.LIST, nodeViewHolder.rootView.getContext());
        nodeViewHolder.iconView.setImageDrawable(iconDrawable);
        nodeViewHolder.applyTintColor(mr.getTintColor(lightTheme));
        nodeViewHolder.visible = mr.isEnabled();
        nodeViewHolder.rootView.setEnabled(nodeViewHolder.visible && !nodeViewHolder.selected);
        mr.getBadge();
        TextView badgeView = nodeViewHolder.badgeView;
        Intrinsics.checkNotNullParameter(badgeView, "badgeView");
        badgeView.setVisibility(8);
        boolean isSelectedRoot = mr == this.selectedRoot;
        boolean wasRemoved = this.removedNodes.remove(mr);
        synchronized (nodeViewHolder) {
            // Visibility 0 is VISIBLE and 8 is GONE.
            nodeViewHolder.selectedArrow.setVisibility(isSelectedRoot ? 0 : 8);
            // A node marked removed plays a 200 ms color animation instead of having its fill and
            // tint colors set directly.
            if (wasRemoved) {
                if (isSelectedRoot) {
                    nodeViewHolder.iconView.animateColors(nodeViewHolder.tintColor, null, nodeViewHolder.backgroundColor, 200L);
                } else {
                    nodeViewHolder.iconView.animateColors(0, null, nodeViewHolder.tintColor, 200L);
                }
            } else if (isSelectedRoot) {
                nodeViewHolder.iconView.setFillColor(nodeViewHolder.tintColor);
                nodeViewHolder.iconView.setTintColor(nodeViewHolder.backgroundColor);
            } else {
                nodeViewHolder.iconView.setFillColor(null);
                nodeViewHolder.iconView.setTintColor(nodeViewHolder.tintColor);
            }
        }
        boolean isCurrent = mr == this.currentNode;
        this.addedNodes.remove(mr);
        nodeViewHolder.selected = isCurrent;
        nodeViewHolder.progressBar.setVisibility(isCurrent ? 0 : 8);
        // This is the final enabled state and overrides the earlier setEnabled call: only an
        // enabled node that is not current accepts input.
        nodeViewHolder.rootView.setEnabled((isCurrent || !nodeViewHolder.visible) ? false : true);
        boolean showSeparator = !(i == this.nodes.size() + (-1));
        // The last row hides its separator with INVISIBLE (4), which keeps its space, rather than
        // with GONE.
        nodeViewHolder.separatorView.setVisibility(showSeparator ? 0 : 4);
        boolean slideOut = this.slideOut;
        // holder.enabled records the slide state last applied to this view, so the title animates
        // only when slideOut differs from it.
        if (nodeViewHolder.enabled != slideOut) {
            ViewPropertyAnimator interpolator = nodeViewHolder.titleView.animate().setInterpolator(new DecelerateInterpolator());
            float translation;
            if (slideOut) {
                translation = 0.0f;
            } else {
                Context context = nodeViewHolder.titleView.getContext();
                Intrinsics.checkNotNullParameter(context, "context");
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ActivityUiKt.getDefaultDisplay(context).getRealMetrics(displayMetrics);
                // 50dp converted to pixels
                translation = -(displayMetrics.densityDpi * 50.0f / 160);
            }
            // Example: densityDpi 480 gives an offset of -(480 · 50 / 160) = -150 px. slideOut
            // true moves the title back to 0.
            interpolator.translationX(translation).start();
        }
        nodeViewHolder.enabled = slideOut;
        // The child arrow shows only for nodes whose canHaveChildren is true. With indicators off,
        // both the arrow and the title are hidden.
        if (this.showChildIndicators) {
            nodeViewHolder.arrowView.setVisibility(mr.canHaveChildren() ? 0 : 8);
            nodeViewHolder.titleView.setVisibility(0);
        } else {
            nodeViewHolder.arrowView.setVisibility(8);
            nodeViewHolder.titleView.setVisibility(8);
        }
        return view;
    }
}
