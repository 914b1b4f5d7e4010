/*
 * Shows a nested menu described by JSON as a popup list anchored at a point. The constructor
 * parses the items with Gson, then walks every level breadth-first to link each item to its parent
 * and to record per-section icon and checkbox flags. When a focused item key is given, it also
 * pushes the chain of submenus leading to that item onto menuLevels. MenuAdapter renders the last
 * entry of menuLevels through MenuItemViewHolder rows and loads remote icons through a callback.
 * toggleCheckbox reports checkbox changes to the host by evaluating a script, and show places the
 * window on screen.
 */
package infor;

import com.google.gson.annotations.SerializedName;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIInforCheckBox;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopupMenuWindow extends PopupWindow implements Dismissible {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Created only when the menu JSON has a title; otherwise it stays null.
     */
    public TextView headerView;
    /**
     * Requested popup origin; show clamps it so the window stays inside the parent or the screen.
     */
    public final Point anchorPoint;
    /**
     * Receives the checkbox callback script, and its popupManager has this popup registered in the
     * constructor.
     */
    public PluginCommandHandler host;
    /**
     * Stack of item arrays: index 0 is the parsed top level, and each later entry is a submenu
     * prefixed with a back item. The adapter binds to the last entry.
     */
    public List<MenuItem2[]> menuLevels;
    /**
     * Length of the longest item array found while walking the tree, counting parsed items only
     * and not the added back items.
     */
    public int maxLevelSize;
    public boolean pending;
    public MenuAdapter adapter;
    public String title;
    public String menuId;
    /** The page's id of this menu's request, sent back with the chosen item. */
    public String communicationId;

    public static class MenuAdapter extends BaseAdapter {

        public MenuItem2[] items;
        public CompoundButton.OnCheckedChangeListener checkedListener;

        /**
         * Expects menuLevels to hold at least one array and binds to the last one. The array
         * itself is kept rather than copied, so a flipped checked flag on an item shows on the
         * next rebind.
         */
        public MenuAdapter(List<MenuItem2[]> menuLevels, CompoundButton.OnCheckedChangeListener checkedListener) {
            MenuItem2[] mainItems = menuLevels.get(menuLevels.size() - 1);
            menuLevels.size();
            this.items = mainItems;
            this.checkedListener = checkedListener;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MenuItem2 item = items[position];
            MenuItemViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_popup_item, parent, false);
                holder = new MenuItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MenuItemViewHolder) convertView.getTag();
            }

            boolean disabled = item.isDisabled();
            holder.rootView.setEnabled(!disabled);

            boolean isHeading = item.isSplitter();
            String icon = item.getIcon();

            // Records which icon this row now shows, so an image load started for an earlier item
            // on a recycled row can tell it is stale and leave the row alone.
            holder.boundKey = icon;

            // Splitters use heading mode, which leaves only the separator line visible.
            if (isHeading) {
                holder.setHeadingMode(true);
                holder.setHeader(null);

                holder.checkBox.setVisibility(View.GONE);
                holder.checkmarkView.setVisibility(View.GONE);
            } else {
                // Headings hide the button area and show the caption as header text instead.
                if (item.isHeading()) {
                    holder.setHeader(item.caption);
                } else {
                    holder.setHeadingMode(false);
                    holder.setHeader(null);

                    boolean hasCheckbox = item.hasCheckbox();
                    boolean hasCheckboxes = item.groupHasCheckboxes;
                    boolean isChecked = item.isChecked();
                    CompoundButton.OnCheckedChangeListener listener = this.checkedListener;

                    CheckBox cb = holder.checkBox.getCheckBox();
                    // The row position travels on the checkbox tag so the shared listener can tell
                    // which item changed.
                    cb.setTag(position);

                    if (hasCheckbox) {
                        holder.checkmarkView.setVisibility(View.GONE);
                        holder.checkBox.setVisibility(View.VISIBLE);
                        // The listener is detached before setChecked so that binding a recycled
                        // row does not fire a change that would look like a user toggle. It is
                        // reattached afterwards.
                        cb.setOnCheckedChangeListener(null);
                        cb.setChecked(isChecked);
                        cb.setOnCheckedChangeListener(listener);
                    } else {
                        // A row without a checkbox keeps an invisible placeholder when another
                        // item in its section has one, so captions stay aligned; otherwise the
                        // space is dropped. A checked item without a checkbox shows the checkmark
                        // instead.
                        holder.checkBox.setVisibility(hasCheckboxes ? View.INVISIBLE : View.GONE);
                        cb.setOnCheckedChangeListener(null);
                        holder.checkmarkView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    }

                    // Synthetic back items from withBackItem have no caption or icon of their own,
                    // so they get the back drawable and the .. caption.
                    if (item.isBackItem) {
                        Drawable backIcon = AppUtils.getDrawableRes(R.drawable.navigation__motion_back);
                        holder.setIcon(null, backIcon, false);
                        holder.captionView.setText("..");
                        holder.arrowView.setVisibility(View.GONE);
                        holder.setHeader(null);
                    } else {
                        holder.setHeader(null);
                        // The weak reference lets a decoded icon be reused across rebinds while
                        // still allowing the bitmap to be collected. A cleared reference falls
                        // through to reloading.
                        Bitmap cached = item.cachedIcon == null ? null : item.cachedIcon.get();
                        if (cached != null) {
                            boolean groupHasIcons = item.groupHasIcons;
                            // boundKey was just set to icon, so this check passes here; the same
                            // check matters inside the load callback below.
                            if (Objects.equals(holder.boundKey, icon)) {
                                holder.setIcon(cached, null, groupHasIcons);
                            }
                        } else if (icon != null && !icon.equals("")) {
                            // The icon is requested as a square whose side comes from the small
                            // icon dimension.
                            int iconSize = AppUtils.getDimensionPixelSize(R.dimen.small_icon_size);

                            // Clears any icon left on a recycled row while the load runs,
                            // reserving the slot when the section has icons.
                            holder.setIcon(null, null, item.groupHasIcons);
                            BackendCommunicator.loadImage(icon, new BitmapCallback() {
                                @Override
                                public void onSuccess(Bitmap bitmap) {
                                    // Caches the bitmap on the item even if the row has moved on,
                                    // so the next bind of this item skips the load.
                                    item.cachedIcon = new WeakReference<>(bitmap);
                                    if (Objects.equals(holder.boundKey, icon)) {
                                        holder.setIcon(bitmap, null, item.groupHasIcons);
                                    }
                                }

                                // On error or cancel, the empty slot set before the load simply
                                // remains.
                                @Override
                                public void onError(ApiError error) {
                                    // nop
                                }

                                @Override
                                public void onCancelled() {
                                    // nop
                                }
                            }, new Point(iconSize, iconSize), 1, true);
                        } else {
                            holder.setIcon(null, null, item.groupHasIcons);
                        }

                        String caption = item.caption;
                        holder.captionView.setText(caption);

                        // The arrow marks items that open a submenu; an empty sub-item array still
                        // counts as having children.
                        boolean hasChildren = item.getSubItems() != null;
                        holder.arrowView.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
                    }
                }
            }

            return convertView;
        }
    }

    /**
     * Caches the child views of one popup row and switches them between header, separator and item
     * presentations.
     */
    public static class MenuItemViewHolder {

        public final View rootView;
        public ImageView iconView;
        public TextView captionView;
        public ImageView arrowView;
        public View separatorView;
        public final View buttonWrapper;
        public TextView headerTextView;
        public CUIInforCheckBox checkBox;
        public ImageView checkmarkView;

        // Bound icon key
        public String boundKey;

        public MenuItemViewHolder(View rootView) {
            this.rootView = rootView;
            iconView = rootView.findViewById(R.id.popup_item_icon);
            captionView = rootView.findViewById(R.id.popup_item_caption);
            arrowView = rootView.findViewById(R.id.popup_item_children_arrow);
            separatorView = rootView.findViewById(R.id.popup_separator);
            buttonWrapper = rootView.findViewById(R.id.popup_button_wrapper);
            headerTextView = rootView.findViewById(R.id.popup_header);
            checkBox = rootView.findViewById(R.id.checkbox);
            CheckBox cb = checkBox.getCheckBox();
            // Keeping the embedded checkbox unfocusable lets taps on the rest of the row reach the
            // ListView item click listener, because a focusable child in a list row blocks item
            // clicks.
            cb.setFocusable(false);
            cb.setFocusableInTouchMode(false);
            checkmarkView = rootView.findViewById(R.id.checkmark);
            // The checkmark drawable is set once per row view and only its visibility changes on
            // rebind.
            checkmarkView.setImageDrawable(IconUtils.getIcon(checkmarkView.getContext(), R.drawable.ui_controls__checkmark__checkmark));
        }

        /**
         * A non-null text turns the row into a header label; null restores the normal button area.
         */
        public void setHeader(String text) {
            if (text != null) {
                buttonWrapper.setVisibility(View.GONE);
                headerTextView.setVisibility(View.VISIBLE);
                headerTextView.setText(text);
            } else {
                buttonWrapper.setVisibility(View.VISIBLE);
                headerTextView.setVisibility(View.GONE);
            }
        }

        /**
         * A bitmap wins over a drawable. With neither, the icon slot is kept as blank space when
         * the section has icons and removed otherwise.
         */
        public final void setIcon(Bitmap bitmap, Drawable drawable, boolean groupHasIcons) {
            if (bitmap != null) {
                iconView.setImageBitmap(bitmap);
                iconView.setVisibility(View.VISIBLE);
            } else if (drawable != null) {
                iconView.setImageDrawable(drawable);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setImageBitmap(null);
                iconView.setVisibility(groupHasIcons ? View.INVISIBLE : View.GONE);
            }
        }

        /**
         * In item mode the icon starts invisible rather than gone, so a later setIcon call decides
         * its final state.
         */
        public void setHeadingMode(boolean isHeader) {
            separatorView.setVisibility(isHeader ? View.VISIBLE : View.GONE);
            captionView.setVisibility(isHeader ? View.GONE : View.VISIBLE);
            arrowView.setVisibility(isHeader ? View.GONE : View.VISIBLE);
            iconView.setVisibility(isHeader ? View.GONE : View.INVISIBLE);
        }
    }

    @SuppressLint("InflateParams")
    public PopupMenuWindow(Activity host, PluginCommandHandler handler, JSONObject menu, Point anchorPoint) {
        super(host);
        setOutsideTouchable(true);
        setFocusable(true);

        try {
            // A missing id leaves menuId null.
            if (menu.has("id")) {
                this.menuId = menu.getString("id");
            }
        } catch (JSONException ignored) {
        }

        this.communicationId = AppUtils.getJsonString(menu, "communicationId");
        String focusedItemKey = AppUtils.getJsonString(menu, "focusedItemKey");

        menuLevels = new ArrayList<>();
        try {
            if (menu.has("items")) {
                JSONArray items = menu.getJSONArray("items");
                // The top level is parsed with Gson from the array's JSON text. Gson skips the
                // transient fields, which are filled in below.
                menuLevels.add(AppUtils.getGson().fromJson(items.toString(), MenuItem2[].class));

                // Breadth-first walk over every submenu. Each queue entry pairs a parent item,
                // null for the top level, with its child array.
                LinkedList<Pair<MenuItem2, MenuItem2[]>> itemQueue = new LinkedList<>();
                itemQueue.add(new Pair<>(null, menuLevels.get(0)));

                while (!itemQueue.isEmpty()) {
                    Pair<MenuItem2, MenuItem2[]> parentChildrenPair = itemQueue.removeFirst();

                    LinkedList<MenuSection> sections = new LinkedList<>();
                    MenuItem2[] result = parentChildrenPair.second;
                    if (result.length > maxLevelSize) {
                        maxLevelSize = result.length;
                    }
                    MenuSection section = null;
                    for (MenuItem2 res : result) {
                        // A new section starts at the first item and at every splitter or heading,
                        // which belongs to the section it opens. Example: [A, splitter, B, C]
                        // yields sections [A] and [splitter, B, C].
                        if (section == null || res.isSplitter() || res.isHeading()) {
                            section = new MenuSection();
                            sections.add(section);
                        }
                        section.items.add(res);
                        // Any non-null icon string, even an empty one, marks the section as having
                        // icons.
                        if (res.getIcon() != null) {
                            section.hasIcons = true;
                        }
                        if (res.hasCheckbox()) {
                            section.hasCheckboxes = true;
                        }
                        res.parentItem = parentChildrenPair.first;
                        if (res.getSubItems() != null) {
                            itemQueue.addLast(new Pair<>(res, res.getSubItems()));
                        }
                    }

                    // Section flags are known only after the whole level is scanned, so they are
                    // copied onto the items in a second pass.
                    for (MenuSection current : sections) {
                        for (MenuItem2 currentRes : current.items) {
                            boolean hasIcons = current.hasIcons;
                            boolean hasCheckboxes = current.hasCheckboxes;
                            currentRes.groupHasIcons = hasIcons;
                            currentRes.groupHasCheckboxes = hasCheckboxes;
                        }
                    }
                }

                // Finds the first item in breadth-first order whose key equals focusedItemKey and
                // opens the menu at it.
                if (focusedItemKey != null) {
                    LinkedList<MenuItem2[]> parentQueue = new LinkedList<>();
                    parentQueue.add(menuLevels.get(0));
                    outer:
                    while (!parentQueue.isEmpty()) {
                        MenuItem2[] parents = parentQueue.removeFirst();
                        for (MenuItem2 parent : parents) {
                            // Items with a null key never match, since focusedItemKey is not null
                            // here.
                            if (Objects.equals(parent.key, focusedItemKey)) {
                                MenuItem2 current = parent;
                                LinkedList<MenuItem2[]> menuLevelToPush = new LinkedList<>();
                                // A focused item with a submenu opens that submenu, and then each
                                // ancestor's child array, which contains the path, is added in
                                // front. Example: top level [A], A has children [B, C], C has
                                // children [D], focused key C: menuLevels becomes [top, [back, B,
                                // C], [back, D]]. A focused top-level leaf adds nothing.
                                if (current.getSubItems() != null) {
                                    menuLevelToPush.addFirst(withBackItem(current));
                                }
                                while (current.parentItem != null) {
                                    MenuItem2[] item = withBackItem(current.parentItem);
                                    menuLevelToPush.addFirst(item);
                                    current = current.parentItem;
                                }
                                menuLevels.addAll(menuLevelToPush);
                                break outer;
                            }
                            if (parent.getSubItems() != null) {
                                parentQueue.addLast(parent.getSubItems());
                            }
                        }
                    }
                }
            }
        } catch (JSONException ignored) {
        }

        this.title = AppUtils.getJsonString(menu, "title");
        this.anchorPoint = anchorPoint;
        this.host = handler;
        // Registers this popup with the handler's popup manager under menuId, which may be null.
        handler.popupManager.add(this.menuId, Analytics.AnalyticsType.POPUP);
        setOnDismissListener(new PopupDismissListener(this));

        // Built only after menuLevels is complete, because the adapter picks its last level at
        // construction.
        adapter = new MenuAdapter(menuLevels, new CheckedChangeHandler(this));
        LayoutInflater inflater = host.getLayoutInflater();
        View contentView = inflater.inflate(R.layout.widget_popup, null);
        ListView listView = contentView.findViewById(R.id.popup_list);

        if (title != null) {
            headerView = (TextView) (host.getLayoutInflater().inflate(R.layout.popup_menu_header, null, false));
            String topHeader = this.title;
            // When the menu opens on a submenu, the header shows the caption of the item that owns
            // it, reached through the back item's parentItem. It falls back to the title when that
            // caption is null.
            if (menuLevels.size() > 1) {
                MenuItem2[] current = menuLevels.get(menuLevels.size() - 1);
                if (current.length > 0) {
                    MenuItem2 parent = current[0].parentItem;
                    if (parent != null) {
                        if (parent.caption != null) {
                            topHeader = parent.caption;
                        }
                    }
                }
            }
            headerView.setText(topHeader);
            // As a ListView header, it scrolls with the rows and takes list position 0, so item
            // click positions are shifted by one.
            listView.addHeaderView(headerView);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MenuItemClickListener(this, listView));

        setContentView(contentView);
    }

    /**
     * Returns a new array of length n + 1: a synthetic back item whose parentItem is the given
     * item, followed by the item's children in order. The item must have sub-items. Example:
     * children [X, Y] give [back, X, Y]. The back item has no key, caption or type, so it counts
     * as neither splitter nor heading.
     */
    public static MenuItem2[] withBackItem(MenuItem2 item) {
        MenuItem2[] subItems = item.getSubItems();
        int bound = subItems.length;
        MenuItem2[] result = new MenuItem2[bound + 1];
        MenuItem2 backItem = new MenuItem2();
        backItem.isBackItem = true;
        backItem.parentItem = item;
        result[0] = backItem;
        System.arraycopy(subItems, 0, result, 1, bound);
        return result;
    }

    /**
     * Flips the item's checked flag, optionally rebinds the visible rows, and then reports the key
     * and new state to the host by script. The key is JSON-quoted so it forms a valid string
     * literal, and a null key is sent as the quoted text null. Example: key x, now checked,
     * produces popupMenuCheckboxValueChangedCallback("x", true).
     */
    public final void toggleCheckbox(MenuItem2 item, boolean refresh) {
        item.toggleChecked();
        if (refresh) {
            adapter.notifyDataSetChanged();
        }
        host.evaluateScript(String.format("Infor.mobile.popupMenuCheckboxValueChangedCallback(%s, %b);", JSONObject.quote(String.valueOf(item.key)), item.isChecked()));
    }

    /**
     * Fixes the width at 250 dp and wraps the height, then places the popup at anchorPoint without
     * letting it run past the right edge.
     */
    public void show(View parent, Boolean alignTop) {
        int popupWidth = AppUtils.dpToPx(250.0F);
        setWidth(popupWidth);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        if (alignTop) {
            // showAsDropDown offsets from the parent's bottom-left corner, so subtracting the
            // parent height makes anchorPoint.y relative to the parent's top. Example: a parent
            // 1000 px wide, a 750 px popup and anchor x 900 give an x offset of 250.
            showAsDropDown(parent, Math.min(anchorPoint.x, parent.getWidth() - popupWidth), anchorPoint.y - parent.getHeight());
        } else {
            // Otherwise the anchor is treated as a screen position and clamped against the real
            // display size, which includes system bars.
            Display display = AppUtils.getDefaultDisplay();
            if (display != null) {
                display.getRealMetrics(AppUtils.displayMetrics);
            }
            DisplayMetrics metrics = AppUtils.displayMetrics;
            int maxX = Math.min(anchorPoint.x, metrics.widthPixels - popupWidth);
            Display refreshedDisplay = AppUtils.getDefaultDisplay();
            if (refreshedDisplay != null) {
                refreshedDisplay.getRealMetrics(metrics);
            }
            View content = getContentView();
            // Measuring at the fixed width with the screen height as the ceiling gives the popup's
            // height, so its bottom edge can be kept on screen. Example: a screen 2000 px high,
            // 600 px of content and anchor y 1800 give y 1400.
            content.measure(View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
            int maxY = Math.min(anchorPoint.y, metrics.heightPixels - content.getMeasuredHeight());
            showAtLocation(parent, Gravity.TOP | Gravity.START, maxX, maxY);
        }
    }

    /**
     * Run of consecutive items in one level, from one splitter or heading up to the next; the
     * constructor uses it to compute the group flags.
     */
    public static class MenuSection {
        public boolean hasIcons;
        public boolean hasCheckboxes;
        public LinkedList<MenuItem2> items = new LinkedList<>();
    }

    /**
     * One menu entry as sent in the menu JSON. Gson fills the annotated fields, while the
     * transient ones are set in the constructor, withBackItem or getView.
     */
    public static class MenuItem2 {

        @SerializedName("key")
        public String key;
        @SerializedName("caption")
        public String caption;
        /**
         * Null for top-level items. For a back item it is the item whose submenu that back item
         * belongs to.
         */
        public transient MenuItem2 parentItem;
        public transient WeakReference<Bitmap> cachedIcon;

        /**
         * Copied from the item's section so that rows in a section line up their icon and checkbox
         * columns.
         */
        public transient boolean groupHasIcons;
        public transient boolean groupHasCheckboxes;
        public transient boolean isBackItem = false;


        @SerializedName("icon")
        private String icon;

        @SerializedName("subMenuItems")
        private MenuItem2[] subItems;

        @SerializedName("disabled")
        private boolean disabled;

        @SerializedName("type")
        private String type;

        @SerializedName("withCheckbox")
        private boolean withCheckbox;

        @SerializedName("checked")
        private boolean checked;

        public String getIcon() {
            return icon;
        }

        public MenuItem2[] getSubItems() {
            return subItems;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public boolean isHeading() {
            return "heading".equals(type);
        }

        /**
         * An explicit type wins. Without one, an item counts as a splitter when its caption is a
         * lone dash and it has no key.
         */
        public boolean isSplitter() {
            if (type == null) {
                return "-".equals(caption) && key == null;
            }
            return "splitter".equals(type);
        }

        public boolean hasCheckbox() {
            return withCheckbox;
        }

        public void toggleChecked() {
            checked = !checked;
        }
    }
}
