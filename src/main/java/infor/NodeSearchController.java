/*
 * Runs a case-insensitive literal text search over a tree of content-browser nodes, matching the
 * names and descriptions of public nodes. updateQuery is the entry point: it resets on an empty
 * query, or else runs startSearch at once or schedules it on the CountedTimer. startSearch resets
 * state and filters either the navigator's loaded nodes or children fetched from the current node
 * or root node. filterChildren then calls loadChildren for every non-leaf node, which walks the
 * subtree. Each fetch is a BackendRequest kept in pendingRequests under its node guid, and
 * finishRequest posts a ListUpdateTask once that map is empty.
 */
package infor;

import android.text.TextUtils;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NodeSearchController implements SearchController<ContentBrowserNode> {
    /**
     * Fetches still in flight, keyed by node guid; a second fetch for the same guid replaces the
     * stored request. Iteration locks the map itself, as synchronizedMap requires.
     */
    public final Map<String, BackendRequest> pendingRequests = Collections.synchronizedMap(new HashMap<>());
    public CountedTimer scheduler = new CountedTimer();
    /**
     * Query of the current search; filterChildren drops results that arrive for any other query.
     */
    public String query;
    /**
     * Literal, case-insensitive pattern built from query in startSearch.
     */
    public Pattern pattern;
    /**
     * Delayed search scheduled by updateQuery and cancelled when a newer query arrives.
     */
    public DelayedRunnable pendingSearch;
    /**
     * Browser list whose nodes, current node and root node startSearch reads; updateQuery replaces
     * it.
     */
    public ContentBrowserListBase<?, ?> navigator;
    public MenuRootListener<ContentBrowserNode> listener;
    /**
     * Matches found so far for the current query; startSearch clears it.
     */
    public List<ContentBrowserNode> results = new ArrayList<>();
    public int matchCount;

    public NodeSearchController(ContentBrowserFragment2 ignored, MenuRootListener<ContentBrowserNode> listener) {
        this.listener = listener;
    }

    /**
     * Cancels every stored request, then empties the map. Both steps hold the map's lock, which
     * synchronizedMap's own put and remove also use, so no entry is added or removed midway.
     */
    public final void cancelPendingRequests() {
        synchronized (pendingRequests) {
            Iterator<Entry<String, BackendRequest>> iterator = pendingRequests.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry<String, BackendRequest> entry = iterator.next();
                Cancelable task = entry.getValue();
                if (task != null) {
                    task.cancel();
                }
            }

            pendingRequests.clear();
        }
    }


    /**
     * Called once a node's fetch has been handled, with a null guid for the navigator's own node
     * list. Only when no fetch remains is a ListUpdateTask with 0 posted. For example, with A and
     * B pending, finishing A posts nothing and finishing B posts the update.
     */
    public final void finishRequest(String guid, String query) {
        synchronized (pendingRequests) {
            if (guid != null) {
                pendingRequests.remove(guid);
            }
            if (pendingRequests.size() == 0) {
                AppUtils.runOnUiThread(new ListUpdateTask(this, query, 0));
            }
        }
    }

    public final void loadChildren(final ContentBrowserNode currentNode, final String query) {
        final String currentGuid = currentNode.getGuid();
        // Success passes the children to filterChildren under the same query. An error shows the
        // search-error toast and still calls finishRequest, so the pending count drops.
        // onCancelled does nothing, because only cancelPendingRequests cancels requests and it has
        // already cleared the map.
        BackendRequest pendingRequest = currentNode.getChildren(false, new TaskCallback() {
            @Override
            public void onSuccess(Object result) {
                List nodes = (List) result;
                filterChildren(nodes, query, currentGuid);
            }

            @Override
            public void onError(ApiError error) {
                AppUtils.showToast(R.string.search_error, 1);
                finishRequest(currentGuid, query);
            }

            @Override
            public void onCancelled() {
            }
        });
        // A null request means no fetch started, so nothing is tracked. The request is stored
        // before start2(), so even a callback that fires at once finds it to remove.
        if (pendingRequest != null) {
            this.pendingRequests.put(currentGuid, pendingRequest);
            pendingRequest.start2();
        }

    }

    /**
     * Synchronized on the controller, so batches from different callbacks are filtered one at a
     * time. A batch for an outdated query is skipped without calling finishRequest, because the
     * newer search has already cleared the map.
     */
    public final synchronized void filterChildren(final List<ContentBrowserNode> nodes, final String query, final String id) {
        if (query.equals(this.query)) {
            for (final ContentBrowserNode node : nodes) {
                boolean match = false;
                // The query is checked again for each node. Each public node posts a
                // MatchCountTask with 1 before it is matched.
                if (query.equals(this.query) && node.isPublic()) {
                    AppUtils.runOnUiThread(new MatchCountTask(this, 1));
                    String nodeName = node.getName();
                    if (nodeName != null) {
                        // find() accepts the query anywhere in the name. For example, "sales"
                        // matches "Q3 Sales Report".
                        Matcher matcher = this.pattern.matcher(nodeName);
                        if (matcher.find()) {
                            match = true;
                        }
                    }

                    // The description is searched only when the name did not match, so a node is
                    // added at most once per visit.
                    if (!match) {
                        String nodeDescription = node.getDescription();
                        if (nodeDescription != null) {
                            Matcher descriptionMatcher = this.pattern.matcher(nodeDescription);
                            if (descriptionMatcher.find()) {
                                match = true;
                            }
                        }
                    }
                }

                if (match && node.isPublic()) {
                    this.results.add(node);
                    AppUtils.runOnUiThread(new ListUpdateTask(this, query, 1));
                }

                // Every non-leaf node is fetched, whether it matched or not, so the whole subtree
                // below the starting list is searched.
                if (!node.isLeaf()) {
                    loadChildren(node, query);
                }
            }

            // Runs after the loop, so child fetches started above are already in the map when this
            // batch's entry is removed, and the map cannot look empty too early.
            finishRequest(id, query);
        }
    }

    public final synchronized void startSearch(final String query) {
        // Read-only view of the navigator's loaded nodes, which is the first source tried.
        final List nodes = Collections.unmodifiableList(this.navigator.nodes);
        final ContentBrowserNode contentBrowserNode = this.navigator.currentNode;
        final ContentConnection2 rootNode = this.navigator.rootNode;
        this.query = query;
        // Pattern.quote makes characters such as '.' match literally, and flag 2 is
        // Pattern.CASE_INSENSITIVE, so "a.b" finds "A.B" but not "AxB".
        this.pattern = Pattern.compile(Pattern.quote(query), 2);
        this.results.clear();
        this.matchCount = 0;
        AppUtils.runOnUiThread(new MatchCountTask(this, 0));
        // Runs after the new query is set, so any late callback from a cancelled fetch is ignored
        // by filterChildren.
        this.cancelPendingRequests();
        // Sources are tried in order: loaded nodes, the current node's children, then the root's
        // children; if none exists, no search runs.
        if (nodes != null && !nodes.isEmpty()) {
            filterChildren(nodes, query, null);
        } else if (contentBrowserNode != null) {
            this.loadChildren(contentBrowserNode, this.query);
        } else if (rootNode != null) {
            final String guid = rootNode.getGuid();
            BackendRequest pendingRequest = rootNode.getChildren(false, new TaskCallback() {
                @Override
                public void onSuccess(Object result) {
                    List children = (List) result;
                    filterChildren(children, query, guid);
                }

                @Override
                public void onError(ApiError error) {
                    AppUtils.showToast(R.string.search_error, 1);
                    finishRequest(guid, query);
                }

                @Override
                public void onCancelled() {
                }
            });
            if (pendingRequest != null) {
                this.pendingRequests.put(guid, pendingRequest);
                pendingRequest.start2();
            }
        }

    }

    /**
     * Any scheduled search is cancelled first, so of the queries typed within the delay only the
     * last one runs.
     */
    public final synchronized void updateQuery(final String newQuery, boolean immediate, NodeBrowserFragment<ContentBrowserNode, ?, ?, ?> fragment) {
        if (this.pendingSearch != null) {
            this.pendingSearch.cancel();
            this.pendingSearch = null;
        }

        // An empty or null query ends the search. The listener must be non-null, or requireNonNull
        // throws, and it is handed to the UI thread wrapped in a RunnableTask.
        if (TextUtils.isEmpty(newQuery)) {
            this.query = newQuery;
            MenuRootListener<ContentBrowserNode> listener = this.listener;
            Objects.requireNonNull(listener);
            AppUtils.runOnUiThread(new RunnableTask(listener));
        } else if (immediate || !newQuery.equals(this.query)) {
            // The fragment must be a ContentBrowserListBase, or this cast throws
            // ClassCastException.
            ContentBrowserListBase browser = (ContentBrowserListBase) fragment;
            // When the search moves to a different browser list, the previous list gets
            // resetSearch(true) first.
            if (fragment != this.navigator && this.navigator != null) {
                this.navigator.resetSearch(true);
            }

            this.navigator = browser;
            if (immediate) {
                this.startSearch(newQuery);
            } else {
                this.pendingSearch = new DelayedRunnable() {
                    @Override
                    public void run() {
                        super.run();
                        startSearch(newQuery);
                    }
                };
                // The delayed task runs DelayedRunnable's own run() before starting the search,
                // and stays in pendingSearch so that a newer query can cancel it.
                this.scheduler.schedule(this.pendingSearch, 1000L);
            }
        }

    }
}
