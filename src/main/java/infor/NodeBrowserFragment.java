/*
 * Shows menu nodes in a RecyclerView as a child of a MenuRootFragment, which it reaches as its
 * parent fragment. Either the original nodes or the search results in temporaryNodes go through
 * applyNodes into the MenuAdapter from viewProvider, together with currentNode, and
 * updateEmptyState toggles the empty text. The host activity must implement ModelFactory, which
 * onCreate uses to turn the IDs saved by onSaveInstanceState back into nodes. Subclasses supply
 * the adapter holder, refresh listener, edit controller and click handling, and setEditMode keeps
 * swipe-to-refresh off while editing.
 */
package infor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branerix.android.commonui.core.uicomponents.CUICustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public abstract class NodeBrowserFragment<MN extends MenuNode, MR extends MenuRow, VH extends RecyclerView.ViewHolder, CBNVH extends MenuItemHolder> extends Fragment implements GenericMarker<MN> {

   /**
    * Type of the values reported through the ValueObserver that onNodeSelected receives.
    */
   public enum ProgressAction {
      SHOW_PROGRESS_BAR,
      HIDE_PROGRESS_BAR,
      NO_OP;
      ProgressAction() {}
   }

   /**
    * onItemClick passes LOADING when the clicked node is the adapter's focusedItem, and NORMAL
    * otherwise.
    */
   public enum ItemState {
      NORMAL,
      LOADING;
      ItemState() {}
   }

   /**
    * Passed on to the adapter; SEARCHED also keeps the empty text hidden whatever the list holds.
    */
   public enum ListMode {
      SEARCHED,
      ORIGINAL;
      ListMode() {}
   }

   public static final int DEFAULT_FLAGS;
   public TextView emptyText;
   public ViewStub editBarStub;
   public RecyclerView recyclerView;
   public CUICustomSwipeRefreshLayout swipeRefresh;
   /**
    * The parent fragment, cached in onAttach and fetched again by getListController while still
    * null.
    */
   public MenuRootFragment<MR, MN, ?> listAdapter;
   /**
    * Last results from setSearchResults; saved and restored as IDs under the Temp Node IDs key.
    */
   public List<MN> temporaryNodes;
   /**
    * Original node list shown in ORIGINAL mode; onCreate appends restored nodes only while it is
    * empty.
    */
   public List<MN> nodes = new ArrayList();
   public MR rootNode;
   public Toggleable editController;
   public boolean editMode;
   public boolean selectionMode;
   public boolean selectable = true;
   public CheckBox selectAllCheckBox;
   /**
    * False only while setSelectAllCheckBox sets the checkbox's first checked state.
    */
   public boolean notifyChanges = true;
   public LayoutInflater inflater;
   public MN currentNode;
   public String searchQuery;
   /**
    * Default theme; onCreateView replaces it with the controller's configured theme before
    * inflating.
    */
   public int themeResId = StyleIds.SohoXi;
   public int searchResultCount;
   public boolean pendingRefresh;
   public int selectedPosition = -1;
   /**
    * A field initializer builds this, so createAdapterFactory runs inside this class's
    * constructor, before subclass field initializers; overrides must not rely on their own
    * instance fields.
    */
   public final RecyclerAdapterHolder<? extends MenuAdapter<MN, MR, VH, CBNVH>> viewProvider = createAdapterFactory();

   static {
      DEFAULT_FLAGS = 0;
   }

   /**
    * Keeps list order, so nodes with IDs a and b give {"a","b"}; a null list gives null, which is
    * saved as a null array.
    */
   public static String[] toIdArray(List<? extends MenuNode> nodes) {
      if (nodes == null) {
         return null;
      } else {
         String[] result = new String[nodes.size()];

         for(int i = 0; i < nodes.size(); ++i) {
            result[i] = ((MenuNode)nodes.get(i)).getId();
         }

         return result;
      }
   }

   /**
    * searchResults must be non-null because its size is read. If edit mode is on, leaving it
    * afterwards adds a range notify to the full notify.
    */
   public final void setSearchResults(List<MN> searchResults, String searchQuery) {
      temporaryNodes = searchResults;
      this.searchQuery = searchQuery;
      searchResultCount = searchResults.size();
      applyNodes(searchResults, ListMode.SEARCHED, true);
      if (editMode) {
         setEditMode(false, true);
      }

   }

   /**
    * Updates the empty text first, then passes the list, currentNode and mode to the adapter; when
    * notifyChanges is false the caller must notify.
    */
   @SuppressLint({"NotifyDataSetChanged"})
   public void applyNodes(List<MN> nodes, ListMode listMode, boolean notifyChanges) {
      updateEmptyState(nodes, listMode);
      MenuAdapter<MN, MR, VH, CBNVH> adapter = getAdapter();
      adapter.setItems(nodes, this.currentNode, listMode);
      if (notifyChanges) {
         adapter.notifyDataSetChanged();
      }

   }

   /**
    * Returns a new list of the nodes the controller can navigate to, in their original order; the
    * input is unchanged.
    */
   public final List<MN> filterNodes(List<MN> originalItems) {
      List<MN> newItems = new ArrayList();
      MenuRootFragment<MR, MN, ?> listController = this.getListController();
      Iterator iterator = originalItems.iterator();

      while(iterator.hasNext()) {
         MN node = (MN)(iterator.next());
         if (listController.canNavigateTo(node)) {
            newItems.add(node);
         }
      }

      return newItems;
   }

   public final MenuAdapter<MN, MR, VH, CBNVH> getAdapter() {
      return (MenuAdapter)this.viewProvider.getRowAdapter();
   }

   public int getItemCount() {
      return this.getListController().getMenuColor();
   }

   @Override
   public void onAttach(Context activity) {
      super.onAttach(activity);
      this.listAdapter = (MenuRootFragment)this.getParentFragment();
   }

   public MenuRootFragment<MR, MN, ?> getListController() {
      if (this.listAdapter == null) {
         this.listAdapter = (MenuRootFragment)this.getParentFragment();
      }

      // Throws NullPointerException when there is no parent fragment.
      return (MenuRootFragment)Objects.requireNonNull(this.listAdapter);
   }

   /**
    * IDs that do not resolve are dropped, so IDs a, b, c with b missing give [a, c]. A null root
    * or ID array gives null, which onCreate treats as nothing to restore.
    */
   public final List<MN> loadNodes(MR root, String... nodeIds) {
      if (nodeIds != null && root != null) {
         ModelFactory modelFactory = (ModelFactory)requireActivity();
         List<MN> result = new ArrayList(nodeIds.length);

         for (String nodeId : nodeIds) {
            MenuNode foundNode = modelFactory.resolveModel(root, nodeId);
            if (foundNode != null) {
               result.add((MN) foundNode);
            }
         }

         return result;
      } else {
         return null;
      }
   }

   /**
    * The edit controller is created on every create because setEditMode requires it. Restoring
    * runs only with saved state and an empty nodes list, so held nodes are not doubled.
    * Bundle.getString returns the "" default for a stored null ID as well as a missing one.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getActivity() instanceof ModelFactory) {
         this.editController = this.createEditController();
         if (this.nodes.isEmpty() && savedInstanceState != null) {
            String rootId = savedInstanceState.getString("Root ID", "");
            this.rootNode = (MR)(((ModelFactory)this.requireActivity()).createDescriptor(rootId));
            List<MN> nodes = this.loadNodes(this.rootNode, savedInstanceState.getStringArray("Node IDs"));
            if (nodes != null) {
               this.nodes.addAll(nodes);
            }

            nodes = this.loadNodes(this.rootNode, savedInstanceState.getStringArray("Temp Node IDs"));
            if (nodes != null) {
               this.temporaryNodes = nodes;
            }

            // With no root, currentNode stays null instead of being resolved.
            this.currentNode = this.rootNode != null ? (MN)(((ModelFactory)this.requireActivity()).resolveModel(this.rootNode, savedInstanceState.getString("Current Node ID", ""))) : null;
         }

      } else {
         throw new IllegalStateException("Container activity must implement CUIIMenuNodeProvider.");
      }
   }

   /**
    * Null nodes are ignored. In selection mode a click toggles the node in the adapter's selected
    * set and redraws only its row; otherwise the subclass handles it.
    */
   public void onItemClick(MenuNode node) {
      if (node != null) {
         if (this.selectionMode) {
            MenuAdapter<MN, MR, VH, CBNVH> adapter = this.getAdapter();
            if (adapter.selectedItems.contains(node)) {
               adapter.selectedItems.remove(node);
               adapter.notifyItemChanged(adapter.items.indexOf(node));
            } else {
               ((Set) adapter.selectedItems).add(node);
               adapter.notifyItemChanged(adapter.items.indexOf(node));
            }
         } else {
            this.onNodeSelected((MN) node, node == this.getAdapter().focusedItem ? ItemState.LOADING : ItemState.NORMAL, new CallbackAdapter(this, node));
         }
      }

   }

   /**
    * Without a container no view is made and the view fields stay null. The cloned inflater
    * carries the controller's theme into this layout and into later inflations through the stored
    * inflater.
    */
   @Override
   @SuppressLint("ClickableViewAccessibility")
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (container == null) {
         return null;
      } else {
         this.themeResId = this.getListController().configuration.themeResId;
         ContextThemeWrapper w = new ContextThemeWrapper(this.getActivity(), this.themeResId);
         this.inflater = inflater.cloneInContext(w);
         View view = this.inflater.inflate(this.viewProvider.getSpanCount(), container, false);
         this.editBarStub = (ViewStub)view.findViewById(ViewIds.content_browser_edit_bar_stub);
         this.recyclerView = (RecyclerView)view.findViewById(ViewIds.recycler_view);
         this.recyclerView.setLayoutManager(this.viewProvider.getLayoutManager());
         this.emptyText = (TextView)view.findViewById(ViewIds.empty_text);
         view.findViewById(ViewIds.blocking_mask).setOnTouchListener(new TouchDispatcher(this));
         this.swipeRefresh = (CUICustomSwipeRefreshLayout)view.findViewById(ViewIds.swipe_container);
         return view;
      }
   }

   @Override
   public void onStop() {
      this.getListController().onFragmentDetached(this);
      super.onStop();
   }

   /**
    * Needs the view fields filled by onCreateView. With no subclass refresh listener, swipe is
    * disabled here, and setEditMode re-enables it only for a non-null listener.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      RecyclerView.OnScrollListener scrollListener = this.getListController().scrollListener;
      Objects.requireNonNull(this.recyclerView).addOnScrollListener(scrollListener);
      Objects.requireNonNull(this.swipeRefresh).setSwipingToRefreshListener(this.getListController());
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener = this.createRefreshListener();
      if (refreshListener != null) {
         this.swipeRefresh.setOnRefreshListener(refreshListener);
      } else {
         this.swipeRefresh.setEnabled(false);
      }

      MenuAdapter<MN, MR, VH, CBNVH> adapter = (MenuAdapter)this.viewProvider.getAdapter();
      Objects.requireNonNull(this.recyclerView).setAdapter(adapter);
      this.viewProvider.onViewCreated(view, savedInstanceState);
      // The first empty state comes from nodes in ORIGINAL mode.
      this.updateEmptyState(this.nodes, ListMode.ORIGINAL);
   }

   public abstract RecyclerAdapterHolder<? extends MenuAdapter<MN, MR, VH, CBNVH>> createAdapterFactory();

   public abstract androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener createRefreshListener();

   public abstract Toggleable createEditController();

   public abstract void onNodeSelected(MN node, ItemState state, ValueObserver<ProgressAction> callback);

   /**
    * Callable only after onCreate. A disabled controller forces enabled to false, so
    * setEditMode(true, ...) while editing with a disabled controller leaves edit mode. An
    * unchanged mode does nothing.
    */
   public final void setEditMode(boolean enabled, boolean notify) {
      if (this.editController == null) {
         throw new IllegalStateException("Edit mode controller must not be null.");
      } else {
         if (!this.editController.isEnabled()) {
            enabled = false;
         }

         if (this.editMode != enabled) {
            this.editMode = enabled;
            if (enabled) {
               Objects.requireNonNull(this.swipeRefresh).setEnabled(false);
            } else if (this.createRefreshListener() != null) {
               Objects.requireNonNull(this.swipeRefresh).setEnabled(true);
            }

            if (notify) {
               MenuAdapter<MN, MR, VH, CBNVH> adapter = this.getAdapter();
               adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }

         }
      }
   }

   /**
    * Checked only when every item is selected and there is at least one item: 5 of 5 selected
    * checks it, while 0 of 0 leaves it unchecked.
    */
   public void setSelectAllCheckBox(CheckBox selectAllCheckBox) {
      this.selectAllCheckBox = selectAllCheckBox;
      if (selectAllCheckBox != null) {
         MenuAdapter<MN, MR, VH, CBNVH> adapter = this.getAdapter();
         this.selectAllCheckBox.setOnCheckedChangeListener(new SelectAllListener(this, adapter));
         // Keep the listener quiet while the initial state is set.
         this.notifyChanges = false;
         int itemCount = adapter.getItemCount();
         this.selectAllCheckBox.setChecked(adapter.getSelectedCount() == itemCount && itemCount > 0);
         this.notifyChanges = true;
      }
   }

   public MR requireRootNode() {
      if (this.rootNode == null) {
         throw new IllegalStateException("Menu root not available.");
      } else {
         return this.rootNode;
      }
   }

   /**
    * 0 is View.VISIBLE and 8 is View.GONE, so the text shows only in ORIGINAL mode with a null or
    * empty list. Does nothing before onCreateView sets emptyText.
    */
   public final void updateEmptyState(List<MN> nodes, ListMode listMode) {
      if (this.emptyText != null) {
         this.emptyText.setVisibility(listMode != ListMode.SEARCHED && (nodes == null || nodes.size() <= 0) ? 0 : 8);
      }

   }

   /**
    * Saves under the keys that onCreate reads; absent lists and nodes are stored as null.
    */
   @Override
   public void onSaveInstanceState(Bundle outState) {
      outState.putStringArray("Node IDs", toIdArray(this.nodes));
      outState.putStringArray("Temp Node IDs", toIdArray(this.temporaryNodes));
      MN current = this.currentNode;
      outState.putString("Current Node ID", current == null ? null : current.getId());
      MR root = this.rootNode;
      outState.putString("Root ID", root == null ? null : root.getId());
   }

   /**
    * Clears the search fields and shows nodes again. A selection-mode list re-enters edit
    * mode without an extra notify.
    */
   public void resetSearch(boolean notifyChanged) {
      this.selectedPosition = -1;
      this.searchResultCount = 0;
      this.pendingRefresh = false;
      this.searchQuery = null;
      // No notify here, because applyNodes below redraws every row when notifyChanged is true.
      if (this.selectionMode) {
         this.setEditMode(true, false);
      }

      this.applyNodes(this.nodes, ListMode.ORIGINAL, notifyChanged);
      MenuRootFragment controller = this.getListController();
      if (controller.currentFragment == this) {
         controller.updateSearchProgress();
      }

   }

   /**
    * Returns false for every holder and item unless a subclass overrides it.
    */
   public boolean canSelectItem(RecyclerView.ViewHolder rvcHolder, MN item) {
      return false;
   }
}
