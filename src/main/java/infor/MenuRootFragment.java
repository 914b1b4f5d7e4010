/*
 * Hosts a header and a stack of NodeBrowserFragment children for browsing menu nodes, with title,
 * back and edit buttons, a folder counter and a search view. MenuRootBuilder stores a
 * MenuConfiguration in the arguments; onCreateView resolves it, inflates and tints the header,
 * wires search to the NodeSearchController, then shows the root menu or restores the current child
 * by its saved tag. Child changes go through back-stack transactions, and each back-stack change
 * runs setCurrentFragment and updateFolderCounter so the header matches the visible child.
 * Subclasses supply the menu root, whose id onCreate resolves again through the activity's
 * ModelFactory.
 */
package infor;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branerix.android.commonui.core.uicomponents.CUICustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class MenuRootFragment<MR extends MenuRow, MN extends MenuNode, ConcreteFragment extends NodeBrowserFragment<MN, MR, ?, ?>> extends androidx.fragment.app.Fragment implements MenuRootListener<MN>, androidx.fragment.app.FragmentManager.OnBackStackChangedListener, CUICustomSwipeRefreshLayout.SwipingToRefreshListener {

  /**
   * Assigned in a static initializer, so it is not a compile-time constant and other classes read
   * the loaded value rather than an inlined copy.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Fluent builder that writes its configuration into the fragment's arguments at construction;
   * OtherBuilder is the concrete builder type, returned through self by setters such as setOption
   * so chained calls keep that type.
   */
  public abstract static class MenuRootBuilder<F extends MenuRootFragment, OtherBuilder extends MenuRootBuilder<?, ?>> {

    public final F fragment;
    public final MenuConfiguration configuration = new MenuConfiguration();
    public final OtherBuilder self;

    public MenuRootBuilder(F fragment) {
      this.fragment = fragment;
      // createSelf runs inside this superclass constructor, before subclass field initializers, so
      // an implementation must not depend on subclass fields.
      this.self = createSelf();
      int defaultValue = DEFAULT_VALUE;
      Bundle fragmentArguments = fragment.getArguments();
      // Existing arguments are kept and extended; a new Bundle is attached only when the fragment
      // has none, so arguments set before building survive.
      if (fragmentArguments == null) {
        fragmentArguments = new Bundle();
        fragment.setArguments(fragmentArguments);
      }
      // The configuration goes in once here; later setters such as setOption change this same
      // object instead of writing to the Bundle again.
      fragmentArguments.putParcelable(ARG_CONFIGURATION, configuration);
    }

    public abstract OtherBuilder createSelf();

    public OtherBuilder setOption(boolean gespeichert) {
      configuration.option = gespeichert;
      return self;
    }

  }

  /**
   * The configuration is stored under this key both in the arguments and in saved state, and
   * onCreateView reads it from either.
   */
  private static final String ARG_CONFIGURATION = "Configuration";
  private static final String TAG_FRAGMENT = "Current Fragment Tag";
  private static final String ARG_MENU_ROOT_ID = "Menu root ID";
  /**
   * Container view id for child fragments; showFragment replaces into it and onBackStackChanged
   * looks the visible child up in it.
   */
  private static final int WHY_CONTENT = ViewIds.content;
  /**
   * Null until onCreateView resolves it; getMenuColor, setCurrentFragment, setEditMode and
   * updateFolderCounter dereference it, so they depend on the view having been created.
   */
  public MenuConfiguration configuration;
  public ConcreteFragment currentFragment;
  public SideMenuFragment<MR> parentFragment;
  public TextSwitcher titleSwitcher;
  /**
   * Cleared while code sets the search query itself, so onQueryTextChange ignores those changes
   * and starts no search.
   */
  public boolean queryListenerEnabled = true;
  public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

    @Override
    public void onScrolled(RecyclerView recyclerView, int d_x, int d_y) {
      final SideMenuFragment<MR> parentFrag = parentFragment;
    }

    // While the list scrolls the parent's drawer is locked open, and it is unlocked once scrolling
    // is idle; nothing happens unless a SideMenuFragment parent asks for locking and has a drawer.
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      final SideMenuFragment<MR> parent = parentFragment;
      if (parent != null && parent.lockDrawerLayout && parent.drawerLayout != null) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
          parent.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        else
          parent.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
      }
    }

  };

  /**
   * The actual search filter that implements the SearchController interface
   */
  public SearchController<MN> searchController;
  /**
   * Shows a text while a search is in progress or when it found no matches.
   */
  public TextView searchProgressText;
  public ImageView backButton;
  public ImageView editButton;
  /**
   * Built in onCreateView from the disabled, pressed and menu colors; setEditMode applies it again
   * after swapping the edit icon so the new icon gets the same tint.
   */
  public ColorStateList tintList;
  /**
   * Views some text at the top of a screen.
   */
  public TextView aboveHeaderText;
  public SearchView contentSearch;
  public TextSwitcher folderCounter;
  /**
   * Back-stack count seen on the previous updateFolderCounter call; comparing against it picks the
   * slide direction.
   */
  public int previousCount = 0;

  /**
   * Sets the corresponding MenuRoot part
   *
   * @param menuRoot The root of this tree
   */
  public abstract void setMenuRoot(MR menuRoot);

  /**
   * @return The corresponding MenuRoot
   */
  public abstract MR getMenuRoot();

  /**
   * Creates the corresponding SearchController implementation
   * May return null if search shall not be supported
   *
   * @return The search controller to search in the tree
   */
  public abstract SearchController<MN> createSearchController();

  /**
   * Hook run near the end of every setCurrentFragment call, after the search view is updated and
   * before the title is set; the default does nothing.
   */
  public void onCurrentFragmentChanged(ConcreteFragment fragment) {}

  public boolean canNavigateTo(MN node) {
    return true;
  }

  /**
   * Only a standalone root manages its back button: with a SideMenuFragment parent the button is
   * left as it is. Otherwise a count of 1 means the root page and hides the button, while 2 or
   * more shows it.
   */
  public void updateBackButton(int backStackEntryCount) {
    if (parentFragment == null) {
      backButton.setVisibility(backStackEntryCount > 1 ? View.VISIBLE : View.INVISIBLE);
    }
  }

  /**
   * Empties and iconifies the search view with the listener off, so no search starts; does nothing
   * without a controller or while the view is hidden.
   */
  public void clearSearch() {
    if (searchController == null)
      return;

    if (contentSearch != null && contentSearch.getVisibility() == View.VISIBLE) {
      queryListenerEnabled = false;
      contentSearch.setQuery("", false);
      contentSearch.setIconified(true);
      queryListenerEnabled = true;
    }
  }

  /**
   * Guards transactions and query handling: true only while attached to an activity that is not
   * finishing.
   */
  public final boolean isHostActive() {
    Activity host = getActivity();
    return isAdded() && host != null && !host.isFinishing();
  }

  /**
   * A configured color of -1 means unset; then getTintColor(false) of the menu root is used, or
   * the primary dark color resource when no root is set.
   */
  public int getMenuColor() {
    int color;
    MR menuRoot = getMenuRoot();
    color = configuration.color;
    if (color == -1) {
      if (menuRoot == null) {
        color = getResources().getColor(ColorRes.inforPrimaryDarkColor);
      } else {
        color = menuRoot.getTintColor(false);
      }
    }

    return color;
  }

  public final void hideSearchProgress() {
    searchProgressText.setVisibility(View.GONE);
  }

  @Override
  public void onBackStackChanged() {
    final androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
    // Reads which child now sits in the container after a push or pop; only a NodeBrowserFragment
    // becomes current, but the counter is updated in every case.
    final androidx.fragment.app.Fragment currentF = fragmentManager.findFragmentById(WHY_CONTENT);
    if (currentF instanceof NodeBrowserFragment) {
      @SuppressWarnings("unchecked")
      final ConcreteFragment fragment = (ConcreteFragment)currentF;
      setCurrentFragment(fragment, currentF.getTag());
    }
    updateFolderCounter(fragmentManager);
  }

  /**
   * Replaces the container's child and, for a non-null tag, records the change on the back stack
   * so Back pops it; an untagged replace cannot be popped. Nothing happens while the host is
   * inactive.
   */
  public void showFragment(androidx.fragment.app.Fragment fragment, String tag, boolean forward) {
    if (isHostActive()) {
      hideSearchProgress();
      final androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
      final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
      // Forward navigation sets enter and exit plus both pop animations; backward sets no enter or
      // exit animation but keeps the pop ones.
      if (forward) {
        transaction.setCustomAnimations(AnimRes.cui_slide_in_end, AnimRes.cui_slide_out_start, AnimRes.cui_slide_in_start, AnimRes.cui_slide_out_end);
      } else {
        transaction.setCustomAnimations(0, 0, AnimRes.cui_slide_in_start, AnimRes.cui_slide_out_end);
      }
      transaction.replace(WHY_CONTENT, fragment, tag);
      if (tag != null) {
        transaction.addToBackStack(tag);
      }
      transaction.commit();
    }
  }

  /**
   * Re-shows the current child under the root tag with backward animation; without a current child
   * nothing is shown.
   */
  public void showRootMenu() {
    if (currentFragment != null)
      showFragments(currentFragment, null, false, "Menu_root_content");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only a restored instance rebuilds its menu root: the saved id is turned back into a row by
    // the host activity, which must implement ModelFactory or the cast fails.
    if (savedInstanceState != null) {
      String menuRootId = savedInstanceState.getString(ARG_MENU_ROOT_ID);
      if (menuRootId != null) {
        MenuRow menuRoot = ((ModelFactory)requireActivity()).createDescriptor(menuRootId);
        if (menuRoot != null) {
          setMenuRoot((MR)menuRoot);
        }
      }
    }
  }

  /**
   * Either shows one fragment, or, when currentFragment is null, replays backStackFragments in
   * order as one transaction each; the list must then be non-null. In the replay the first entry
   * takes rootTag and later ones take their node's name, or root_list without a node, so nodes (A,
   * null, B) give the tags rootTag, root_list and B's name.
   */
  public final void showFragments(NodeBrowserFragment<?, ?, ?, ?> currentFragment, List<NodeBrowserFragment<?, ?, ?, ?>> backStackFragments, boolean isSearch, String rootTag) {
    if (isHostActive()) {
      if (currentFragment != null) {
        showFragment(currentFragment, rootTag, isSearch);
      } else {
        boolean rootFragment = true;

        for (final NodeBrowserFragment<?, ?, ?, ?> backStackFragment : backStackFragments) {
          MenuNode node = backStackFragment.currentNode;
          String tag;

          if (rootFragment) {
            tag = rootTag;
          } else if (node == null) {
            tag = "root_list";
          } else {
            tag = node.getName();
          }

          showFragment(backStackFragment, tag, isSearch);
          rootFragment = false;
        }

      }

      if (currentFragment != null) {
        // commit is asynchronous, so the entry just queued is not yet counted and one is added for
        // it; in the replay the list size stands for the count.
        updateBackButton(getChildFragmentManager().getBackStackEntryCount() + 1);
      } else {
        updateBackButton(backStackFragments.size());
      }
    }
  }

  /**
   * When the detaching child is the one the search controller navigates, its pending search is
   * cancelled and the query cleared under the controller's lock, and the search view is cleared
   * too if that child was current. The cast requires the controller to be a NodeSearchController.
   */
  public void onFragmentDetached(NodeBrowserFragment<MN, MR, ?, ?> fragment) {
    if (searchController != null) {
      final NodeSearchController filter = (NodeSearchController)searchController;
      synchronized (filter) { // Avoid race conditions
        if (filter.navigator == fragment) {
          if (filter.pendingSearch != null) {
            filter.pendingSearch.cancel();
            filter.pendingSearch = null;
          }
          filter.query = "";
          filter.cancelPendingRequests();
        }
      }
    }

    if (currentFragment == fragment) {
      clearSearch();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Resolution order: an existing field wins, then saved state, then the arguments, and a fresh
    // default only when there are no arguments at all.
    if (savedInstanceState != null && configuration == null) {
      configuration = savedInstanceState.getParcelable(ARG_CONFIGURATION);
    }

    if (configuration == null) {
      final Bundle fragmentArguments = getArguments();
      if (fragmentArguments != null) {
        configuration = fragmentArguments.getParcelable(ARG_CONFIGURATION);
      } else {
        configuration = new MenuConfiguration();
      }
    }

    // With a SideMenuFragment parent, the scroll listener may lock its drawer and updateBackButton
    // leaves the back button alone.
    if (getParentFragment() instanceof SideMenuFragment) {
      parentFragment = (SideMenuFragment<MR>)getParentFragment();
    }

    final androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
    // Registered on each view creation and removed in onDestroyView, so listeners do not pile up
    // across view recreations.
    fragmentManager.addOnBackStackChangedListener(this);
    // The configured theme wraps the activity context; the header is inflated and its attributes
    // resolved through this wrapper rather than the host theme.
    final ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), configuration.themeResId);
    final LayoutInflater inflaterWithTheme = LayoutInflater.from(wrapper);
    final int menuColor;
    final Resources.Theme theme = wrapper.getTheme();
    TypedValue isLightThemeTypedValue = new TypedValue();
    boolean boolean_set_for_is_light_theme = theme.resolveAttribute(AttrRes.isLightThemeCustom, isLightThemeTypedValue, true);
    if (!boolean_set_for_is_light_theme){
        theme.resolveAttribute(AttrIds.isLightTheme, isLightThemeTypedValue, true);
    }

    final View rootView = inflaterWithTheme.inflate(LayoutRes.cui_menu_root_fragment, container, false);

    // Without window insets the top padding is zeroed; with them InsetsPaddingListener handles
    // padding once onViewCreated requests insets.
    if (!configuration.applyWindowInsets) {
      rootView.setPadding(rootView.getPaddingLeft(), 0, rootView.getPaddingRight(), rootView.getPaddingBottom());
    } else {
      rootView.setOnApplyWindowInsetsListener(new InsetsPaddingListener());
    }

    menuColor = getMenuColor();
    backButton = (ImageView)androidx.core.view.ViewCompat.requireViewById(rootView, ViewIds.back);
    editButton = (ImageView)androidx.core.view.ViewCompat.requireViewById(rootView, ViewIds.edit_button);

    final TypedValue typedValue = new TypedValue();
    wrapper.getTheme().resolveAttribute(AttrRes.disabledColor, typedValue, true);
    int disabledColor = typedValue.data;

    float[] menuColorHSV = new float[3];
    Color.colorToHSV(menuColor, menuColorHSV);
    // The pressed color keeps hue and saturation and moves brightness 80 percent of the way to
    // full: V = 0.5 gives 1 - 0.5 * 0.2 = 0.9.
    menuColorHSV[2] = 1.0F - (1.0F - menuColorHSV[2]) * 0.2F;
    int pressedColor = Color.HSVToColor(menuColorHSV);

    // Order matters because ColorStateList takes the first matching state set: disabled wins even
    // when pressed, then pressed, and the wildcard falls back to the menu color.
    int[][] states = new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, StateSet.WILD_CARD};
    int[] colors = new int[]{disabledColor, pressedColor, menuColor};
    tintList = new ColorStateList(states, colors);
    ImageUtils.tintImageView(editButton, tintList);
    ImageUtils.tintImageView(backButton, tintList);

    // Both child views of the switcher are colored, since it alternates between them when the
    // title changes.
    titleSwitcher = (TextSwitcher)androidx.core.view.ViewCompat.requireViewById(rootView, ViewIds.title);
    ((TextView)titleSwitcher.getCurrentView()).setTextColor(menuColor);
    ((TextView)titleSwitcher.getNextView()).setTextColor(menuColor);

    searchProgressText = (TextView)androidx.core.view.ViewCompat.requireViewById(rootView, ViewIds.search_progress);
    aboveHeaderText = (TextView)androidx.core.view.ViewCompat.requireViewById(rootView, ViewIds.above_header_text_view);
    folderCounter = (TextSwitcher)androidx.core.view.ViewCompat.requireViewById(rootView, ViewIds.folder_counter);

    final View separatorView = androidx.core.view.ViewCompat.requireViewById(rootView, ViewIds.color_separator);
    separatorView.setBackgroundColor(menuColor);

    // Shown only when the current child supplies an edit controller; on a fresh view
    // currentFragment may still be null, and setCurrentFragment sets this again later.
    editButton.setVisibility(hasSearchableFragment() ? View.VISIBLE : View.GONE);
    editButton.setOnClickListener(new MenuRootClickListener(this, 0));

    backButton.setVisibility(View.VISIBLE);
    backButton.setOnClickListener(new MenuRootClickListener(this, 1));

    /**
     * SearchView handling
     */
    contentSearch = (SearchView)androidx.core.view.ViewCompat.requireViewById(rootView, ViewIds.content_search);
    // The counter is set up only when enabled; otherwise updateFolderCounter skips it as well.
    if (configuration.showFolderCounter) {
      folderCounter.setFactory(new MenuTextFactory(wrapper));
      folderCounter.setInAnimation(wrapper, AnimationResources.cui_slide_in_top);
      folderCounter.setOutAnimation(wrapper, AnimationResources.cui_slide_out_bottom);
      folderCounter.setVisibility(View.VISIBLE);
      folderCounter.setText("");
    }

    // The controller is created even when showSearch is off, so clearSearch, setCurrentFragment
    // and onFragmentDetached still use it while the view stays hidden.
    searchController = createSearchController();
    if (searchController != null && configuration.showSearch) {
      contentSearch.setIconifiedByDefault(true); // Iconify the search by default
      contentSearch.setQueryHint(getString(StringRes.cui_core_general_search_action));
      contentSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextChange(String newText) {
          // Changes made by code, on an inactive host or without a current child are ignored and
          // return false.
          if (queryListenerEnabled && isHostActive()) {
            final ConcreteFragment fragment = currentFragment;
            if (fragment != null) {
              // Typed text updates the query with false as the second argument, whereas
              // setCurrentFragment re-runs a restored query with true.
              final NodeSearchController filter = (NodeSearchController)searchController;
              synchronized (filter) {
                filter.updateQuery(newText, false, (NodeBrowserFragment) fragment);
              }
              return true;
            }
          }

          return false;
        }

        // Submitting hides the soft keyboard, then sends the query as a text change would, and
        // always reports the submit as handled.
        @Override
        public boolean onQueryTextSubmit(String query) {
          Activity host = getActivity();
          if (host != null) {
            InputMethodManager imm = (InputMethodManager)host.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
              imm.hideSoftInputFromWindow(contentSearch.getWindowToken(), 0);
            }
          }

          final ConcreteFragment fragment = currentFragment;
          if (fragment != null) {
            final NodeSearchController filter = (NodeSearchController)searchController;
            synchronized (filter) {
              filter.updateQuery(query, false, (NodeBrowserFragment) fragment);
            }
          }

          return true;
        }

      });
    } else {
      contentSearch.setVisibility(View.GONE);
    }

    // A fresh start shows the root menu; a restore first looks the current child up by its saved
    // tag, with the real back-stack count for the back button, and falls back to the root menu
    // only when no child is found.
    if (savedInstanceState == null) {
      showRootMenu();
    } else {
      if (currentFragment == null) {
        final String fragmentTag = savedInstanceState.getString(TAG_FRAGMENT);
        if (fragmentTag != null) {
          final androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
          if (fragment != null) {
            @SuppressWarnings("unchecked")
            final ConcreteFragment currentFragmentNow = (ConcreteFragment)fragment;
            currentFragment = currentFragmentNow;
          }
        }

        updateBackButton(fragmentManager.getBackStackEntryCount());
      }

      if (currentFragment == null) {
        showRootMenu();
      } else {
        setCurrentFragment(currentFragment, currentFragment.getTag());
        updateFolderCounter(fragmentManager);
      }
    }

    return rootView;
  }

  public boolean hasSearchableFragment() {
    return currentFragment != null && currentFragment.createEditController() != null;
  }

  /**
   * Makes the fragment current and refreshes the header from it: edit button, search view,
   * progress text, subclass hook, title and subtitle. The configuration keeps the tag of a page
   * with a root row: it is recorded when no tag is held and such a page becomes current, and
   * dropped when a page without a root row becomes current.
   */
  public void setCurrentFragment(ConcreteFragment fragment, String tag) {
    if (configuration.rootFragmentTag == null) {
      if (fragment.rootNode != null) {
        configuration.rootFragmentTag = tag;
      }
    } else if (fragment.rootNode == null) {
      configuration.rootFragmentTag = null;
    }

    currentFragment = fragment;
    editButton.setVisibility(hasSearchableFragment() ? View.VISIBLE : View.GONE);
    editButton.setEnabled(false);
    editButton.setEnabled(true);
    updateSearchProgress();

    // The search view shows the new page's own saved query with the listener off; an empty or null
    // query leaves it iconified.
    String pendingQuery = currentFragment != null ? currentFragment.searchQuery : null;
    if (searchController != null) {
      final boolean isEmpty = TextUtils.isEmpty(pendingQuery);
      queryListenerEnabled = false;
      contentSearch.setQuery(pendingQuery, false);
      contentSearch.setIconified(isEmpty);
      queryListenerEnabled = true;

      // A non-empty saved query is run again for the page, so its results match the restored text.
      if (!isEmpty && pendingQuery != null) {
        final ConcreteFragment concrete = currentFragment;
        if (concrete != null) {
          final NodeSearchController filter = (NodeSearchController)searchController;
          synchronized (filter) {
            filter.updateQuery(pendingQuery, true, (NodeBrowserFragment) concrete);
          }
        }
      }
    }

    onCurrentFragmentChanged(currentFragment);

    // Title priority: the current node's name when it is public, else the root row's name, else
    // the configured title; a private node under root row R shows R's name.
    String titleText;
    if (currentFragment != null) {
      MenuNode currentNode = currentFragment.currentNode;
      if (currentNode != null && currentNode.isPublic()) {
        titleText = currentNode.getName();
      } else {
        MenuRow currentMenuRoot = currentFragment.rootNode;
        if (currentMenuRoot != null) {
          titleText = currentMenuRoot.getName();
        } else {
          titleText = configuration.title;
        }
      }
    } else {
      titleText = configuration.title;
    }
    titleSwitcher.setText(titleText);

    // The header text appears only when configured and is hidden when null.
    final String subtitle = configuration.aboveHeaderText;
    if (subtitle != null) {
      aboveHeaderText.setText(subtitle);
      aboveHeaderText.setVisibility(View.VISIBLE);
    } else {
      aboveHeaderText.setVisibility(View.GONE);
    }
  }

  /**
   * Does nothing when the mode is unchanged. With a current child, that child must have an edit
   * controller or an IllegalStateException is thrown; its own edit mode turns on only when
   * entering edit mode with nothing selected (selectedPosition -1).
   */
  public void setEditMode(boolean editMode) {
    if (configuration.editMode != editMode) {
      configuration.editMode = editMode;
      final ConcreteFragment fragment = currentFragment;
      if (fragment != null) {
        if (fragment.editController == null) {
          throw new IllegalStateException("Edit mode controller must not be null.");
        }

        fragment.selectionMode = editMode;
        fragment.setEditMode(editMode && fragment.selectedPosition == -1, false);

        // Rebinds every row so that it picks up the new edit mode
        final MenuAdapter listAdapter = fragment.getAdapter();
        final int itemCount = listAdapter.getItemCount();
        listAdapter.notifyItemRangeChanged(0, itemCount, "Edit mode payload");
        fragment.editController.setEnabled(editMode);
      }

      // The icon follows the new mode, loaded with this fragment's theme when a context exists,
      // and is tinted again with tintList.
      final int resId = editMode ? DrawableRes.cui_icon_bar__edit_active : DrawableRes.cui_icon_bar__edit;
      final Context context = getContext();
      final Drawable drawable = getResources().getDrawable(resId, context == null ? null : context.getTheme());
      editButton.setImageDrawable(drawable);
      ImageUtils.tintImageView(editButton, tintList);
    }
  }

  /**
   * No selection (-1) hides the text; a pending refresh shows the no-matches message only with
   * zero results; otherwise the update message is formatted with selectedPosition, so 3 puts 3
   * into it. Skipped without a controller or when detached.
   */
  public final void updateSearchProgress() {
    if (searchController == null || !isAdded()) {
      return;
    }

    final ConcreteFragment fragment = currentFragment;
    if (fragment == null) {
      hideSearchProgress();
      return;
    }

    final int currentSelection = fragment.selectedPosition;
    if (currentSelection == -1) {
      hideSearchProgress();
    } else if (fragment.pendingRefresh) {
      if (fragment.searchResultCount == 0) {
        searchProgressText.setText(StringRes.cui_menu_search_no_matches_found_message);
        searchProgressText.setVisibility(View.VISIBLE);
      } else {
        hideSearchProgress();
      }
    } else {
      String message = String.format(getString(StringRes.cui_menu_search_update_message), currentSelection);
      searchProgressText.setText(message);
      searchProgressText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Slides the counter in from the top when the stack grew since the last call and from the bottom
   * otherwise, then shows the count in parentheses only above one: going from 1 to 2 slides in
   * from the top showing (2), and from 2 to 1 slides in from the bottom with empty text.
   */
  public final void updateFolderCounter(androidx.fragment.app.FragmentManager fragmentManager) {
    if (configuration.showFolderCounter) {
      int backStackEntryCount = fragmentManager.getBackStackEntryCount();
      if (previousCount < backStackEntryCount) {
        folderCounter.setInAnimation(getContext(), AnimationResources.cui_slide_in_top);
        folderCounter.setOutAnimation(getContext(), AnimationResources.cui_slide_out_bottom);
      } else {
        folderCounter.setInAnimation(getContext(), AnimationResources.cui_slide_in_bottom);
        folderCounter.setOutAnimation(getContext(), AnimationResources.cui_slide_out_top);
      }
      previousCount = backStackEntryCount;
      if (backStackEntryCount > 1) {
        folderCounter.setText("(" + backStackEntryCount + ")");
      } else {
        folderCounter.setText("");
      }
    }
  }

  /**
   * The search text was cleared: the current page shows its own nodes again.
   */
  @Override
  public void onSearchCleared() {
    // Only a page that holds a query is reset; the progress text is refreshed in every case.
    if (currentFragment != null && currentFragment.searchQuery != null) {
      currentFragment.resetSearch(true);
    }
    updateSearchProgress();
  }

  /**
   * A page finished loading its nodes; the current page's header is brought up to date.
   */
  public void onContentLoaded(NodeBrowserFragment fragment, String alias) {
    // Loads from other pages are ignored, as are loads before the header exists, since editButton
    // is assigned in onCreateView.
    if (fragment == currentFragment && isAdded() && editButton != null) {
      setCurrentFragment(currentFragment, alias);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The current child's tag, the configuration and the menu root id are read back in
    // onCreateView and onCreate; a null tag is stored when there is no current child.
    androidx.fragment.app.Fragment topCard = currentFragment;
    outState.putString(TAG_FRAGMENT, topCard == null ? null : topCard.getTag());
    outState.putParcelable(ARG_CONFIGURATION, configuration);

    MenuRow root = getMenuRoot();
    if (root != null) {
      outState.putString(ARG_MENU_ROOT_ID, root.getId());
    }
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState) {
    // Asks for insets once the view exists, so the listener set in onCreateView receives them.
    v.requestApplyInsets();
  }

  @Override
  public void onDestroyView() {
    // Undoes the listener registration made in onCreateView before the view goes away.
    getChildFragmentManager().removeOnBackStackChangedListener(this);
    super.onDestroyView();
  }

}
