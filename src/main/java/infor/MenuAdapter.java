/*
 * RecyclerView adapter that shows a list of menu nodes for a NodeBrowserFragment, from which it
 * reads the inflater, the selection and edit modes and the select-all checkbox. Selection lives in
 * selectedItems: the checkbox listener adds or removes the node stored in each button's tag, the
 * data observer drops nodes that have left the list, and setItems remaps selection onto the new
 * list's instances. Every bind goes through bindWithPayloads, where an edit-mode payload rebinds
 * only colors and the checkbox, and anything else runs the full bindItem chain. Subclasses supply
 * the screen size and the icon loader.
 */
package infor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public abstract class MenuAdapter<
            MN extends MenuNode,
            MR extends MenuRow,
            VH extends RecyclerView.ViewHolder,
            CBNVH extends MenuItemHolder>
        extends RecyclerView.Adapter<VH> {

    public final NodeBrowserFragment<MN, MR, VH, CBNVH> controller;
    /**
     * Mutated in place by the checkbox listener, setItems and the removal observer; never
     * reassigned after construction.
     */
    public Set<MN> selectedItems;
    public List<MN> items;
    public LayoutInflater inflater;
    /**
     * SEARCHED makes bindLabels show each node's folder path as its second line instead of its
     * description.
     */
    public NodeBrowserFragment.ListMode sortMode = NodeBrowserFragment.ListMode.ORIGINAL;
    public MN currentFolder;
    /**
     * Compared by reference in bindLabels to decide which row is shown locked.
     */
    public MN focusedItem;
    /**
     * Copied from controller.getItemCount() each time updateTheme runs.
     */
    public int columnCount;
    public boolean darkTheme;
    public final CompoundButton.OnCheckedChangeListener checkChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Relies on the button's tag holding the row's node; a wrong tag type fails
                    // only later, where the node is used.
                    MN item = (MN) buttonView.getTag();

                    if (isChecked) {
                        MenuAdapter.this.selectedItems.add(item);
                    } else {
                        MenuAdapter.this.selectedItems.remove(item);
                    }
                }
            };

    public MenuAdapter(NodeBrowserFragment<MN, MR, VH, CBNVH> controller, List<MN> items) {
        this.controller = controller;
        // selectedItems must exist before setItems runs, because setItems reads its size.
        this.selectedItems = new SelectionSet<>(controller, items);
        this.setItems(items, null, NodeBrowserFragment.ListMode.ORIGINAL);
        this.updateTheme();
        RecyclerView.AdapterDataObserver observer =
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        MenuAdapter.this.updateSelectAllState();
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        // Keeps only selected nodes still present in items, so the selected count
                        // and select-all state never count removed rows.
                        MenuAdapter.this.selectedItems.retainAll(MenuAdapter.this.items);
                        MenuAdapter.this.updateSelectAllState();
                    }
                };
        this.registerAdapterDataObserver(observer);
    }

    /**
     * A null item or one not in the list is ignored; appearing sends "Animate payload", which
     * bindWithPayloads turns into animate = true.
     */
    public void refreshItem(MN item, boolean appearing) {
        if (item != null) {
            int idx = this.items.indexOf(item);

            if (idx != -1) {
                String payload = appearing ? "Animate payload" : null;
                this.notifyItemRangeChanged(idx, 1, payload);
            }
        }
    }

    public void updateTheme() {
        // Throws NullPointerException if the controller has no inflater yet, so updateTheme must
        // run after the fragment has set one.
        this.inflater = Objects.<LayoutInflater>requireNonNull(this.controller.inflater);
        this.columnCount = this.controller.getItemCount();
        Context context = Objects.<LayoutInflater>requireNonNull(this.controller.inflater).getContext();
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        // a theme whose light-theme attribute is false counts as dark
        boolean isDark = theme.resolveAttribute(AttrRes.isLightThemeCustom, typedValue, true)
                ? typedValue.data == 0
                : theme.resolveAttribute(AttrIds.isLightTheme, typedValue, true)
                && typedValue.data == 0;

        // If neither attribute resolves, darkTheme ends up false; when the custom attribute
        // resolves, it wins over isLightTheme.
        this.darkTheme = isDark;
    }

    public abstract Point getScreenSize();

    public abstract IconProvider createIconLoader();

    public void bindColors(CBNVH holder, MN item) {
        NodeBrowserFragment<MN, MR, VH, CBNVH> browser = this.controller;
        holder.setSortable(browser.selectionMode, browser.editMode);
    }

    public void bindEnabled(CBNVH holder, MN item) {
        holder.setEnabled(item.isEnabled());
    }

    public void bindIcon(CBNVH holder, MN item) {
        // A new icon loader is requested on every bind; the bitmap path is tried first and the
        // drawable is the fallback when it returns null.
        IconProvider iconLoader = this.createIconLoader();
        if (item.getIconBitmap(iconLoader) != null) {
            holder.setIconBitmap(item.getIconBitmap(iconLoader), item.getId());
        } else {
            holder.setIconDrawable(item.getIconDrawable(iconLoader, this.controller.requireContext()), item.getId());
        }
    }

    public void bindLabels(CBNVH holder, MN item, boolean animate) {
        holder.setFirstLine(item.getName());
        holder.setSelectable(item.isLeaf());
        holder.setLocked(item == this.focusedItem, animate);
        if (this.sortMode == NodeBrowserFragment.ListMode.SEARCHED) {
            holder.setSecondLine(this.buildFolderPath(item, this.currentFolder));
        } else {
            holder.setSecondLine(item.getDescriptionForMenuFragment());
        }

        // The separator shows only on the last row; indexOf is a linear scan using equals, so each
        // bind costs time in proportion to the list size.
        holder.setSeparatorVisible(this.items.indexOf(item) == this.items.size() - 1);
        item.getBadge();
        holder.hideBadge(null);
    }

    public void setItems(List<MN> items, MN currentFolder, NodeBrowserFragment.ListMode sortMode) {
        this.items = items;
        this.sortMode = sortMode;
        this.currentFolder = currentFolder;
        // Rebuilds the selection from the new list's equal instances and drops nodes that are
        // gone. Example: selected {A, B} with new items [A', C], where A' equals A, leaves {A'}.
        if (this.selectedItems.size() > 0) {
            Set<MN> selectedItemsCopy = new HashSet<>(this.selectedItems);
            this.selectedItems.clear();

            for (MN item : selectedItemsCopy) {
                int index = this.items.indexOf(item);
                if (index != -1) {
                    this.selectedItems.add(this.items.get(index));
                }
            }
        }

        this.updateSelectAllState();
    }

    public final void updateSelectAllState() {
        int size = this.getItemCount();
        NodeBrowserFragment<MN, MR, VH, CBNVH> browser = this.controller;
        boolean enabled = size > 0;
        // An empty list with an empty selection counts as checked, but the checkbox is disabled
        // because size is 0.
        boolean checked = size == this.selectedItems.size();
        CheckBox selectAll = browser.selectAllCheckBox;
        if (selectAll != null) {
            selectAll.setEnabled(enabled);
            // notifyChanges is lowered around setChecked so that code reading that field can tell
            // this programmatic toggle from a user tap.
            browser.notifyChanges = false;
            browser.selectAllCheckBox.setChecked(checked);
            browser.notifyChanges = true;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Every holder is cast to MenuItemHolder, so a holder of any other type throws
        // ClassCastException here.
        this.bindWithPayloads((CBNVH) (MenuItemHolder) holder, this.items.get(position), null);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        this.bindWithPayloads((CBNVH) (MenuItemHolder) holder, this.items.get(position), payloads);
    }

    public void bindWithPayloads(CBNVH holder, MN item, List<Object> payloads) {
        // Only the first payload is inspected; any later payloads are ignored.
        if (payloads != null
                && !payloads.isEmpty()
                && Objects.equals(payloads.get(0), "Edit mode payload")) {
            // An edit-mode refresh skips labels and icon and rebinds only colors and the checked
            // state.
            this.bindColors(holder, item);
            holder.setCheckedState(item, this.checkChangeListener);
            holder.setChecked(this.selectedItems.contains(item));
        } else {
            boolean animate =
                    payloads != null
                            && !payloads.isEmpty()
                            && Objects.equals(payloads.get(0), "Animate payload");
            this.bindItem(holder, item, animate);
        }
    }

    public void bindItem(CBNVH holder, MN item, boolean animate) {
        holder.setImageKey(item.getId());
        this.bindEnabled(holder, item);
        this.bindLabels(holder, item, animate);
        this.bindIcon(holder, item);
        this.bindColors(holder, item);
        holder.setCheckedState(item, this.checkChangeListener);
        holder.setChecked(this.selectedItems.contains(item));
    }

    public MN getItemAt(int position) {
        // Out-of-range positions, negative included, return null instead of throwing.
        return position < this.items.size() && position >= 0 ? this.items.get(position) : null;
    }

    public int getSelectedCount() {
        return this.selectedItems.size();
    }

    /**
     * Walks up from folder's parent until null or localRoot (excluded), prepending "/name" for
     * public folders only; public A above public B gives "/A/B".
     */
    public String buildFolderPath(MN folder, MN localRoot) {
        // Starts at the parent, so the folder's own name never appears; localRoot is matched by
        // reference, not by equals.
        MN tmpFolder = (MN) folder.getParent();

        StringBuilder path;
        for (path = new StringBuilder();
             tmpFolder != null && (localRoot == null || tmpFolder != localRoot);
             tmpFolder = (MN) tmpFolder.getParent()) {
            if (tmpFolder.isPublic()) {
                path.insert(0, tmpFolder.getName());
                path.insert(0, "/");
            }
        }

        String pathStr = path.toString();
        // An empty path, as for a node directly under localRoot or one with no public ancestors,
        // falls back to the localized current-folder string.
        if (pathStr.length() == 0) {
            pathStr =
                    this.controller.getString(
                            MenuStrings.cui_menu_search_current_folder);
        }

        return pathStr;
    }

    public Set<MN> getSelectedItems() {
        // Read-only view of the live set: later selection changes show through it.
        return Collections.unmodifiableSet(this.selectedItems);
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so a node's id changes whenever rows move.
        return position;
    }

    public void refreshItemWithoutAnimation(MN item) {
        this.refreshItem(item, false);
    }
}
