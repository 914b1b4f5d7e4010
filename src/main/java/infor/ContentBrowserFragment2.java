package infor;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.LinkedList;
import java.util.List;

/**
 * Navigation, search and loader creation all read connectionConfig, so it must be set before use.
 * onCreate guarantees this by falling back to defaults.
 */
public class ContentBrowserFragment2 extends MenuRootFragment {
	/** Configures the content connection UI. */
	public ConnectionConfiguration connectionConfig;

	/**
	 * Content source handed to every created loader.
	 */
	public ContentBrowserListener contentSource;

	/**
	 * Root node of browsed content.
	 */
	public ContentConnection2 connection;

	public LinkedList<NodeBrowserFragment<?, ?, ?, ?>> pendingLoaders;

	public boolean loading;

	@Override
	public boolean canNavigateTo(MenuNode node) {
		// The cast assumes only ContentBrowserNode instances reach this method. Any other MenuNode
		// throws ClassCastException.
		return isNodeVisible(((ContentBrowserNode) node));
	}

	@Override
	public SearchController<ContentBrowserNode> createSearchController() {
		// Settings connections get no search controller. A null connection still gets one.
		return (connection != null && connection.connectionType == TransitionType.Settings) ? null
				: new NodeSearchController(this, this);
	}

	@Override
	public MenuRow getMenuRoot() {
		return connection;
	}

	@Override
	public void setMenuRoot(MenuRow node) {
		connection = (ContentConnection2) node;
	}

	@Override
	public boolean hasSearchableFragment() {
		// A read-only configuration never exposes a searchable fragment, whatever the superclass
		// decides.
		return !connectionConfig.readOnly && super.hasSearchableFragment();
	}

	/**
	 * Checks if navigation to the node is allowed with the current {@link #connectionConfig}.
	 * Leaves are excluded when {@code hideLeaves} is set, and so are nodes whose identifier
	 * is in {@code excludedIdentifiers}.
	 */
	public boolean isNodeVisible(ContentBrowserNode node) {
		// A null excludedIdentifiers excludes nothing. A leaf is hidden by hideLeaves even when
		// its identifier is not excluded.
		return !(connectionConfig.hideLeaves && node.isLeaf())
				&& (connectionConfig.excludedIdentifiers == null || !connectionConfig.excludedIdentifiers.contains(node.getUniqueItemIdentifier()));
	}

	public static final int INITIAL_VALUE = 0;

	public ContentBrowserListBase<?, ?> createContentLoader() {
		// alternativeBrowser takes precedence over the connection type. Without it, connection
		// must be non-null or this throws NullPointerException.
		return connectionConfig.alternativeBrowser ? new ContentBrowserFragment7()
				: (connection.connectionType == TransitionType.Settings ? new SettingsContentBrowserFragment()
				: (connection.connectionType == TransitionType.Recents || connection.connectionType == TransitionType.Favorites
				? new ContentBrowserFragment6()
				: new ContentBrowserFragment())
		);
	}

	/**
	 * Asynchronously init a loading of content browser fragment with the root node of the connection.
	 */
	public LiveData<ResultHolder<List<ContentBrowserNode>>> loadRootNodes() {
		ContentBrowserListBase<?, ?> abstractlist = createContentLoader();
		// The loader becomes currentFragment before loading starts, so onContentLoaded can read
		// its currentNode.
		currentFragment = abstractlist;
		abstractlist.host = this;
		abstractlist.nodeListener = this;
		abstractlist.rootNode = connection;
		abstractlist.contentSource = contentSource;
		LiveData<ResultHolder<List<ContentBrowserNode>>> responseLd = abstractlist.loadContent();
		// Callers get this cookie, not the loader's LiveData. The observer receives both along
		// with the loader.
		LiveCookie<ResultHolder<List<ContentBrowserNode>>> lc = new LiveCookie<>();
		responseLd.observeForever(new ContentLoadObserver(abstractlist, responseLd, lc));
		return lc;
	}

	/**
	 * Asynchronously inits a loading of content browser fragment at the specific node.
	 * Unless {@code opt} is set, the node's content connection becomes the current one.
	 * A loader is created for the node and for each of its parents; only the last one reports the result.
	 *
	 * @param node the node to navigate to
	 */
	public LiveData<ResultHolder<List<ContentBrowserNode>>> loadNode(ContentBrowserNode node, boolean opt) {
		// A null node falls back to root loading and leaves pendingLoaders as it was.
		if (node == null) {
			return loadRootNodes();
		}
		// Each call starts a fresh list. showRootMenu shows these loaders whenever the list is
		// non-null.
		pendingLoaders = new LinkedList<>();

		ContentConnection2 newConnection = node.getContentConnection();
		ContentBrowserListBase<?, ?> abstractFragment;
		// With opt set, the current connection is kept and a root loader is queued first. That
		// loader becomes currentFragment.
		if (opt) {
			abstractFragment = createContentLoader();
			abstractFragment.host = this;
			abstractFragment.nodeListener = this;
			abstractFragment.rootNode = connection;
			abstractFragment.contentSource = contentSource;
			pendingLoaders.add(abstractFragment);
			abstractFragment.startLoading(false, true, null);
			currentFragment = abstractFragment;
		} else {
			connection = newConnection;
		}

		ContentBrowserListBase<?, ?> loader = abstractFragment = createContentLoader();
		abstractFragment.host = this;
		abstractFragment.nodeListener = this;
		abstractFragment.rootNode = connection;
		// Only for sourceKind 2 is this loader queued and started. Otherwise it is used only as
		// the currentFragment fallback below.
		if (newConnection.sourceKind == 2) {
			abstractFragment.contentSource = contentSource;
			pendingLoaders.add(loader);
			abstractFragment.startLoading(false, true, null);
		}

		// This only applies when opt is false, because the opt branch already set currentFragment.
		if (currentFragment == null) {
			currentFragment = abstractFragment;
		}

		// push adds to the front, so index 0 ends up as the outermost ancestor. For a non-leaf C
		// under B under A the stack is [A, B, C]. For a leaf C it is [A, B].
		LinkedList<ContentBrowserNode> nodeStack = new LinkedList<>();
		if (!node.isLeaf())
			nodeStack.push(node);
		ContentBrowserNode parent = node;
		while ((parent = parent.getParent()) != null) {
			nodeStack.push(parent);
		}
		LiveCookie<ResultHolder<List<ContentBrowserNode>>> response = new LiveCookie<>();
		ResultHolder<List<ContentBrowserNode>> holder = new ResultHolder<>(null, null);
		LoadCallback mContState = new LoadCallback(holder, response, 1);
		Cancelable2 c = null;
		for (int i = 0; i < nodeStack.size(); i++) {
			loader = abstractFragment = createContentLoader();
			abstractFragment.host = this;
			abstractFragment.nodeListener = this;
			abstractFragment.rootNode = connection;
			abstractFragment.setNode(nodeStack.get(i));
			abstractFragment.contentSource = contentSource;
			pendingLoaders.add(loader);
			// Loaders start in order from the root down to the node. Only the last one is told it
			// is last.
			boolean last = i == nodeStack.size() - 1;
			c = abstractFragment.startLoading(last, true, last ? mContState : null); // Only the last loader reports to the callback.
		}
		// c comes from the last loader. It stays null when the stack is empty, as for a leaf with
		// no parent.
		holder.failure = c;

		// The holder is published at once. mContState shares that holder with the last loader's
		// report.
		response.setValue(holder);
		return response;
	}

	@Override
	public void showRootMenu() {
		if (pendingLoaders != null) {
			showFragments(null, pendingLoaders, false, "Menu_root_content");
		} else {
			super.showRootMenu();
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Configuration sources are tried in this order: saved state, then arguments, then
		// defaults. A configuration already assigned by a Builder is kept.
		if (bundle != null && connectionConfig == null) {
			connectionConfig = bundle.getParcelable("Connection configuration");
		}
		if (connectionConfig == null && getArguments() != null) {
			connectionConfig = getArguments().getParcelable("Connection configuration");
		}
		if (connectionConfig == null) {
			connectionConfig = new ConnectionConfiguration();
		}
	}

	@Override
	public void onContentLoaded(NodeBrowserFragment fragment, String alias) {
		super.onContentLoaded(fragment, alias);
		ContentBrowserNode node = this.currentFragment == null ? null : (ContentBrowserNode) ((ContentBrowserListBase) this.currentFragment).currentNode;
		// The warning appears only when write permission is required and the current node lacks
		// permission 1. This method never hides it again.
		if (node != null && connectionConfig.requireWritePermission && !node.hasPermission(1)) {
			aboveHeaderText.setVisibility(View.VISIBLE);
			aboveHeaderText.setText(R.string.edit_content_connection_no_write_permission);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		// This key must match the one read in onCreate and written by Builder.
		bundle.putParcelable("Connection configuration", connectionConfig);
		super.onSaveInstanceState(bundle);
	}

	/**
	 * Builder for creating {@link ContentBrowserFragment2} instances.
	 */
	public abstract static class Builder<F extends ContentBrowserFragment2, OtherBuilder extends Builder<F, OtherBuilder>>
			extends MenuRootFragment.MenuRootBuilder<F, OtherBuilder> {

		public final F fragment;

		public final ConnectionConfiguration connectionConfig = new ConnectionConfiguration();

		/**
		 * Creates a builder for the provided fragment and stores the connection configuration in its arguments.
		 *
		 * @param fragment the fragment to configure
		 */
		public Builder(F fragment) {
			super(fragment);
			this.fragment = fragment;
			// The fragment field and the arguments receive the same configuration object. Setters
			// change that object afterwards.
			fragment.connectionConfig = connectionConfig;
			Bundle l = fragment.getArguments();
			// Existing arguments are kept, and a Bundle is created only when none is set.
			if (l == null)
				fragment.setArguments(l = new Bundle());
			l.putParcelable("Connection configuration", connectionConfig);
		}

		/**
		 * Sets the read-only flag of the connection configuration.
		 */
		public OtherBuilder setReadOnly(boolean readOnly) {
			connectionConfig.readOnly = readOnly;
			return createSelf();
		}

		public OtherBuilder setContentSource(ContentBrowserListener contentSource) {
			// contentSource is not put into the arguments, so onCreate does not restore it.
			fragment.contentSource = contentSource;
			return (OtherBuilder) this;
		}
	}

	public static class DefaultBuilder extends Builder<ContentBrowserFragment2, DefaultBuilder> {
		public DefaultBuilder() {
			super(new ContentBrowserFragment2());
		}

		@Override
		public DefaultBuilder createSelf() {
			return this;
		}
	}

}
