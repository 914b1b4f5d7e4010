package infor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the content browser: the children of {@link #currentNode}, or of the connection
 * ({@link #rootNode}) when there is no current node. The page loads its nodes itself; opening a
 * folder loads a new page for it, opening an item hands it to {@link #contentSource}.
 */
public abstract class ContentBrowserListBase<VH extends RecyclerView.ViewHolder, CBNVH extends MenuItemHolder>
        extends NodeBrowserFragment<ContentBrowserNode, ContentConnection2, VH, CBNVH> {

    /** The browser that shows this page. */
    public ContentBrowserFragment2 host;
    /** Told when this page has loaded. */
    public ContentBrowserFragment2 nodeListener;
    /** Told about opened items. */
    public ContentBrowserListener contentSource;
    /** Guards {@link #nodes} against the loading callbacks. */
    public final Object lock = new Object();
    public SessionData session = SessionManager.getInstance().dashboardState;
    /** The outcome of the last load. */
    public final LiveCookie<ResultHolder<List<ContentBrowserNode>>> content = new LiveCookie<>();
    /** A reload of the page runs (RefreshCallback); the last one was cancelled. */
    public boolean loading, loadCancelled;

    /**
     * Reloads the page when a node of its connection was added, renamed, moved or removed
     * (ContentConnection2.sendUpdateBroadcast); search results stay while a search is shown.
     */
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (selectedPosition == -1 && rootNode != null && rootNode.getGuid().equals(intent.getStringExtra("Content connection update connection ID extra"))) {
                startLoading(false, false, null);
            }
        }
    };

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updateReceiver, new IntentFilter("Content connection update"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    /** Position of the item with the given identifier in the list, or -1. */
    public abstract int getPositionForId(UniqueItemIdentifier id);

    /** Sets the folder this page shows (null: the top of the connection). */
    public void setNode(ContentBrowserNode node) {
        setCurrentNode(node);
    }

    public void setCurrentNode(ContentBrowserNode node) {
        currentNode = node;
    }

    /** Starts loading the page's nodes; the outcome is published by the returned LiveData. */
    public LiveData<ResultHolder<List<ContentBrowserNode>>> loadContent() {
        startLoading(true, true, null);
        return content;
    }

    /**
     * Loads the children of the shown folder. When done the nodes become the page's list, the
     * outcome is published in {@link #content}, handed to the callback and, when last, told to
     * the browser. Returns what cancels the request (nothing to cancel when the children were
     * known).
     */
    public Cancelable2 startLoading(final boolean last, boolean force, final LoadCallback callback) {
        ContentBrowserNode parent = currentNode != null ? currentNode : rootNode;
        TaskCallback<List<ContentBrowserNode>> onLoaded = new TaskCallback<List<ContentBrowserNode>>() {
            @Override
            public void onSuccess(List<ContentBrowserNode> loaded) {
                loadChildNodes(loaded, new TaskCallback<List<? extends ContentBrowserNode>>() {
                    @Override
                    public void onSuccess(List<? extends ContentBrowserNode> children) {
                        showChildren(new ArrayList<>(children), last, callback);
                    }

                    @Override
                    public void onError(ApiError error) {
                        publish(new ResultWrapper<List<ContentBrowserNode>>(error.getDisplayMessage()), last, callback);
                    }

                    @Override
                    public void onCancelled() {
                        publish(null, last, callback);
                    }
                });
            }

            public void showChildren(List<ContentBrowserNode> children, boolean last, LoadCallback callback) {
                // A page loads before the browser shows it, so the browser filters for it.
                if (listAdapter == null) {
                    listAdapter = host;
                }
                List<ContentBrowserNode> visible = host == null ? new ArrayList<>(children) : filterNodes(children);
                synchronized (lock) {
                    nodes.clear();
                    nodes.addAll(visible);
                }
                if (getView() != null) {
                    applyNodes(nodes, ListMode.ORIGINAL, true);
                }
                publish(new ResultWrapper<>(nodes), last, callback);
            }

            @Override
            public void onError(ApiError error) {
                publish(new ResultWrapper<List<ContentBrowserNode>>(error.getDisplayMessage()), last, callback);
            }

            @Override
            public void onCancelled() {
                publish(null, last, callback);
            }
        };
        if (parent == null) {
            // No connection (the add-content panel's browser): its top lists the session's connections.
            onLoaded.onSuccess(new ArrayList<ContentBrowserNode>(session.copyVisibleContents()));
            return null;
        }
        if (force && parent instanceof ContentConnection2 && currentNode == null) {
            final BackendRequest request = ((ContentConnection2) parent).getChildren(true, onLoaded);
            return request == null ? null : request::cancel;
        }
        final BackendRequest request = parent.getChildren(true, onLoaded);
        return request == null ? null : request::cancel;
    }

    /**
     * Hands the loaded children of the shown folder on to be shown; a page may change the list
     * first (add or drop nodes).
     */
    public void loadChildNodes(List<? extends ContentBrowserNode> list, TaskCallback<List<? extends ContentBrowserNode>> callback) {
        callback.onSuccess(list);
    }

    /** Publishes a load outcome (null when cancelled). */
    public final void publish(ResultWrapper<List<ContentBrowserNode>> result, boolean last, LoadCallback callback) {
        content.setValue(new ResultHolder<>(result));
        if (callback != null) {
            callback.onLoaded(result);
        }
        if (last && nodeListener != null && result != null && result.error == null) {
            nodeListener.onContentLoaded(this, getTag());
        }
    }

    /** Reloads the page from the server (swipe to refresh). */
    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener createRefreshListener() {
        return () -> {
            ContentBrowserNode parent = currentNode != null ? currentNode : rootNode;
            if (parent == null) {
                swipeRefresh.setRefreshing(false);
                startLoading(false, false, null);
                return;
            }
            parent.refreshChildren(new TaskCallback<List<ContentBrowserNode>>() {
                @Override
                public void onSuccess(List<ContentBrowserNode> result) {
                    swipeRefresh.setRefreshing(false);
                    startLoading(false, false, null);
                }

                @Override
                public void onError(ApiError error) {
                    swipeRefresh.setRefreshing(false);
                    AppUtils.showErrorToast(error);
                }

                @Override
                public void onCancelled() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        };
    }

    @Override
    public Toggleable createEditController() {
        return null;
    }

    /**
     * An item is handed to the content source; a folder is loaded into a new page that the
     * browser shows once its nodes are there.
     */
    @Override
    public void onNodeSelected(final ContentBrowserNode node, ItemState state, final ValueObserver<ProgressAction> callback) {
        if (node.isLeaf()) {
            if (contentSource != null) {
                contentSource.onNodeAction(node, rootNode);
            }
            return;
        }
        if (state == ItemState.LOADING) {
            return;
        }
        final ContentBrowserListBase<?, ?> page = host.createContentLoader();
        page.host = host;
        page.nodeListener = nodeListener;
        page.contentSource = contentSource;
        page.rootNode = rootNode;
        page.setNode(node);
        if (callback != null) {
            callback.accept(ProgressAction.SHOW_PROGRESS_BAR);
        }
        page.startLoading(false, false, new LoadCallback(null, null, 0) {
            @Override
            public void onLoaded(ResultWrapper<List<ContentBrowserNode>> result) {
                if (callback != null) {
                    callback.accept(ProgressAction.HIDE_PROGRESS_BAR);
                }
                if (result != null && result.error == null) {
                    // The page being shown is the host's current one from here on: its view sets up
                    // the edit tools when it is editable (the host adopts it fully once shown).
                    host.currentFragment = page;
                    host.showFragment(page, node.getName(), true);
                    if (contentSource != null) {
                        // The source reads the page the host shows: let the host adopt it first.
                        host.getChildFragmentManager().executePendingTransactions();
                        contentSource.onSelectionChanged(host);
                    }
                } else if (result != null) {
                    AppUtils.showToastMessage(result.error, 1);
                }
            }
        });
    }
}
