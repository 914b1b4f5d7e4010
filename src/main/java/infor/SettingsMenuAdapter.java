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
 * Settings menu adapter that lists only top-level range nodes. Each click is dispatched on the
 * node's guid, read as an integer.
 */
public class SettingsMenuAdapter extends TextColorListItem {

    public final List<ContentBrowserNode> nodes;

    /**
     * Keeps only RangeBrowserNode entries at depth 0, in input order, and drops every other node
     * type. An empty list gives an empty list.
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

    @Override
    public void select(CellViewHolder holder) {
        RangeBrowserNode node = (RangeBrowserNode) items.get(holder.getAdapterPosition());
        // The guid must be a decimal integer string, or parseInt throws NumberFormatException.
        // Numbers outside 1 to 10 fall to default and do nothing.
        switch (Integer.parseInt(node.getGuid())) {
            case 1: {
                // Reading a static field makes sure the class is initialized
                int flags = PreferencesFragment.DEFAULT_VALUE;
                BaseActivity activity = ApplicationState.getForegroundActivity();
                // Without an available foreground activity the click is ignored.
                if (ApplicationState.isActivityAvailable(activity)) {
                    BaseFragment content = new PreferencesFragment();
                    ContainerFragment container = new ContainerFragment();
                    // Container and content hold references to each other before the transaction
                    // is built.
                    container.content = content;
                    container.contentTag = "preferences";
                    container.cancelable = true;
                    content.host = container;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The tag passed here is the same string as contentTag.
                    transaction.add(0, container, "preferences");
                    transaction.setCustomAnimations(R.animator.cui_slide_in_end, R.animator.cui_slide_out_start,
                            R.animator.cui_slide_in_start, R.animator.cui_slide_out_end);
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
                    new GettingStartedFragment().show(activity.getSupportFragmentManager(), "gettingStarted");
                }
                break;
            }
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
                // Unlike the other cases, this uses the current application activity with no
                // availability check.
                ApplicationState.getCurrentApplicationActivity().signOut(null);
                break;
            }
            case 7: {
                // Reading a static field makes sure the class is initialized
                int flags = SecuritySettingsFragment.DEFAULT_TYPE;
                BaseActivity activity = ApplicationState.getForegroundActivity();
                if (ApplicationState.isActivityAvailable(activity)) {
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
                    // The same tag is used for the duplicate lookup and for the add, so a second
                    // click does not stack another editor.
                    String dialogTag = ConnectionsEditorDialog.TAG;
                    // Only add the editor when it is not already shown
                    if (fragmentManager.findFragmentByTag(dialogTag) == null) {
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(0, dialog, dialogTag);
                        transaction.commitAllowingStateLoss();
                    }
                }
                break;
            }
            case 10: {
                // This case goes through ActivityTracker rather than ApplicationState for its
                // activity and fragment manager.
                if (ActivityTracker.hasActivity()) {
                    InHouseSettingsDialogFragment inHouseSettingsDialogFragment = new InHouseSettingsDialogFragment();
                    FragmentManager fragmentManager = ActivityTracker.getFragmentManager();
                    inHouseSettingsDialogFragment.show(fragmentManager, "In House Settings Dialog Fragment");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Rebinds every view from the node at this position. The guid serves both as image key and as
     * the key passed to applyImage.
     */
    public final void bindNode(CellViewHolder holder, int position) {
        RangeBrowserNode vm = (RangeBrowserNode) items.get(position);
        holder.imageKey = vm.getGuid();

        // The icon comes from startIndex, tinted with the color resource in endIndex.
        holder.applyImage(null, DrawableUtils.getTintedDrawable(vm.startIndex, AppUtils.getColorFromRes(vm.endIndex)), vm.getGuid());
        String title = vm.getName();
        holder.firstLine.setText(title);

        boolean enabled = vm.isEnabled();
        holder.wrapper.setEnabled(enabled);

        CharSequence descriptionString = vm.getDescription();
        holder.setSecondLine(descriptionString);

        vm.getBadge();
        TextView badgeView = holder.badgeView;
        Intrinsics.checkNotNullParameter(badgeView, "badgeView");
        // 8 is View.GONE, so the badge is always hidden whatever the node holds.
        badgeView.setVisibility(8);
    }

    @Override
    public void handleClick(MenuItemHolder item) {
        CellViewHolder holder = (CellViewHolder) item;
        this.select(holder);
    }

    @Override
    public boolean isSelectable(MenuItemHolder item) {
        CellViewHolder holder = (CellViewHolder) item;
        // Items act as one-shot actions and never stay selected.
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CellViewHolder holder = (CellViewHolder) viewHolder;
        this.bindNode(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        CellViewHolder holder = (CellViewHolder) viewHolder;
        this.bindNode(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.cui_menu_list_node, parent, false);
        CellViewHolder holder = new CellViewHolder(view, this, null, false, null);
        return holder;
    }

    @Override
    public boolean toggle(CellViewHolder holder) {
        // No item in this menu toggles.
        return false;
    }

    /**
     * The adapter shows the filtered top-level nodes, while nodes keeps the full list as given.
     */
    public SettingsMenuAdapter(NodeBrowserFragment fragment, List<ContentBrowserNode> list) {
        super(fragment, filterTopLevel(list), null);
        this.nodes = list;
    }
}
