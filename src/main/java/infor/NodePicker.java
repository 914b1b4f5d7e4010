/*
 * Sets up a child content browser in onViewCreated. It is read-only, hides leaves, requires write
 * permission and drops the excluded nodes. The browser opens at currentNode, or at the
 * connection's top when that is null. onSelectionChanged keeps currentNode in step as the user
 * moves, so a recreated view reopens the last folder. The fields are set by the caller: titleResId
 * is used in onCreateView and connection in onViewCreated.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.HashSet;
import java.util.Set;

/**
 * Lets the user pick a folder of a connection: a content browser showing folders only, without
 * the excluded nodes. {@link #currentNode} is the folder shown (null for the connection's top).
 */
public class NodePicker extends BaseFragment implements ContentBrowserListener {
    public int titleResId;
    /**
     * Null means nothing is excluded.
     */
    public Set<ContentBrowserNode> excludedNodes;
    /**
     * Told after every folder change; null is allowed.
     */
    public SaveDialog listener;
    public ContentConnection2 connection;
    public ContentBrowserNode currentNode;
    public ContentBrowserFragment2 browserFragment;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.cui_menu_choose_folder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.node_picker, container, false);
        ((TextView) view.findViewById(R.id.node_picker_title)).setText(titleResId);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ContentBrowserFragment2.DefaultBuilder builder = new ContentBrowserFragment2.DefaultBuilder();
        builder.setReadOnly(true);
        builder.setContentSource(this);
        builder.connectionConfig.hideLeaves = true;
        builder.connectionConfig.requireWritePermission = true;
        // The browser config takes identifiers, so each excluded node is reduced to its
        // identifier. Nodes with equal identifiers collapse into one entry of the set.
        Set<UniqueItemIdentifier> excluded = new HashSet<>();
        if (excludedNodes != null) {
            for (ContentBrowserNode node : excludedNodes) {
                excluded.add(node.getUniqueItemIdentifier());
            }
        }
        builder.connectionConfig.excludedIdentifiers = excluded;
        browserFragment = builder.fragment;
        browserFragment.connection = connection;
        // A null currentNode loads the connection's top; any other node is loaded and shown
        // directly.
        if (currentNode == null) {
            browserFragment.loadRootNodes();
        } else {
            browserFragment.loadNode(currentNode, false);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Replace rather than add, so a recreated view swaps out any earlier browser instead of
        // stacking a second one.
        transaction.replace(R.id.node_picker_browser, browserFragment, null);
        transaction.commit();
    }

    /** The browser moved to another folder. */
    @Override
    public void onSelectionChanged(ContentBrowserFragment2 fragment) {
        NodeBrowserFragment<?, ?, ?, ?> current = fragment.currentFragment;
        // With no current page the selection goes back to null, the connection's top.
        currentNode = current == null ? null : (ContentBrowserNode) current.currentNode;
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    @Override
    public void onNodeAction(ContentBrowserNode node, ContentConnection2 connection) {
        // only folders are shown; opening one is the browser's own navigation
    }
}
