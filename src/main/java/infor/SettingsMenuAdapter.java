/*
 * Builds the settings menu's items, shows them as rows in a RecyclerView and runs the screen or
 * action behind each one. createItems makes the numbered nodes, and the constructors keep only the
 * top-level RangeBrowserNodes for display. bindNode fills each row from its node. A row click goes
 * through handleClick and select to openItem, which maps the node's guid to one of ten actions on
 * the foreground activity.
 */
package infor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * The settings menu (the navigation menu's Settings entry): its items are the top-level
 * {@link RangeBrowserNode}s, whose id is the item number that {@link #openItem(int)} opens:
 * 1 preferences, 2 start screen, 3 open a content link, 4 getting started, 5 about, 6 sign out,
 * 7 security settings, 8 developer tools, 9 data connections, 10 in-house settings.
 * Clicks reach the browser fragment (MenuAdapter's controller.onItemClick), which calls
 * {@link #openItem(int)} with the node's id.
 */
public class SettingsMenuAdapter extends TextColorListItem<ContentBrowserNode, MenuRow> {

    /**
     * The list exactly as passed in. The rows shown are the filtered copy given to the superclass
     * constructor.
     */
    public final List<ContentBrowserNode> nodes;

    public SettingsMenuAdapter(NodeBrowserFragment<ContentBrowserNode, MenuRow, CellViewHolder, CellViewHolder> browser,
                               List<ContentBrowserNode> items, CellViewHolder.OnItemActionListener listener) {
        // Filtering runs before super, so row positions index only depth-0 RangeBrowserNodes; for
        // example, of three nodes where one has depth 1, two rows are shown.
        super(browser, filterTopLevel(items), listener);
        this.nodes = items;
    }

    /**
     * Same as the first constructor, but with no item action listener and a raw fragment type.
     */
    public SettingsMenuAdapter(NodeBrowserFragment fragment, List<ContentBrowserNode> list) {
        super(fragment, filterTopLevel(list), null);
        this.nodes = list;
    }

    /**
     * Returns a new list holding, in their original order, only the RangeBrowserNodes of depth 0;
     * other node types are dropped. An empty input gives an empty list, and a null input throws at
     * list.size().
     */
    public static List<ContentBrowserNode> filterTopLevel(List<ContentBrowserNode> list) {
        ArrayList<ContentBrowserNode> nodes = new ArrayList<>(list.size());
        for (ContentBrowserNode contentBrowserNode : list) {
            if (contentBrowserNode instanceof RangeBrowserNode) {
                RangeBrowserNode rangeNode = (RangeBrowserNode) contentBrowserNode;
                if (rangeNode.getDepth() == 0) nodes.add(rangeNode);
            }
        }
        return nodes;
    }

    /**
     * The items of the Settings connection, in menu order: preferences, start screen, open a link,
     * security, data connections, getting started, about, then (debuggable builds only) developer
     * tools and in-house settings, and last sign out. Each node's id is its item number.
     */
    public static List<ContentBrowserNode> createItems(ContentConnection2 settings) {
        // appContext may be null, and then the build counts as not debuggable, so the two
        // developer items are left out.
        Context context = ApplicationState.appContext;
        // The bitwise AND tests only the FLAG_DEBUGGABLE bit of the application's flags.
        boolean debuggable = context != null
                && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Every icon uses this same tint colour resource.
        int tint = R.color.cui_primary_text_dark;
        // Capacity 10 fits the largest case: the eight items always added plus the two debug-only
        // ones.
        ArrayList<ContentBrowserNode> items = new ArrayList<>(10);
        items.add(new RangeBrowserNode(1, AppUtils.getStringResource(R.string.preferences), R.drawable.cui_settings_preferences, tint, settings));
        items.add(new RangeBrowserNode(2, AppUtils.getStringResource(R.string.toolbar_settings_start_screen), R.drawable.cui_settings_start_screen, tint, settings));
        items.add(new RangeBrowserNode(3, AppUtils.getStringResource(R.string.settings_open_link), R.drawable.cui_settings_link, tint, settings));
        // Ids do not follow menu order (7 and 9 come before 4 and 5), so a list position never
        // stands for an item number.
        items.add(new RangeBrowserNode(7, AppUtils.getStringResource(R.string.security_label), R.drawable.cui_settings_security, tint, settings));
        items.add(new RangeBrowserNode(9, AppUtils.getStringResource(R.string.content_connections_settings), R.drawable.cui_settings_connections, tint, settings));
        items.add(new RangeBrowserNode(4, AppUtils.getStringResource(R.string.toolbar_settings_getting_started), R.drawable.cui_settings_getting_started, tint, settings));
        items.add(new RangeBrowserNode(5, AppUtils.getStringResource(R.string.about), R.drawable.cui_settings_about, tint, settings));
        if (debuggable) {
            items.add(new RangeBrowserNode(8, AppUtils.getStringResource(R.string.settings_developer_tools), R.drawable.cui_settings_developer, tint, settings));
            items.add(new RangeBrowserNode(10, AppUtils.getStringResource(R.string.settings_in_house), R.drawable.cui_settings_in_house, tint, settings));
        }
        // Sign out is added last in every build, after the debug items when they are present.
        items.add(new RangeBrowserNode(6, AppUtils.getStringResource(R.string.settings_sign_out), R.drawable.cui_settings_sign_out, tint, settings));
        return items;
    }

    /** Opens the settings item of the node (its id is the item number); other ids do nothing. */
    public static void openItem(ContentBrowserNode node) {
        // A guid that does not parse as an int, such as "abc" or null, lands in the catch. A
        // numeric guid such as "42" parses but matches no case in openItem(int).
        try {
            openItem(Integer.parseInt(node.getGuid()));
        } catch (NumberFormatException e) {
            // not a settings item
        }
    }

    /** Opens settings item itemId (see the class comment); numbers outside 1 to 10 do nothing. */
    public static void openItem(int itemId) {
        // Most cases first take the foreground activity and do nothing when isActivityAvailable
        // rejects it, so a click with no usable activity is dropped. Cases 2, 3 and 6 delegate
        // without that check.
        switch (itemId) {
            case 1: {
                // Reading a static field makes sure the class is initialized
                int flags = PreferencesFragment.DEFAULT_VALUE;
                BaseActivity activity = ApplicationState.getForegroundActivity();
                if (ApplicationState.isActivityAvailable(activity)) {
                    BaseFragment content = new PreferencesFragment();
                    ContainerFragment container = new ContainerFragment();
                    // The container and its content are linked both ways: the container holds the
                    // content and its tag, and the content's host points back to the container.
                    container.content = content;
                    container.contentTag = "preferences";
                    container.cancelable = true;
                    content.host = container;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // A container view id of 0 adds the fragment without placing it in any view
                    // container of the activity.
                    transaction.add(0, container, "preferences");
                    transaction.setCustomAnimations(R.animator.cui_slide_in_end, R.animator.cui_slide_out_start,
                            R.animator.cui_slide_in_start, R.animator.cui_slide_out_end);
                    // commitAllowingStateLoss lets the commit go through even after the activity
                    // has saved its state, at the cost of the change being missing if that state
                    // is restored.
                    transaction.commitAllowingStateLoss();
                }
                break;
            }
            case 2: {
                StartScreenDialogs.showSetStartScreenDialog();
                break;
            }
            case 3: {
                ContentLinkDialog.open();
                break;
            }
            case 4: {
                // Reading a static field makes sure the class is initialized
                int flags = GettingStartedFragment.INITIAL_PAGE;
                BaseActivity activity = ApplicationState.getForegroundActivity();
                if (ApplicationState.isActivityAvailable(activity)) {
                    // Opened through the fragment's own show method, not through a container
                    // transaction.
                    new GettingStartedFragment().show(activity.getSupportFragmentManager(), "gettingStarted");
                }
                break;
            }
            // Uses the same container pattern as preferences, with the tag "About_fragment" used
            // both as the content tag and as the transaction tag.
            case 5: {
                // Reading a static field makes sure the class is initialized
                int flags = AboutFragment.DEFAULT_INDEX;
                BaseActivity activity = ApplicationState.getForegroundActivity();
                if (ApplicationState.isActivityAvailable(activity)) {
                    BaseFragment content = new AboutFragment();
                    ContainerFragment container = new ContainerFragment();
                    container.content = content;
                    container.contentTag = "About_fragment";
                    container.cancelable = true;
                    content.host = container;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(0, container, "About_fragment");
                    transaction.setCustomAnimations(R.animator.cui_slide_in_end, R.animator.cui_slide_out_start,
                            R.animator.cui_slide_in_start, R.animator.cui_slide_out_end);
                    transaction.commitAllowingStateLoss();
                }
                break;
            }
            case 6: {
                // Goes through getCurrentApplicationActivity, not the foreground activity used by
                // the screen cases, and passes null.
                ApplicationState.getCurrentApplicationActivity().logOutAfterSave(null);
                break;
            }
            case 7: {
                // Reading a static field makes sure the class is initialized
                int flags = SecuritySettingsFragment.DEFAULT_TYPE;
                BaseActivity activity = ApplicationState.getForegroundActivity();
                if (ApplicationState.isActivityAvailable(activity)) {
                    // Unlike preferences and about, this case sets no content host and applies no
                    // custom animations.
                    ContainerFragment container = new ContainerFragment();
                    container.content = new SecuritySettingsFragment();
                    container.contentTag = "Security settings fragment";
                    container.cancelable = true;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(0, container, "Security settings fragment");
                    transaction.commitAllowingStateLoss();
                }
                break;
            }
            case 8: {
                // Reading a static field makes sure the class is initialized
                int flags = DebugDialogFragment.DEFAULT_TAB;
                BaseActivity activity = ApplicationState.getForegroundActivity();
                if (ApplicationState.isActivityAvailable(activity)) {
                    new DebugDialogFragment().show(activity.getSupportFragmentManager(), "Debug dialog fragment");
                }
                break;
            }
            case 9: {
                String tag = ConnectionsEditorDialog.TAG;
                BaseActivity activity = ApplicationState.getForegroundActivity();
                if (ApplicationState.isActivityAvailable(activity)) {
                    ConnectionsEditorDialog dialog = new ConnectionsEditorDialog();
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    String dialogTag = ConnectionsEditorDialog.TAG;
                    // Only add the editor when it is not already shown
                    if (fragmentManager.findFragmentByTag(dialogTag) == null) {
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // Added with container id 0 under ConnectionsEditorDialog.TAG, the same
                        // tag that the check above looks up.
                        transaction.add(0, dialog, dialogTag);
                        transaction.commitAllowingStateLoss();
                    }
                }
                break;
            }
            // createItems adds item 10 only in debuggable builds, so the menu offers it only
            // there, though a direct openItem(10) still opens it.
            case 10: {
                BaseActivity activity = ApplicationState.getForegroundActivity();
                if (ApplicationState.isActivityAvailable(activity)) {
                    new InHouseSettingsDialogFragment().show(activity.getSupportFragmentManager(), "In House Settings Dialog Fragment");
                }
                break;
            }
            default:
                break;
        }
    }

    /** A click on a row: opens the row's settings item (see {@link #openItem(int)}). */
    public void select(CellViewHolder holder) {
        // The cast holds because items contains only the filtered RangeBrowserNodes. Unlike
        // openItem(ContentBrowserNode), a non-numeric guid here throws NumberFormatException to
        // the caller.
        RangeBrowserNode node = (RangeBrowserNode) items.get(holder.getAdapterPosition());
        openItem(Integer.parseInt(node.getGuid()));
    }

    /**
     * Fills one row from the node at position: icon, title, enabled state and second line. The
     * badge is always hidden.
     */
    public final void bindNode(CellViewHolder holder, int position) {
        RangeBrowserNode vm = (RangeBrowserNode) items.get(position);
        holder.imageKey = vm.getGuid();

        // The icon is the node's startIndex drawable tinted with the colour resolved from its
        // endIndex resource; the guid doubles as the image key set just above.
        holder.applyImage(null, IconUtils.getTintedDrawable(vm.startIndex, AppUtils.getColorFromRes(vm.endIndex)), vm.getGuid());
        String title = vm.getName();
        holder.firstLine.setText(title);

        boolean enabled = vm.isEnabled();
        holder.wrapper.setEnabled(enabled);

        String descriptionString = vm.getDescriptionForMenuFragment();
        holder.setSecondLine(descriptionString);

        vm.getBadge();
        TextView badgeView = holder.badgeView;
        // Throws if the holder has no badge view.
        Intrinsics.checkNotNullParameter(badgeView, "badgeView");
        // 8 is View.GONE, so the badge takes no space in the row.
        badgeView.setVisibility(8);
    }

    public void handleClick(MenuItemHolder item) {
        // Every MenuItemHolder passed in must be a CellViewHolder, or the cast throws
        // ClassCastException.
        CellViewHolder holder = (CellViewHolder) item;
        this.select(holder);
    }

    /**
     * Reports every row as not selectable, whatever the holder.
     */
    public boolean isSelectable(MenuItemHolder item) {
        CellViewHolder holder = (CellViewHolder) item;
        return false;
    }

    @Override
    public void onBindViewHolder(CellViewHolder viewHolder, int position) {
        this.bindNode(viewHolder, position);
    }

    @Override
    public void onBindViewHolder(CellViewHolder viewHolder, int position, List<Object> payloads) {
        this.bindNode(viewHolder, position);
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing false for attachToRoot leaves attaching the view to the RecyclerView.
        View view = layoutInflater.inflate(R.layout.cui_menu_list_node, parent, false);
        return new CellViewHolder(view, this, null, false, null);
    }

    /**
     * Returns false for any holder.
     */
    public boolean toggle(CellViewHolder holder) {
        return false;
    }
}
