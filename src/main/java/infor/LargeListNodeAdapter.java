/*
 * Binds menu nodes into rows of the large-list layout. onCreateViewHolder inflates the row,
 * collects eleven required child views into a CuiMenuLargeListNodeBinding, and wraps it in a
 * ContentBrowserNodeState holder. The base-class overrides cast the generic holder and node to
 * those concrete types before delegating, so every holder must come from this adapter. Binding
 * fills the base labels and icon, then the secondary date line, the colour bar and the node-type
 * icon. Icons are sized from a dimension resource and loaded with the LARGE_LIST provider.
 */
package infor;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branerix.android.commonui.core.uicomponents.CUIImageViewInCircle;
import com.branerix.android.commonui.core.uicomponents.CUIInforCheckBox;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class LargeListNodeAdapter<MN extends MenuNode, MR extends MenuRow> extends MenuAdapter implements ViewHolderCallback {

  /**
   * Passed to every holder created in onCreateViewHolder.
   */
  public final CellViewHolder.OnItemActionListener listener;

  public LargeListNodeAdapter(NodeBrowserFragment<MN, MR, ContentBrowserNodeState, ContentBrowserNodeState> controller, List<MN> nodes, CellViewHolder.OnItemActionListener listener) {
    super(controller, nodes);
    this.listener = listener;
  }

  @Override
  public void bindIcon(MenuItemHolder holder, MenuNode node) {
    // A holder that is not a ContentBrowserNodeState fails here with ClassCastException.
    bindIcon((ContentBrowserNodeState) holder, (MN) node);
  }

  @Override
  public void bindLabels(MenuItemHolder holder, MenuNode node, boolean darkTheme) {
    final ContentBrowserNodeState contentHolder = (ContentBrowserNodeState) holder;
    super.bindLabels(contentHolder, (MN) node, darkTheme);

    // A null description hides the date view with GONE, so text left from an earlier node in a
    // reused row is not shown.
    String secondaryDescription = node.getSecondaryDescriptionForMenuFragment();
    if(secondaryDescription != null) {
      contentHolder.binding.date.setText(secondaryDescription);
      contentHolder.binding.date.setVisibility(View.VISIBLE);
    } else {
      contentHolder.binding.date.setVisibility(View.GONE);
    }

    // A null colour leaves the bar background and icon fill unchanged.
    Integer nodeColor = node.getNodeColor(false);
    if(nodeColor != null) {
      contentHolder.binding.colorVerticalBar.setBackgroundColor(nodeColor);
      contentHolder.binding.nodeTypeIcon.setFillColor(nodeColor);
    }
  }

  public void bindIcon(ContentBrowserNodeState holder, MN node) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(node, "node");

    // The base class binds the primary icon first; this method then sets the secondary type icon
    // over it.
    super.bindIcon(holder, node);

    final Bitmap secondaryBitmap = node.getSecondaryIconBitmap(IconProvider.LARGE_LIST);
    if(secondaryBitmap != null) {
      final String nodeId = node.getId();
      // The icon is applied only while the holder is still bound to this node's id, so a holder
      // rebound to another node keeps its own icon.
      if(Intrinsics.areEqual(holder.boundNodeId, nodeId)) {
        holder.binding.nodeTypeIcon.setImageBitmap(secondaryBitmap);
        holder.binding.nodeTypeIcon.setVisibility(View.VISIBLE);
      }
    }
    else {
      final Drawable secondaryDrawable = node.getSecondaryIconDrawable(IconProvider.LARGE_LIST, controller.requireContext());
      final String nodeId = node.getId();
      if(Intrinsics.areEqual(holder.boundNodeId, nodeId)) {
        holder.binding.nodeTypeIcon.setImageDrawable(secondaryDrawable);
        // A missing drawable makes the view INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        holder.binding.nodeTypeIcon.setVisibility(secondaryDrawable != null ? View.VISIBLE : View.INVISIBLE);
      }
    }
  }

  @Override
  public void bindViewHolder(MenuItemHolder holder) {
    ContentBrowserNodeState contentBrowserNodeState = (ContentBrowserNodeState) holder;
    // The item is resolved through the holder's adapter position and passed to the controller's click handling.
    controller.onItemClick(getItemAt(contentBrowserNodeState.getAdapterPosition()));
  }

  @Override
  public boolean canRecycle(MenuItemHolder holder) {
    ContentBrowserNodeState contentBrowserNodeState = (ContentBrowserNodeState) holder;
    // The answer comes from controller.canSelectItem for the item at the holder's adapter position.
    return controller.canSelectItem(contentBrowserNodeState, getItemAt(contentBrowserNodeState.getAdapterPosition()));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Inflated without attaching, because the RecyclerView attaches the row itself.
    View view = inflater.inflate(LayoutRes.cui_menu_large_list_node, parent, false);

    // The required children are looked up in a fixed order, and i always holds the id last tried.
    // If any child is missing, the exception names that view's resource. For example, if date is
    // absent, the loop stops with i equal to ViewIds.date and reports it.
    int i = ViewIds.checkbox;
    CUIInforCheckBox checkbox = (CUIInforCheckBox) MapUtils2.findChildView(view, i);
    if (checkbox != null) {
      i = ViewIds.colorVerticalBar;
      View colorVerticalBar = MapUtils2.findChildView(view, i);
      if (colorVerticalBar != null) {
        i = ViewIds.date;
        TextView date = (TextView) MapUtils2.findChildView(view, i);
        if (date != null) {
          i = ViewIds.nodeIcon;
          ImageView nodeIcon = (ImageView) MapUtils2.findChildView(view, i);
          if (nodeIcon != null) {
            i = ViewIds.nodeIconBackground;
            View nodeIconBackground = MapUtils2.findChildView(view, i);
            if (nodeIconBackground != null) {
              i = ViewIds.nodeTypeIcon;
              CUIImageViewInCircle nodeTypeIcon = (CUIImageViewInCircle) MapUtils2.findChildView(view, i);
              if (nodeTypeIcon != null) {
                i = ViewIds.progressBar;
                ProgressBar progressBar = (ProgressBar) MapUtils2.findChildView(view, i);
                if (progressBar != null) {
                  i = ViewIds.separator;
                  View separator = MapUtils2.findChildView(view, i);
                  if (separator != null) {
                    i = ViewIds.sort;
                    ImageView sort = (ImageView) MapUtils2.findChildView(view, i);
                    if (sort != null) {
                      i = ViewIds.title;
                      TextView title = (TextView) MapUtils2.findChildView(view, i);
                      if (title != null) {
                        i = ViewIds.type;
                        TextView type = (TextView) MapUtils2.findChildView(view, i);
                        if (type != null) {
                          // Reached only when all eleven children were found; the holder also
                          // receives the base adapter's columnCount.
                          CuiMenuLargeListNodeBinding dataBinding = new CuiMenuLargeListNodeBinding((ConstraintLayout)view, checkbox, colorVerticalBar, date, nodeIcon, nodeIconBackground, nodeTypeIcon, progressBar, separator, sort, title, type);
                          return new ContentBrowserNodeState(dataBinding, this, listener, columnCount);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  @Override
  public Point getScreenSize() {
    // The dimension comes back in pixels, is rounded to an int through MapUtils2.roundToInt, and
    // is used for both sides of a square.
    int size = MapUtils2.roundToInt(controller.getResources().getDimension(Dimens.cui_menu_icon_size_large_list));
    return new Point(size, size);
  }

  @Override
  public IconProvider createIconLoader() {
    // This is the same provider that bindIcon uses for secondary icons.
    return IconProvider.LARGE_LIST;
  }
}
