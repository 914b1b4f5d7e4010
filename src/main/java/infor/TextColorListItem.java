/*
 * Adapts a list of menu nodes into cell view holders for a node browser, and rebuilds a text
 * ColorStateList for the light or dark theme whenever the theme is updated. Item binding,
 * recycling checks, icon size and the icon loader come from the controlling browser or from fixed
 * resources.
 */
package infor;

import android.view.ViewGroup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Point;

import java.util.List;

/**
 * List adapter for menu nodes with state-dependent text colors.
 *
 * @param <MN> Menu node type
 * @param <MR> Menu row type
 */
public class TextColorListItem<MN extends MenuNode, MR extends MenuRow> extends MenuAdapter<MN, MR, CellViewHolder, CellViewHolder>
        implements ViewHolderCallback<CellViewHolder> {

    /**
     * Passed to every view holder created in onCreateViewHolder.
     */
    public final CellViewHolder.OnItemActionListener listener;
    public ColorStateList textColors;

    /**
     * @param browser Calling programme
     */
    public TextColorListItem(NodeBrowserFragment<MN, MR, CellViewHolder, CellViewHolder> browser,
                             List<MN> items, CellViewHolder.OnItemActionListener listener) {
        super(browser, items);
        controller.getResources();
        this.listener = listener;
    }

    @Override
    public void updateTheme() {
        super.updateTheme();
        final NodeBrowserFragment<MN, MR, CellViewHolder, CellViewHolder> browser = controller;
        final boolean darkTheme = this.darkTheme;
        Resources r = browser.getResources();
        MR rootNode = browser.rootNode;
        Context context = browser.getContext();
        Resources.Theme theme = context == null ? null : context.getTheme();
        // ColorStateList uses the first state set that matches, so the order here sets a priority:
        // disabled beats selected, selected beats pressed, and the empty set is the fallback. For
        // example, an enabled item that is both selected and pressed takes the selected color. The
        // selected color comes from the browser's root row when there is one; otherwise it is
        // resolved from resources and the context theme, which is null when the browser has no
        // context.
        textColors = darkTheme ? new ColorStateList(
                new int[][] {
                        new int[] { -android.R.attr.state_enabled },
                        new int[] { android.R.attr.state_selected },
                        new int[] { android.R.attr.state_pressed },
                        new int[] {}
                },
                new int[] {
                        r.getColor(ColorRes.primaryTextColorDisabledDark),
                        rootNode == null ? MenuRow.resolveColor(r, theme, true, true) : rootNode.getColor(true, true),
                        r.getColor(ColorRes.primaryTextColorPressedDark),
                        r.getColor(ColorRes.primaryTextColorDefaultDark)
                }
        )
        :new ColorStateList(
                new int[][] {
                        new int[] { -android.R.attr.state_enabled },
                        new int[] { android.R.attr.state_selected },
                        new int[] { android.R.attr.state_pressed },
                        new int[] {}
                },
                new int[] {
                        r.getColor(ColorRes.primaryTextColorDisabledLight),
                        rootNode == null ? MenuRow.resolveColor(r, theme, false, true) : rootNode.getColor(false, true),
                        r.getColor(ColorRes.primaryTextColorPressedLight),
                        r.getColor(ColorRes.primaryTextColorDefaultLight)
                }
        );
    }
    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The false flag inflates the layout without attaching it to the parent, and this adapter
        // is passed as the holder's callback.
        return new CellViewHolder(inflater.inflate(com.branerix.Dashboards.R.layout.cui_menu_list_node, parent, false), this, null, false, listener);
    }

    @Override
    public void bindViewHolder(CellViewHolder holder) {
        controller.onItemClick(getItemAt(holder.getPosition()));
    }

    @Override
    public boolean canRecycle(CellViewHolder holder) {
        return controller.canSelectItem(holder, getItemAt(holder.getPosition()));
    }

    @Override
    public Point getScreenSize() {
        // The icon size dimension is rounded to whole pixels and used for both width and height.
        int side = Math.round(controller.getResources().getDimension(DimenRes.icon_size));
        return new Point(side, side);
    }

    @Override
    public IconProvider createIconLoader() {
        return IconProvider.LIST;
    }

}
