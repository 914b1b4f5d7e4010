/*
 * Handles clicks in the content browser's edit toolbar for one ContentBrowserFragment. An action
 * of 0 opens the new-folder dialog. Any other action looks at the clicked view's id and runs the
 * properties, move, delete, new-dashboard, copy or permissions flow. These flows read the
 * fragment's current node, root node and the adapter's selected items. Several of them show their
 * dialog only while ApplicationState reports the started activity as alive. The delete flow builds
 * its confirmation text from the content types of the selected nodes, and from whether any of them
 * is or holds the dashboard open in ApplicationState.dashboardSelection.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.view.View;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.content.browser.node.CBLocalNode;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.model.Identifier;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.util.Set;

/**
 * Each instance is bound to one fragment and one action code when it is built, and both are final.
 * The same listener can therefore be set on several toolbar views and told apart by view id.
 */
public final class ContentBrowserClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the new-folder button, any other value for the view-id
     * dispatch.
     */
    public final int action;
    /**
     * The browser whose current node, root node, adapter selection and fragment managers every
     * branch reads.
     */
    public final ContentBrowserFragment fragment;

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                ContentBrowserFragment fragment = this.fragment;
                int initialPosition = ContentBrowserFragment.INITIAL_POSITION;
                ContentBrowserNode currentNode = fragment.currentNode;
                // The dialog goes through the started activity's fragment manager, not the
                // fragment's own, and only if that activity is still alive. A click during
                // teardown therefore shows nothing.
                FragmentActivity activity = ApplicationState.getCurrentStartedRmActivity();
                if (ApplicationState.isActivityAlive(activity)) {
                    NewFolderDialog newFolderDialog = new NewFolderDialog();
                    // The new folder is placed under whatever node the browser is showing at the
                    // moment of the click.
                    newFolderDialog.parentNode = currentNode;
                    newFolderDialog.themeResId = R.style.ContentTitledDialog;
                    newFolderDialog.browserFragment = fragment;
                    newFolderDialog.show(activity.getSupportFragmentManager(), "Content browser new folder dialog");
                }

                return;
            }
            default: {
                ContentBrowserFragment fragment = this.fragment;
                int initialPosition = ContentBrowserFragment.INITIAL_POSITION;
                int vid = view.getId();

                // Ids not matched by any branch below fall through and do nothing.
                if (vid == R.id.cb_edit_properties_icon) {
                    // Properties act on the first element returned by the selection's iterator. At
                    // least one item must be selected, because next() on an empty iterator throws
                    // NoSuchElementException.
                    ContentBrowserNode node = fragment.adapter.selectedItems.iterator().next();
                    if (node != null) {
                        // The content-type ordinal picks the dialog. Ordinal 0 checks the open
                        // dashboard first, and ordinal 4 goes straight to the generic properties
                        // dialog. Every other ordinal is treated as a local node and gets the
                        // offline properties dialog.
                        int ordinal = node.getContentType().ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 4) {
                                // The cast needs nodes of these ordinals to be CBLocalNode
                                // instances; any other type throws ClassCastException here.
                                CBLocalNode localNode = (CBLocalNode) node;
                                FragmentActivity activity = ApplicationState.getCurrentStartedRmActivity();
                                if (ApplicationState.isActivityAlive(activity)) {
                                    OfflineDashboardPropertiesDialog dialog = new OfflineDashboardPropertiesDialog();
                                    dialog.node = localNode;
                                    dialog.show(activity.getSupportFragmentManager(), "Offline dashboard properties in content browser dialog");
                                }
                                // Returns whether or not the dialog was shown, so these ordinals
                                // never reach the generic dialog below.
                                return;
                            }
                        } else {
                            ApplicationState.DashboardSelection selection = ApplicationState.dashboardSelection;
                            Dashboard dashboard = selection.dashboardModel;
                            // The node's GUID is compared with the open dashboard's GUID;
                            // only a match takes the loaded-model path and skips the generic
                            // dialog.
                            if (dashboard != null && node.getGuid().equals(dashboard.getGuid())) {
                                // Built from the loaded Dashboard model and the selection's
                                // dashboard entry instead of from the node.
                                DashboardPropertiesFragment.newInstance(dashboard, selection.dashboard);
                                return;
                            }
                        }
                        // Reached for ordinal 4, and for an ordinal-0 node that is not the open
                        // dashboard. Unlike the other dialogs, it is hosted by the browser
                        // fragment's child fragment manager.
                        DashboardPropertiesFragment2 dialog = new DashboardPropertiesFragment2();
                        if (!(node instanceof PluginDescriptor)) {
                            throw new IllegalArgumentException("Node must implement NodeDataI");
                        }
                        dialog.node = node;
                        dialog.show(fragment.getChildFragmentManager(), "Dashboard properties in content browser fragment");
                    }
                } else {
                    String questionKey2;
                    Set<ContentBrowserNode> selectedNodes;
                    String questionKey = null;
                    if (vid == R.id.cb_edit_move_icon) {
                        selectedNodes = fragment.adapter.getSelectedItems();
                        // Move hands the root node, current node and selection set to
                        // CopyMoveDialog, passing 1 and no callback.
                        CopyMoveDialog.show(fragment.rootNode, fragment.currentNode, selectedNodes, 1, null);
                    } else if (vid == R.id.cb_edit_delete_icon) {
                        // An empty selection skips all text selection and leaves the question,
                        // title and item list null before the alert is built.
                        selectedNodes = fragment.adapter.getSelectedItems();
                        String itemsList;
                        if (selectedNodes.size() > 0) {
                            // The open dashboard, if any, decides whether the warning must say
                            // that the deletion includes it.
                            Identifier activeDashboard = ApplicationState.dashboardSelection.dashboardModel;
                            if (selectedNodes.size() == 1) {
                                ContentBrowserNode nodeForDelete = selectedNodes.iterator().next();
                                // A single delete lists the node's name on its own line. For a
                                // node named Sales, the message reads: question, newline, Sales,
                                // newline, then the cannot-be-undone text.
                                itemsList = nodeForDelete.getName() + "\n";
                                // Texts depend on the content type of the node and on whether it is or holds the open dashboard
                                int ordinal = nodeForDelete.getContentType().ordinal();
                                // Ordinals 2 and 5 are tested before the open-dashboard check, so
                                // their texts are the same whether or not the node holds the open
                                // dashboard.
                                if (ordinal == 2) {
                                    questionKey = AppUtils.getStringResource(R.string.content_browser_delete_question_pdf);
                                    questionKey2 = AppUtils.getStringResource(R.string.content_browser_delete_pdf_title);
                                } else if (ordinal == 5) {
                                    questionKey = AppUtils.getStringResource(R.string.content_browser_delete_question_widget_copy_message);
                                    questionKey2 = AppUtils.getStringResource(R.string.content_browser_delete_question_widget_copy_title);
                                } else if (activeDashboard != null && nodeForDelete.isOrContainsNode(activeDashboard.getGuid())) {
                                    int typeOrdinal = nodeForDelete.getContentType().ordinal();
                                    if (typeOrdinal == 0) {
                                        questionKey = AppUtils.getStringResource(R.string.content_browser_delete_question_current_dashboard);
                                        questionKey2 = AppUtils.getStringResource(R.string.content_browser_delete_dashboard_title);
                                    } else if (typeOrdinal == 1) {
                                        questionKey = AppUtils.getStringResource(R.string.content_browser_delete_question_current_offline_view_message);
                                        questionKey2 = AppUtils.getStringResource(R.string.content_browser_delete_question_offline_view_title);
                                    } else if (typeOrdinal == 3 || typeOrdinal == 4) {
                                        // For ordinals 3 and 4, the question names what the open
                                        // item is, using the open dashboard's own content-type
                                        // ordinal: 0, 1, or anything else.
                                        int activeOrdinal = activeDashboard.getContentType().ordinal();
                                        if (activeOrdinal == 0) {
                                            questionKey = AppUtils.getStringResource(R.string.content_browser_delete_question_folder_including_dashboard);
                                        } else if (activeOrdinal == 1) {
                                            questionKey = AppUtils.getStringResource(R.string.content_browser_delete_question_folder_including_offline_view);
                                        } else {
                                            questionKey = AppUtils.getStringResource(R.string.content_browser_delete_question_folder_including_general);
                                        }
                                        // Both the 3 and the 4 case share this one title; only the
                                        // question differs.
                                        questionKey2 = AppUtils.getStringResource(R.string.content_browser_delete_folder_title);
                                    } else {
                                        questionKey = AppUtils.getStringResource(R.string.content_browser_delete_question_current_general_message);
                                        questionKey2 = AppUtils.getStringResource(R.string.content_browser_delete_question_general_title);
                                    }
                                } else {
                                    // Uses the same content-type split as above, with texts that
                                    // do not mention the open dashboard.
                                    int typeOrdinal = nodeForDelete.getContentType().ordinal();
                                    if (typeOrdinal == 0) {
                                        questionKey = AppUtils.getStringResource(R.string.content_browser_delete_question_dashboard);
                                        questionKey2 = AppUtils.getStringResource(R.string.content_browser_delete_dashboard_title);
                                    } else if (typeOrdinal == 1) {
                                        questionKey = AppUtils.getStringResource(R.string.content_browser_delete_question_offline_view_message);
                                        questionKey2 = AppUtils.getStringResource(R.string.content_browser_delete_question_offline_view_title);
                                    } else if (typeOrdinal == 3 || typeOrdinal == 4) {
                                        questionKey = AppUtils.getStringResource(R.string.content_browser_delete_question_folder);
                                        questionKey2 = AppUtils.getStringResource(R.string.content_browser_delete_folder_title);
                                    } else {
                                        questionKey = AppUtils.getStringResource(R.string.content_browser_delete_question_general_message);
                                        questionKey2 = AppUtils.getStringResource(R.string.content_browser_delete_question_general_title);
                                    }
                                }
                            } else {
                                // Stops at the first selected node that is or holds the open
                                // dashboard. With no open dashboard the scan is skipped and the
                                // plain counted question is used.
                                boolean containsActiveDashboard = false;
                                if (activeDashboard != null) {
                                    for (ContentBrowserNode node : selectedNodes) {
                                        if (node.isOrContainsNode(activeDashboard.getGuid())) {
                                            containsActiveDashboard = true;
                                            break;
                                        }
                                    }
                                }

                                if (containsActiveDashboard) {
                                    int activeOrdinal = activeDashboard.getContentType().ordinal();
                                    if (activeOrdinal == 0) {
                                        // Formatted with the selection size, so three selected
                                        // items fill the resource's placeholder with 3.
                                        questionKey = AppUtils.getFormattedString(R.string.content_browser_delete_question_selected_objects_including_dashboard, selectedNodes.size());
                                    } else if (activeOrdinal == 1) {
                                        questionKey = AppUtils.getFormattedString(R.string.content_browser_delete_question_selected_objects_including_offline_view, selectedNodes.size());
                                    } else {
                                        questionKey = AppUtils.getFormattedString(R.string.content_browser_delete_question_selected_objects_including_general, selectedNodes.size());
                                    }
                                }

                                // questionKey is still null here only when no selected node
                                // involved the open dashboard.
                                if (questionKey == null) {
                                    questionKey = AppUtils.getFormattedString(R.string.content_browser_delete_question_selected_objects, selectedNodes.size());
                                }

                                questionKey2 = AppUtils.getStringResource(R.string.content_browser_delete_multiple_objects_title);
                                // Multiple deletes list no names, so the message is just the
                                // counted question followed by the warning.
                                itemsList = "";
                            }
                        } else {
                            questionKey2 = null;
                            itemsList = null;
                        }

                        FragmentActivity activity = fragment.requireActivity();
                        // The message is assembled as question, newline, item list, then the
                        // cannot-be-undone text, with no separator between the last two. A
                        // single-item list carries its own trailing newline.
                        String message = questionKey + "\n" + itemsList + AppUtils.getStringResource(R.string.cui_menu_cannot_be_undone);
                        AlertBuilder builder = new AlertBuilder(activity, questionKey2, message);
                        // The confirm listener receives the selectedNodes set object from which
                        // the texts were computed.
                        builder.setPositiveButton(R.string.general_yes, new DeleteConfirmListener(fragment, selectedNodes));
                        builder.setNegativeButton(R.string.general_no, DialogButtonClickListener.DISMISS_ALT_3);
                        builder.show();
                    } else if (vid == R.id.cb_edit_new_dashboard_icon) {
                        ApplicationActivity appActivity = ApplicationState.getCurrentApplicationActivity();
                        if (ApplicationState.isActivityAlive(appActivity)) {
                            // The Application object is cast to ApplicationState to reach the
                            // analytics tracker. The event records the side panel as the origin
                            // before any content is opened.
                            ApplicationState appState = (ApplicationState) appActivity.getApplication();
                            appState.analyticsTracker.track(
                                    new AnalyticsEvent(
                                            "dashboard_creation",
                                            MapUtils.mapOf(
                                                    new Pair2<>("opened_from", "side_panel")
                                            )
                                    )
                            );
                            DashboardOpenReason openReason2 = DashboardOpenReason.SIDE_PANEL;
                            // The open request carries kind 4, the SIDE_PANEL reason and no
                            // callback.
                            ContentBrowserItem requestData = new ContentBrowserItem();
                            requestData.data.kind = 4;
                            requestData.data.category = openReason2;
                            requestData.callbackHolder.callback = null;
                            appActivity.openContent(requestData);
                        }
                    } else if (vid == R.id.cb_edit_copy_icon) {
                        selectedNodes = fragment.adapter.getSelectedItems();
                        // Copy hands the same arguments to CopyMoveDialog, but passes 0 and a
                        // ContentBrowserNodeRemover built on this fragment.
                        CopyMoveDialog.show(fragment.rootNode, fragment.currentNode, selectedNodes, 0, new ContentBrowserNodeRemover(fragment));
                    } else if (vid == R.id.cb_edit_permissions_icon) {
                        // Permissions also use the first selected item, cast to Identifier. A
                        // selected node that is not an Identifier throws ClassCastException.
                        Identifier identifier = (Identifier) fragment.adapter.selectedItems.iterator().next();
                        FragmentActivity activity = ApplicationState.getCurrentStartedRmActivity();
                        if (ApplicationState.isActivityAlive(activity)) {
                            PermissionsDialog dialog = new PermissionsDialog();
                            dialog.identifier = identifier;
                            dialog.themeResId = R.style.ContentTitledDialog;
                            dialog.show(activity.getSupportFragmentManager(), "Permissions dialog");
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Action 0 wires the new-folder button; any other value makes the listener dispatch by view
     * id.
     */
    public ContentBrowserClickListener(ContentBrowserFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
