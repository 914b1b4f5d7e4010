package infor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Side menu shown as a list whose first row is a header. Subclasses supply the rows and react to
 * clicks, and the hosting activity must implement ModelFactory.
 */
public abstract class SideMenuFragment<MR extends MenuRow> extends Fragment implements AdapterView.OnItemClickListener {

   public static final int INITIAL_POSITION = 0;
   public int themeResId = com.branerix.Dashboards.R.style.SohoXi;
   public SideMenuAdapter<MR> menuAdapter;
   public ListView menuListView;
   public View headerView;
   public TextView usernameHintView;
   public TextView titleView;
   public ImageView userImageView;
   public final List<MR> menuItems = new ArrayList<>();
   public boolean lockDrawerLayout = true;
   public DrawerLayout drawerLayout;
   public boolean showHeaderText = true;
   public boolean rootMenuShown;

   @Override
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      final Activity activity = getActivity();
      // This check runs before anything is inflated, so a wrong host fails at once instead of
      // partway through building the view.
      if (!(activity instanceof ModelFactory)) {
         throw new IllegalStateException("Container activity must implement CUIIMenuNodeProvider.");
      }
      // Fragment arguments can override the theme and the drawer lock. Missing keys keep the
      // current field values.
      final Bundle bundle = getArguments();
      if (bundle != null) {
         themeResId = bundle.getInt("Theme resource ID", themeResId);
         lockDrawerLayout = bundle.getBoolean("Lock drawer layout", lockDrawerLayout);
      }
      final Context themedContext = new ContextThemeWrapper(activity, themeResId);
      // The cloned inflater makes the list and header use the chosen theme instead of the
      // activity's own.
      final LayoutInflater themedInflater = inflater.cloneInContext(themedContext);
      final View root = themedInflater.inflate(LayoutRes.cui_side_menu_fragment, container, false);
      menuListView = root.findViewById(ViewIds.left_drawer);
      // The custom light-theme attribute takes precedence over the AppCompat one; a theme without
      // either attribute counts as light.
      final Resources.Theme theme = themedContext.getTheme();
      final TypedValue value = new TypedValue();
      // For example, the custom attribute resolving with data 0 means dark. If it is absent, the
      // AppCompat attribute with data 0 also means dark.
      final boolean usesSohoDarkTheme = theme.resolveAttribute(AttrRes.isLightThemeCustom, value, true)
            ? value.data == 0
            : theme.resolveAttribute(AttrRes.isLightTheme, value, true) && value.data == 0;
      headerView = themedInflater.inflate(LayoutRes.cui_side_menu_header, menuListView, false);
      headerView.setBackground(activity.getDrawable(usesSohoDarkTheme ? DrawableRes.cui_side_menu_header_background : DrawableRes.cui_side_menu_header_background_light));
      // Let the header handle the window insets of the list
      menuListView.setOnApplyWindowInsetsListener(new InsetsPaddingListener(headerView));
      userImageView = headerView.findViewById(ViewIds.content_image_user);
      usernameHintView = headerView.findViewById(ViewIds.content_username_hint);
      titleView = headerView.findViewById(ViewIds.content_username);
      // The header is list position 0, so every adapter index is one less than the list position
      // in onItemClick.
      menuListView.addHeaderView(headerView);
      menuListView.setOnItemClickListener(this);
      // The adapter is kept in a field and outlives view recreation. Reusing it keeps its
      // selection state, and only the theme is applied again.
      if (menuAdapter == null) {
         menuAdapter = createAdapter(menuItems, savedInstanceState);
      } else {
         menuAdapter.applyThemeAttributes(new ContextThemeWrapper(getActivity(), themeResId));
      }
      menuListView.setAdapter(menuAdapter);
      // Load menu item definitions, if there are nothing to use
      if (menuItems.isEmpty()) {
         // This needs menuAdapter set, which the branch above guarantees.
         refreshMenuItems();
      }
      return root;
   }

   @Override
   public void onSaveInstanceState(final Bundle outState) {
      // Stores the selected root's id, or null when no root is selected. Nothing is saved before
      // an adapter exists.
      if (menuAdapter != null) {
         final ModelFactory provider = (ModelFactory) requireActivity();
         final MR selectedRoot = menuAdapter.selectedRoot;
         outState.putString("Selected menu root", selectedRoot == null ? null : selectedRoot.getId());
      }
   }

   /**
    * Overridable hook. The adapter receives the live menuItems list, so refreshMenuItems changes
    * show through it.
    */
   public SideMenuAdapter<MR> createAdapter(final List<MR> menuNodes, final Bundle savedInstanceState) {
      return new SideMenuAdapter<>(requireActivity(), menuNodes, themeResId, savedInstanceState);
   }

   @Override
   public void onViewCreated(final View view, final Bundle savedInstanceState) {
      // Locate and store the enclosing drawer layout, if there is one
      ViewParent parent = view.getParent();
      DrawerLayout dl = null;
      // Walks up the view parents. drawerLayout stays null when no ancestor is a DrawerLayout.
      while (parent != null) {
         if (parent instanceof DrawerLayout) {
            dl = (DrawerLayout) parent;
            break;
         }
         parent = parent.getParent();
      }
      drawerLayout = dl;
   }

   @Override
   public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
      if (position <= INITIAL_POSITION) {
         return; // User clicked on the header, ignore
      }
      // For example, list position 3 maps to adapter item 2.
      final MR node = menuAdapter.getItem(position - 1); // Shift by 1 because of header
      if (node == null) {
         return;
      }
      // Determine item state
      final ItemState state;
      // currentNode is checked first, so a node that is both current and selected root reports
      // LOADING.
      if (node == menuAdapter.currentNode) {
         state = ItemState.LOADING;
      } else if (node == menuAdapter.selectedRoot) {
         state = ItemState.SELECTED;
      } else {
         state = ItemState.NORMAL;
      }
      onItemSelected(node, state, new CallbackAdapter(this, node));
   }

   /**
    * Return all menu items to be shown in the side menu. The list will be cleared and filled with the
    * items returned from this function.
    *
    * @return the list of menu items to be displayed
    */
   public abstract List<MR> loadMenuItems();

   /**
    * Called whenever a [menuItem] is pressed.
    *
    * @param menuItem   the selected menu item.
    * @param state      the current state of the item.
    * @param action     the callback receiving the action to be performed on the item.
    */
   public abstract void onItemSelected(final MR menuItem, final ItemState state, final ValueObserver<ItemAction> action);

   /**
    * Closes the root menu and resets the menu to its initial, non-expanded state.
    */
   public void closeRootMenu() {
      //------------------------------------------------------
      // When closing a menu root, we have to reset the menu
      // to its initial state.
      menuAdapter.slideOut = true;
      // The list is redrawn once with slideOut set while the old root is still selected, and again
      // after the selection is cleared.
      menuAdapter.notifyDataSetChanged();
      if (menuAdapter.selectedRoot != null) {
         menuAdapter.removedNodes.add(menuAdapter.selectedRoot);
      }
      menuAdapter.selectedRoot = null;
      menuAdapter.notifyDataSetChanged();
      final FragmentManager fragmentManager = getChildFragmentManager();
      // Found by the same tag that showRootMenu uses when it adds the root fragment.
      final Fragment currentRootFragment = fragmentManager.findFragmentByTag("Menu_root_fragment");
      if (currentRootFragment != null) {
         final FragmentTransaction transaction = fragmentManager.beginTransaction();
         // Only an exit animation is set, so the removed root slides out.
         transaction.setCustomAnimations(0, AnimRes.cui_slide_out_end, 0, 0);
         transaction.remove(currentRootFragment);
         transaction.commit();
         fragmentManager.executePendingTransactions();
         // The flag and the header change only when a root fragment was actually removed.
         rootMenuShown = false;
         updateHeaderVisibility();
      }
   }

   /**
    * Shows the given MenuRootFragment and slides out menu-items.
    *
    * @param rootFragment fragment to be shown
    */
   public void showRootMenu(final MenuRootFragment<?, ?, ?> rootFragment) {
      menuAdapter.slideOut = false;
      menuAdapter.notifyDataSetChanged();
      final FragmentManager fragmentManager = getChildFragmentManager();
      final FragmentTransaction transaction = fragmentManager.beginTransaction();
      final Fragment currentRootFragment = fragmentManager.findFragmentByTag("Menu_root_fragment");
      // Slide animations are used only when no root is shown yet. Replacing an existing root
      // happens without them.
      if (currentRootFragment == null) {
         transaction.setCustomAnimations(AnimRes.cui_slide_in_end, AnimRes.cui_slide_out_start, AnimRes.cui_slide_in_start, AnimRes.cui_slide_out_end);
      }
      // This tag is what closeRootMenu looks up, so both methods must use the same string.
      transaction.replace(ViewIds.drawer_content, rootFragment, "Menu_root_fragment");
      transaction.commit();
      fragmentManager.executePendingTransactions();
      rootMenuShown = true;
      updateHeaderVisibility();
   }

   /**
    * Loads the menu items (again) and into the view.
    */
   public void refreshMenuItems() {
      // Refills the same list instance the adapter holds instead of replacing it. loadMenuItems
      // must not return null, because addAll would throw.
      menuItems.clear();
      menuItems.addAll(loadMenuItems());
      menuAdapter.notifyDataSetChanged();
   }

   //==========================================================================================
   // Enums
   //==========================================================================================

   /**
    * The current state of a [MenuItem].
    */
   public enum ItemState {
      NORMAL,
      SELECTED,
      LOADING
   }

   /**
    * The action performed on a [MenuItem].
    */
   public enum ItemAction {
      SHOW_PROGRESS_BAR,
      HIDE_PROGRESS_BAR,
      DESELECT_ITEM,
      SELECT_ITEM,
      NO_OP
   }

   /**
    * Needs onCreateView to have run, because the header views are looked up there. Empty text is
    * always GONE. Otherwise the view is VISIBLE or INVISIBLE, and INVISIBLE keeps its layout
    * space.
    */
   public final void updateHeaderVisibility() {
      // Hide header text if this is configured or if the secondary root menu is currently active
      int visibility = (showHeaderText && !rootMenuShown) ? View.VISIBLE : View.INVISIBLE;
      // Hide username and title if they're empty
      titleView.setVisibility(TextUtils.isEmpty(titleView.getText()) ? View.GONE : visibility);
      usernameHintView.setVisibility(TextUtils.isEmpty(usernameHintView.getText()) ? View.GONE : visibility);
   }
}
