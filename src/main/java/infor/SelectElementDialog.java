/*
 * Hosts a dialog for picking elements from a tree. Each level is shown as a nested
 * SelectElementFragment, and the chosen elements are kept in selectedElements keyed by unique
 * name. indexElements walks the tree to fill elementsById, link each node to its parent and path,
 * and apply preselected ids. onViewCreated then opens fragments level by level down a single
 * selected branch. The search field, selection buttons and title follow whichever nested fragment
 * is current, and dismissWithResult sends the result through pluginState before closing.
 */
package infor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.branerix.Dashboards.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class SelectElementDialog extends BaseDialogFragment2 {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds the first element seen for each unique name. Later duplicates are not indexed but
     * still get their parent and path set.
     */
    public Map<String, TreeNodeData> elementsById;
    /**
     * Current selection keyed by unique name. Its keys become selectedIds on submit, and its size
     * drives the button labels.
     */
    public Map<String, TreeNodeData> selectedElements;
    /**
     * Compared with element ids, not unique names, when indexElements runs with isDeselect set.
     */
    public Set<String> preselectedIds;

    public ImageView backButton;

    public String defaultTitle;
    public TextView titleView;

    public SearchView searchView;

    public View bottomToolbar;
    public Button selectedButton;
    public Button deselectButton;

    public ListWidgetPayload widget;

    /**
     * updateSelectionButtons swaps this listener or selectAllAction onto selectedButton depending
     * on the current fragment's mode.
     */
    public View.OnClickListener selectedItemsAction = new DialogClickListener5(this, 3);

    public View.OnClickListener selectAllAction = new DialogClickListener5(this, 4);

    /**
     * Shows the given elements in a mode 1 fragment, reusing the current one if it already has
     * that mode and pushing a new one otherwise. Each element is replaced by the indexed instance
     * with the same unique name, so checks act on the shared objects. A name missing from
     * elementsById leaves a null entry.
     */
    public static void openSelectedItems(SelectElementDialog dialog, TreeNodeData[] itemsToSelect, String query) {
        TreeNodeData[] originalItems = new TreeNodeData[itemsToSelect.length];
        for (int i = 0; i < itemsToSelect.length; i++) {
            originalItems[i] = dialog.elementsById.get(itemsToSelect[i].getUniqueName());
        }
        SelectElementFragment fragment = (SelectElementFragment) dialog.getCurrentFragment();
        if (fragment != null && fragment.mode == 1) {
            fragment.items = new ArrayList<>(Arrays.asList(originalItems));
            fragment.refreshAdapter();
        } else {
            fragment = new SelectElementFragment();
            fragment.dialog = dialog;
            fragment.setup(1, null, originalItems);
            dialog.showNestedFragment(fragment, "select_element_search_" + query, true);
            dialog.updateSelectionButtons();
        }
        // updateSearchView reads this title to fill the search field.
        fragment.title = query;
    }

    /**
     * Path handed to the children of node: node's text appended to basePath, joined through
     * PathUtils with a slash separator.
     */
    public final String buildPath(String basePath, TreeNodeData node) {
        return PathUtils.startBuilder(basePath, "/")
                .append(node.getText())
                .toString();
    }

    public final void showError(String error) {
        AlertDialogBuilder.createWithMessage(requireContext(), R.string.select_element_error, error);
    }

    /**
     * Passing false sets the text without submitting it. A fragment without a title clears the
     * field and collapses it to its icon.
     */
    public final void updateSearchView() {
        SelectElementFragment fragment = (SelectElementFragment) getCurrentFragment();
        String title = fragment == null ? null : fragment.title;
        if (!TextUtils.isEmpty(title)) {
            searchView.setQuery(title, false);
        } else {
            searchView.setQuery(null, false);
            searchView.setIconified(true);
        }
    }

    /**
     * In mode 2 the button reads as all items and stays enabled. In any other mode it shows the
     * selected count and is enabled only when at least one element is chosen. Example: 3 selected
     * in a mode 0 fragment gives the count label with 3, and both buttons are enabled.
     */
    public final void updateSelectionButtons() {
        SelectElementFragment fragment = (SelectElementFragment) getCurrentFragment();
        boolean allMode = fragment != null && fragment.mode == 2;
        String format = allMode ? AppUtils.getStringResource(R.string.select_element_all_items) : String.format(AppUtils.getStringResource(R.string.select_element_selected_items), selectedElements.size());
        selectedButton.setText(format);
        selectedButton.setEnabled(allMode || selectedElements.size() > 0);
        selectedButton.setOnClickListener(allMode ? selectAllAction : selectedItemsAction);
        deselectButton.setEnabled(selectedElements.size() > 0);
    }

    /**
     * Depth-first walk. Each element's name is the path of the level that contains it, and its
     * children get that path extended by its own text. Example: root path P and element E with
     * text T give E the name P, and E's children get buildPath(P, E).
     */
    public final void indexElements(TreeNodeData[] elements, TreeNodeData parent, String currentPath, boolean isDeselect) {
        for (TreeNodeData el : elements) {
            if (!elementsById.containsKey(el.getUniqueName())) {
                elementsById.put(el.getUniqueName(), el);
            }
            el.parent = parent;
            el.name = currentPath;

            if (isDeselect && preselectedIds.contains(el.getId())) {
                selectedElements.put(el.getUniqueName(), el);
                el.setChecked(true);
                el.addDescendants(1);
            }

            if (el.getChildren() != null && el.getChildren().length > 0) {
                String subPath = buildPath(currentPath, el);
                indexElements(el.getChildren(), el, subPath, isDeselect);
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.id.select_element_content;
    }

    @Override
    public boolean refreshOnResume(boolean refresh) {
        boolean result = super.refreshOnResume(refresh);
        getBaseActivity().refresh();
        updateSearchView();
        updateSelectionButtons();
        SelectElementFragment fragment = (SelectElementFragment) getCurrentFragment();
        if (fragment != null && fragment.mode == 2) {
            LinkedList<TreeNodeData> linkedList = new LinkedList<>(selectedElements.values());
            Collections.sort(linkedList, new ReversedPathComparator(this));
            TreeNodeData[] dataArray = new TreeNodeData[linkedList.size()];
            dataArray = linkedList.toArray(dataArray);
            fragment.items = new ArrayList<>(Arrays.asList(dataArray));
            fragment.refreshAdapter();
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.select_element_dialog, container);
        backButton = rootView.findViewById(R.id.select_element_back);
        titleView = rootView.findViewById(R.id.select_element_title);

        searchView = rootView.findViewById(R.id.select_element_search);
        ImageView searchButton = searchView.findViewById(R.id.search_button);
        DrawableUtils.setDrawableRes(searchButton, R.drawable.icon_bar__search);

        ImageView doneButton = rootView.findViewById(R.id.select_element_done);
        DrawableUtils.applyAccentTint(doneButton);
        doneButton.setOnClickListener(new DialogClickListener5(this, 2));

        bottomToolbar = rootView.findViewById(R.id.select_element_toolbar_bottom);
        selectedButton = rootView.findViewById(R.id.select_element_selected_button);
        deselectButton = rootView.findViewById(R.id.select_element_deselect_button);

        // Fills the four animation slots in order: enter, leave, pop-enter and pop-leave, all
        // scaling around the center.
        animationOverrides[0] = R.animator.animation_enter_scale_center;
        animationOverrides[1] = R.animator.animation_leave_scale_center;
        animationOverrides[2] = R.animator.animation_pop_enter_scale_center;
        animationOverrides[3] = R.animator.animation_pop_leave_scale_center;

        return rootView;
    }

    @Override
    public void setTitle(CharSequence title) {
        // An empty or null title falls back to defaultTitle.
        if (TextUtils.isEmpty(title)) {
            titleView.setText(defaultTitle);
        } else {
            titleView.setText(title);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        maxWidth = pluginState.maxWidth;
        maxHeight = pluginState.maxHeight;

        // Without multiselect, the bottom toolbar with the selection buttons is hidden.
        if (!widget.isMultiselectOn()) {
            bottomToolbar.setVisibility(View.GONE);
        } else {
            updateSelectionButtons();
        }
        SelectElementFragment fragment = new SelectElementFragment();
        fragment.dialog = this;
        fragment.setup(0, null, widget.getInitialList());
        TreeNodeData[] data = widget.getInitialList();

        // Descend while exactly one expanded, non-leaf element is selected or has selected descendants
        boolean hasSingleRoot = true;
        while (hasSingleRoot) {
            TreeNodeData selected = null;
            int count = 0;
            // Counting stops at 2, since only a single candidate matters. Example: root [A, B],
            // where only A is checked or has selected descendants and A is expanded with children.
            // The root fragment is pushed and the loop continues in A's children; if two of those
            // qualify, A's fragment is the last one shown.
            for (int i = 0; i < data.length && count < 2; i++) {
                if (data[i].descendantCount > 0 || data[i].isChecked()) {
                    count++;
                    selected = data[i];
                }
            }
            if (count == 1 && !selected.isLeaf() && selected.isExpanded()) {
                // Each fragment is pushed before its child fragment is built, so the pushed
                // fragments form the chain from the root down to the branch.
                showNestedFragment(fragment, null, true);
                fragment = new SelectElementFragment();
                fragment.dialog = this;
                fragment.setup(0, selected, selected.getChildren());
                data = selected.getChildren();
                hasSingleRoot = true;
            } else {
                hasSingleRoot = false;
            }
        }
        // The last fragment built, either the root or the deepest branch, is pushed after the
        // loop.
        showNestedFragment(fragment, null, true);

        backButton.setOnClickListener(new DialogClickListener5(this, 0));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Compares the query with the one stored for the current fragment, treating null as
            // empty, and returns false when nothing changed. Otherwise it opens a search for a
            // non-empty query or closes the search for an empty one, and returns true.
            private boolean checkLastQuery(String newQuery) {
                TreeSearchManager.NestedFragmentSearch currentSearch = pluginState.treeSearchManager.getSearch(getCurrentFragment());
                String oldQuery = "";
                if (currentSearch != null) {
                    oldQuery = currentSearch.query == null ? "" : currentSearch.query;
                }
                if (Objects.equals(oldQuery, newQuery)) {
                    return false;
                }
                if (!"".equals(newQuery)) {
                    pluginState.treeSearchManager.openSearch(getCurrentFragment(), defaultTitle, newQuery);
                } else {
                    pluginState.treeSearchManager.closeSearch(getCurrentFragment());
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                checkLastQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return checkLastQuery(newText);
            }
        });

        deselectButton.setOnClickListener(new DialogClickListener5(this, 1));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Sends an unsubmitted result before the base class handles the cancel.
        dismissWithResult(false);
        super.onCancel(dialog);
    }

    /**
     * With an empty initial list, the result sent is null. Otherwise the map carries the widget,
     * action token and list ids, the submit flag under the key dialogSubmited, and selectedIds.
     * selectedIds is the list of selected unique names on submit and null on cancel. The dialog is
     * dismissed after sending in either case.
     */
    public final void dismissWithResult(boolean submited) {
        Object result = null;
        if (widget.getInitialList().length > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("widgetId", widget.getWidgetId());
            map.put("actionToken", widget.getActionToken());
            map.put("listId", widget.getListId());
            map.put("dialogSubmited", submited);
            List<String> selectedKeys = submited ? new ArrayList<>(selectedElements.keySet()) : null;
            map.put("selectedIds", selectedKeys);
            map.put("action", "Infor.SelectListItems.SendListSelectionChanged");
            result = map;
        }
        pluginState.sendResult(result, false);
        dismiss();
    }

    public static void showResponseError(SelectElementDialog instance, CloudError error) {
        instance.showError(error.getMessage());
    }
}
