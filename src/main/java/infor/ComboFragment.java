/*
 * Shows one level of a tree of items as a list inside a combo box dialog. Each fragment adds
 * itself to the dialog's itemViews when its view is created and removes itself in onReady, so a
 * selection change can refresh every open level. Without supplied items, it starts from an empty
 * list, shows the progress bar, asks the page script for the item's children and queues a request
 * tagged with the item key. Tapping a branch opens a nested fragment; tapping a selectable leaf
 * toggles its key in the dialog's selection.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.branerix.Dashboards.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ComboFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    public static final int DEFAULT_TYPE;
    public ComboAdapter adapter;
    public TreeItem item;
    public List<TreeItem> items;
    public ListView listView;
    public ComboBoxDialog popup;
    public ProgressBar progressBar;

    static {
        DEFAULT_TYPE = 0;
    }

    @Override
    public void onReady() {
        this.popup.itemViews.remove(this);
    }

    @Override
    public String getTitle(Context context) {
        TreeItem treeItem = this.item;
        if (treeItem == null) {
            return null;
        }
        return treeItem.caption;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.combo_fragment, container, false);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.combo_progressbar);
        ComboBoxDialog comboBoxDialog = this.popup;
        // The contains check keeps the fragment from being listed twice if its view is created
        // again.
        if (!comboBoxDialog.itemViews.contains(this)) {
            comboBoxDialog.itemViews.add(this);
        }
        this.listView = (ListView) inflate.findViewById(android.R.id.list);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Items set before display, as onItemClick does for children, are shown at once; a null
        // list means they must be loaded.
        if (this.items != null) {
            this.adapter = new ComboAdapter(this, this.items);
            this.listView.setAdapter(this.adapter);
        } else {
            this.items = new ArrayList();
            this.adapter = new ComboAdapter(this, this.items);
            this.listView.setAdapter(this.adapter);
            // Makes the progress bar visible while the children load.
            this.progressBar.setVisibility(0);
            PluginCommandHandler controller = this.popup.pageRef.get();
            String key = this.item.key;
            if (controller != null) {
                // Backslashes are escaped before quotes so the added escapes are not doubled; a'b
                // becomes a\'b inside the single-quoted script argument. A null key is formatted
                // as the text null.
                String escapedKey = key == null ? null : key.replace("\\", "\\\\").replace("'", "\\'");
                controller.evaluateScript(String.format("Infor.mobile.getPopupComboChildren('%s');", new Object[]{escapedKey}));
            }
            EntryCallback entryCallback = new EntryCallback(this, 0);
            ComboBoxDialog comboBoxDialog = this.popup;
            TaggedDeferred taggedDeferred = new TaggedDeferred(entryCallback, this.item.key);
            // The page reference is read again, so the request is queued only if the controller
            // still exists at this point.
            PluginCommandHandler pendingController = comboBoxDialog.pageRef.get();
            if (pendingController != null) {
                pendingController.pendingParameterRequests.add(taggedDeferred);
            }
        }
        this.listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i indexes items directly, which works because the adapter was built over this
        // same list.
        TreeItem treeItem = this.items.get(i);
        if (treeItem.leaf) {
            if (treeItem.selectable) {
                toggleSelection(Integer.valueOf(i));
            }
        } else {
            TreeItem childItem = this.items.get(i);
            ComboBoxDialog comboBoxDialog = this.popup;
            Objects.requireNonNull(comboBoxDialog);
            ComboFragment comboFragment = new ComboFragment();
            comboFragment.popup = comboBoxDialog;
            comboFragment.item = childItem;
            // If the dialog returns null, the child fragment loads its own items in onViewCreated.
            comboFragment.items = comboBoxDialog.getChildItems(childItem);
            comboBoxDialog.showNestedFragment(comboFragment, childItem.caption, true);
        }
    }

    /**
     * Multi-select adds or removes the key and updates the submit text, while single-select keeps
     * only this key and submits at once. Afterwards, every registered fragment's adapter is
     * notified so all open levels redraw.
     */
    public void toggleSelection(Integer num) {
        TreeItem treeItem = this.items.get(num.intValue());
        if (treeItem.selectable) {
            ComboBoxDialog comboBoxDialog = this.popup;
            if (comboBoxDialog.multiSelect) {
                if (comboBoxDialog.isSelected(treeItem)) {
                    // The search compares keys because selectedKeys holds keys, not items.
                    int index = -1;
                    int i = 0;
                    while (true) {
                        if (i >= comboBoxDialog.selectedKeys.size()) {
                            break;
                        } else if (treeItem.key.equals(comboBoxDialog.selectedKeys.get(i))) {
                            index = i;
                            break;
                        } else {
                            i++;
                        }
                    }
                    comboBoxDialog.selectedKeys.remove(index);
                } else {
                    comboBoxDialog.selectedKeys.add(treeItem.key);
                }
                comboBoxDialog.updateSubmitText();
            } else {
                // Example: with [A] selected, tapping B clears the list and then adds B, while
                // tapping A leaves [A]; with two or more keys held, neither step runs and they are
                // submitted unchanged.
                if (comboBoxDialog.selectedKeys.size() == 1 && !comboBoxDialog.selectedKeys.get(0).equals(treeItem.key)) {
                    comboBoxDialog.selectedKeys.clear();
                }
                if (comboBoxDialog.selectedKeys.size() == 0) {
                    comboBoxDialog.selectedKeys.add(treeItem.key);
                }
                comboBoxDialog.submitSelection();
            }
            for (ComboFragment comboFragment : comboBoxDialog.itemViews) {
                comboFragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
