/*
 * Routes the clicks of many unrelated screens through one View.OnClickListener. Each constructor
 * stores its argument as target and fixes actionId to one case number. onClick switches on that
 * number, casts target back to that constructor's parameter type and runs the matching action, so
 * a constructor and its case must name the same type or the cast fails. The actions range from
 * navigation and dialog dismissal to writes into the offline store and backend requests whose
 * callbacks finish the work. Any throwable raised inside a case, checked exceptions included,
 * leaves onClick unchanged through rethrow.
 */
package infor;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.progressbars.CUIButtonWithProgressBar;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.UrlBuilder;
import com.branerix.dashboards.content.browser.node.CBLocalNode;
import com.branerix.dashboards.content.browser.node.CBOfflineFolderNode;
import com.branerix.dashboards.content.browser.node.CBRecentFavoriteNode;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.model.Identifier;
import com.branerix.dashboards.dashboard.properties.ThemePropertiesFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.login.LoginActivity;

import java.io.File;
import java.net.URI;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

/**
 * One instance belongs to one clicked control. Holding target as Object lets a single class serve
 * every screen, at the cost of a cast in each case. It also keeps a strong reference to that
 * screen for as long as the view holds the listener.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor. Values 0 to 28 each have a case label; 29, set only for
     * StartScreenSettingsFragment, has none and reaches the default branch.
     */
    public final int actionId;
    public final Object target;

    /**
     * Every branch ends in return, so no case falls through into the next. The clicked view itself
     * matters only to case 0, case 27 and the default branch; the others act on target alone.
     */
    @Override
    public final void onClick(View view) {
        try {
            int action = this.actionId;
            // Locals shared across cases: enabled starts true and becomes case 7's delete-avatar
            // flag and case 27's autoconnect value. noParentGuid stays null and is the parent id
            // case 14 sends when the node has no parent. i is case 18's loop counter, starting at
            // the first section.
            boolean enabled = true;
            String noParentGuid = null;
            int i = 0;
            switch (action) {
                case 0:
                    // Passes the clicked view straight to the handler; the null check throws
                    // before apply if the listener was built with a null handler.
                    ViewHandler viewHandler = (ViewHandler) this.target;
                    int pickerDefaultValue = BottomSheetPickerFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(viewHandler, "$tmp0");
                    viewHandler.apply(view);
                    return;
                case 1:
                    // Closes the dialog through popBackOrDismiss(true), the same call case 28
                    // makes on the connections editor.
                    BaseDialogFragment baseDialogFragment = (BaseDialogFragment) this.target;
                    int dialogDefaultStyle = BaseDialogFragment.defaultStyle;
                    baseDialogFragment.popBackOrDismiss(true);
                    return;
                case 2:
                    DataProtectionPinLengthFragment dataProtectionPinLengthFragment = (DataProtectionPinLengthFragment) this.target;
                    Intrinsics.checkNotNullParameter(dataProtectionPinLengthFragment, "this$0");
                    // The view model is fetched from the fragment's viewModel holder on every
                    // click; requireNonNull throws NullPointerException before
                    // onContinueToChangePin if that holder yields null.
                    ActionFlowViewModel viewModel = (ActionFlowViewModel) dataProtectionPinLengthFragment.viewModel.getValue();
                    Objects.requireNonNull(viewModel);
                    viewModel.onContinueToChangePin();
                    return;
                case 3:
                    // Snapshots the PIN settings state into a PinSettingsSelection and binds it to
                    // the fragment before navigating on, so the bound values are those read at the
                    // moment of the click.
                    InfoFragment infoFragment = (InfoFragment) this.target;
                    int infoDefaultMode = InfoFragment.DEFAULT_MODE;
                    Intrinsics.checkNotNullParameter(infoFragment, "this$0");
                    PinSettingsState settingsState = infoFragment.getViewModel();
                    Boolean trueValue = Boolean.TRUE;
                    // Comparing with Boolean.TRUE makes a null or unset warning value count as
                    // false.
                    boolean showWarning = Intrinsics.areEqual(settingsState.showWarning.getValue(), trueValue);
                    // Three-way result: null when the settings are disabled, otherwise TRUE or
                    // FALSE from canChange, where a null value again counts as FALSE.
                    Boolean canChange = settingsState.enabled ? Boolean.valueOf(Intrinsics.areEqual(settingsState.canChange.getValue(), trueValue)) : null;
                    Integer delayIndex = settingsState.selectedDelay.getValue();
                    // No selected delay falls back to index 0, the first entry of delayOptions; an
                    // index outside the array throws ArrayIndexOutOfBoundsException at the lookup
                    // below.
                    if (delayIndex == null) {
                        delayIndex = 0;
                    }
                    infoFragment.bindState(new PinSettingsSelection(canChange, showWarning, settingsState.delayOptions[delayIndex.intValue()]));
                    infoFragment.getNavigator().connect();
                    return;
                case 4:
                    AnalyticsConsentFragment analyticsConsentFragment = (AnalyticsConsentFragment) this.target;
                    int consentInitialValue = AnalyticsConsentFragment.INITIAL_VALUE;
                    Intrinsics.checkNotNullParameter(analyticsConsentFragment, "this$0");
                    // The consent box is checked only when the state value is exactly
                    // Boolean.TRUE; null or FALSE leave it unchecked, and navigation continues
                    // either way.
                    analyticsConsentFragment.setConsentChecked(Intrinsics.areEqual(analyticsConsentFragment.getViewModel().state.getValue(), Boolean.TRUE));
                    analyticsConsentFragment.getNavigator().connect();
                    return;
                case 5:
                    GetStartedFragment getStartedFragment = (GetStartedFragment) this.target;
                    int getStartedDefaultFlag = GetStartedFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(getStartedFragment, "this$0");
                    getStartedFragment.getNavigator().connect();
                    return;
                case 6:
                    CUIButtonWithProgressBar cUIButtonWithProgressBar = (CUIButtonWithProgressBar) this.target;
                    int buttonDefaultStyleRes = CUIButtonWithProgressBar.DEFAULT_STYLE_RES;
                    Intrinsics.checkNotNullParameter(cUIButtonWithProgressBar, "this$0");
                    // Re-dispatches to the button's own listener, passing the button rather than
                    // the clicked view; with no listener set, the click does nothing.
                    View.OnClickListener onClickListener = cUIButtonWithProgressBar.clickListener;
                    if (onClickListener != null) {
                        onClickListener.onClick(cUIButtonWithProgressBar);
                        return;
                    }
                    return;
                case 7:
                    UserDetailsProfileFragment userDetailsProfileFragment = (UserDetailsProfileFragment) this.target;
                    int profileDefaultIndex = UserDetailsProfileFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(userDetailsProfileFragment, "this$0");
                    // Runs only while the fragment is attached, since requireContext and
                    // getParentFragmentManager below throw IllegalStateException on a detached
                    // fragment; a click after detaching is ignored.
                    if (userDetailsProfileFragment.isAdded()) {
                        CameraAvatarPickerDialog cameraAvatarPickerDialog = new CameraAvatarPickerDialog();
                        Bundle bundle = new Bundle();
                        File file = userDetailsProfileFragment.getViewModel().avatarFile;
                        // The capture file is created once and kept in the view model, so later
                        // clicks reuse the same path instead of adding another temp file to the
                        // cache folder.
                        if (file == null) {
                            File cameraCacheFolder = userDetailsProfileFragment.getUserDetailsController().getCacheFile(userDetailsProfileFragment.requireContext());
                            if (!cameraCacheFolder.exists()) {
                                cameraCacheFolder.mkdirs();
                            }
                            // createTempFile builds a unique name from the avatar prefix and .png
                            // suffix, such as avatar12345.png; its IOException is checked and
                            // leaves onClick through rethrow.
                            File tempFile = File.createTempFile("avatar", ".png", cameraCacheFolder);
                            Intrinsics.checkNotNullExpressionValue(tempFile, "createTempFile(\n        …dirs()\n                })");
                            file = tempFile;
                        }
                        userDetailsProfileFragment.getViewModel().avatarFile = file;
                        bundle.putSerializable("File for saving image", file);
                        bundle.putParcelable("Camera configuration", userDetailsProfileFragment.getUserDetailsController().getPresenter());
                        // Deleting is offered only when an avatar is loaded and the presenter is
                        // editable; no avatar, or a read-only presenter, turns the flag false.
                        if (userDetailsProfileFragment.getUserDetailsViewModel().avatarLiveData.getValue() == null || !userDetailsProfileFragment.getUserDetailsController().getPresenter().editable) {
                            enabled = false;
                        }
                        bundle.putBoolean("Can delete avatar", enabled);
                        cameraAvatarPickerDialog.setArguments(bundle);
                        cameraAvatarPickerDialog.show(userDetailsProfileFragment.getParentFragmentManager(), "Picture Source Chooser");
                        return;
                    }
                    return;
                case 8:
                    ContentBrowserFragment6 recentFavoritesBrowserFragment = (ContentBrowserFragment6) this.target;
                    int browserInitialPosition = ContentBrowserFragment6.INITIAL_POSITION;
                    Intrinsics.checkNotNullParameter(recentFavoritesBrowserFragment, "this$0");
                    // Walks a HashSet copy of the selection, so the removal calls never iterate
                    // the adapter's own collection and equal nodes collapse into one. Every
                    // selected node must be a CBRecentFavoriteNode, or the cast throws.
                    for (ContentBrowserNode contentBrowserNode : new HashSet<>(recentFavoritesBrowserFragment.getAdapter().getSelectedItems())) {
                        AppPreferences recentFavoritesStore = recentFavoritesBrowserFragment.session.appPreferences;
                        CollectionItem recentOrFavoriteItem = ((CBRecentFavoriteNode) contentBrowserNode).getRecentOrFavoriteItem();
                        ContentConnection2 browserConnection = recentFavoritesBrowserFragment.rootNode;
                        int listType;
                        // A Recents root selects list 1 and removes from recents; any other root,
                        // including a null one, selects list 2 and removes from favorites.
                        // Example: with no rootNode the comparison is null against Recents, which
                        // is false, so the item leaves favorites.
                        if ((browserConnection == null ? null : browserConnection.connectionType) == TransitionType.Recents) {
                            listType = 1;
                        } else {
                            listType = 2;
                        }
                        Objects.requireNonNull(recentFavoritesStore);
                        if (listType == 1) {
                            recentFavoritesStore.removeRecent(recentOrFavoriteItem);
                        } else if (listType == 2) {
                            recentFavoritesStore.removeFavorite(recentOrFavoriteItem);
                        }
                    }
                    return;
                case 9:
                    NewFolderDialog newFolderDialog = (NewFolderDialog) this.target;
                    // Local roots are written straight into the offline store on this thread and
                    // the new node is selected at once; any other root goes to the backend below,
                    // where a callback finishes the work.
                    if (newFolderDialog.browserFragment.rootNode.isLocalType()) {
                        newFolderDialog.setLoading(true);
                        ContentBrowserFragment contentBrowserFragment = newFolderDialog.browserFragment;
                        OfflineDatabase offlineStore = OfflineStore.getInstance();
                        ContentBrowserNode targetFolder = newFolderDialog.parentNode;
                        String folderName = newFolderDialog.nameEdit.getText().toString().trim();
                        String folderDescription = newFolderDialog.descriptionEdit.getText().toString().trim();
                        // An Offline connection files the folder under OFFLINE_VIEWS; every other
                        // local connection type files it under WIDGET_COPIES.
                        OfflineStore.OfflineContentType offlineContentType = newFolderDialog.browserFragment.rootNode.connectionType == TransitionType.Offline ? OfflineStore.OfflineContentType.OFFLINE_VIEWS : OfflineStore.OfflineContentType.WIDGET_COPIES;
                        ContentBrowserNode newFolderNode;
                        // Locking on the store instance keeps the open call and both inserts
                        // together against other blocks that lock the same instance, as case 11
                        // does.
                        synchronized (offlineStore) {
                            offlineStore.open();
                            ContentValues itemValues = new ContentValues();
                            long currentTimeMillis = System.currentTimeMillis();
                            String configuration = SessionManager.getInstance().dashboardState.appPreferences.getSessionId();
                            // A null parent, or a parent whose guid is "-1", leaves the folder
                            // column unset; any other guid must parse as an int, or
                            // Integer.valueOf throws NumberFormatException.
                            if (targetFolder != null && !targetFolder.getGuid().equals(String.valueOf(-1L))) {
                                itemValues.put("folder", Integer.valueOf(targetFolder.getGuid()));
                            }
                            itemValues.put("name", folderName);
                            itemValues.put("configuration", configuration);
                            itemValues.put("timestamp", Long.valueOf(currentTimeMillis));
                            itemValues.put("offlineCoCoType", Integer.valueOf(offlineContentType.code));
                            // The item row is inserted first because its generated id keys the
                            // description row in OfflineFolderTreeStructure.
                            long insertedId = offlineStore.database.insert("OfflineItem", null, itemValues);
                            ContentValues treeValues = new ContentValues();
                            treeValues.put("id", Long.valueOf(insertedId));
                            treeValues.put("description", folderDescription);
                            offlineStore.database.insert("OfflineFolderTreeStructure", null, treeValues);
                            // An insert result of -1 produces no node. Otherwise the node gets the
                            // store id, the trimmed name, the timestamp just written, and the same
                            // session id and content type as the row.
                            newFolderNode = insertedId == -1 ? null : new CBOfflineFolderNode(Long.valueOf(insertedId), folderName, currentTimeMillis, configuration, null, folderDescription, offlineContentType);
                            if (newFolderNode != null) {
                                newFolderNode.setParent(targetFolder);
                            }
                        }
                        // selectNode runs after the lock is released and receives null when the
                        // insert returned -1; the dialog is dismissed in both cases.
                        contentBrowserFragment.selectNode(newFolderNode);
                        newFolderDialog.dismiss();
                        return;
                    }
                    newFolderDialog.setLoading(true);
                    FolderNodeCallback folderNodeCallback = new FolderNodeCallback(newFolderDialog);
                    String remoteFolderName = newFolderDialog.nameEdit.getText().toString().trim();
                    String remoteFolderDescription = newFolderDialog.descriptionEdit.getText().toString().trim();
                    // At a connection's top no folder is open: the connection's root is the parent.
                    ContentBrowserNode remoteParent = newFolderDialog.parentNode != null ? newFolderDialog.parentNode : newFolderDialog.browserFragment.rootNode;
                    Map<String, List<BitmapCallback>> pendingCallbacks = BackendCommunicator.pendingImageCallbacks;
                    BackendRequest backendRequest;
                    try {
                        JSONObject folderJson = new JSONObject();
                        folderJson.put("parentId", remoteParent.getGuid());
                        folderJson.put("text", remoteFolderName);
                        folderJson.put("description", remoteFolderDescription);
                        // unique is the name with plain spaces removed, so "Sales Report 2"
                        // becomes "SalesReport2"; tabs and other whitespace inside the name stay.
                        folderJson.put("unique", remoteFolderName.replaceAll(" ", ""));
                        ContentType folderType = ContentType.Folder;
                        folderJson.put("type", "Folder");
                        // The request goes out at once with the folder JSON as body;
                        // FolderJsonCallback gets folderNodeCallback plus the name, description
                        // and parent it was built from.
                        BackendRequest folderRequest = SessionManager.getInstance().createServiceRequest(BackendCommunicator.buildContentUri("", null, null, SessionManager.getInstance().dashboardState.homeContent, 2, null, null), folderJson.toString(), new FolderJsonCallback(folderNodeCallback, remoteFolderName, remoteFolderDescription, remoteParent));
                        backendRequest = folderRequest;
                        folderRequest.send();
                    } catch (JSONException e) {
                        folderNodeCallback.onError(new ApiError(e));
                        backendRequest = null;
                    }
                    // pendingTask holds the sent request, or null after a JSON failure, so the
                    // dialog keeps a handle on the call in flight.
                    newFolderDialog.pendingTask = backendRequest;
                    return;
                case 10:
                    NavigationMenuFragment navigationMenuFragment = (NavigationMenuFragment) this.target;
                    int menuInitialState = NavigationMenuFragment.INITIAL_STATE;
                    androidx.fragment.app.FragmentActivity activity = navigationMenuFragment.getActivity();
                    // Shows the profile dialog only while the fragment has an activity, through
                    // that activity's fragment manager; a click with no activity does nothing.
                    if (activity != null) {
                        UserProfileDialogFragment userProfileDialogFragment = new UserProfileDialogFragment();
                        userProfileDialogFragment.themeResId = R.style.SohoXi;
                        userProfileDialogFragment.show(activity.getSupportFragmentManager(), "User Details Dialog");
                        return;
                    }
                    return;
                case 11:
                    OfflineDashboardPropertiesDialog offlineDashboardPropertiesDialog = (OfflineDashboardPropertiesDialog) this.target;
                    String editedName = offlineDashboardPropertiesDialog.nameEdit.getText().toString().trim();
                    String editedDescription = offlineDashboardPropertiesDialog.descriptionEdit.getText().toString().trim();
                    // The node object is renamed in memory before the store is touched, and the
                    // row updates below read the name and description back from that same node.
                    offlineDashboardPropertiesDialog.node.setName(editedName);
                    offlineDashboardPropertiesDialog.node.setDescription(editedDescription);
                    offlineDashboardPropertiesDialog.setLoading(true);
                    OfflineDatabase offlineDatabase = OfflineStore.getInstance();
                    String nodeGuid = offlineDashboardPropertiesDialog.node.getGuid();
                    CBLocalNode localNode = offlineDashboardPropertiesDialog.node;
                    synchronized (offlineDatabase) {
                        offlineDatabase.open();
                        ContentValues nameValues = new ContentValues();
                        nameValues.put("name", localNode.getName());
                        // Rows are matched by the node's guid. The name goes to OfflineItem for
                        // every node, but the description is written to OfflineFolderTreeStructure
                        // only for CBOfflineFolderNode instances, the table case 9 fills when it
                        // creates a folder.
                        offlineDatabase.database.update("OfflineItem", nameValues, "id = ?", new String[]{nodeGuid});
                        if (localNode instanceof CBOfflineFolderNode) {
                            ContentValues descriptionValues = new ContentValues();
                            descriptionValues.put("description", localNode.getDescription());
                            offlineDatabase.database.update("OfflineFolderTreeStructure", descriptionValues, "id = ?", new String[]{nodeGuid});
                        }
                        // The node's connection persists the new name while the lock is still
                        // held, after both row updates.
                        localNode.getContentConnection().persistNodeName(localNode);
                    }
                    offlineDashboardPropertiesDialog.dismiss();
                    return;
                case 12:
                    CopyMoveDialog copyMoveDialog = (CopyMoveDialog) this.target;
                    int copyMode = CopyMoveDialog.COPY_MODE;
                    copyMoveDialog.performAction();
                    return;
                case 13:
                    SaveDialog saveDialog = (SaveDialog) this.target;
                    int saveDefaultFlag = SaveDialog.DEFAULT_FLAG;
                    saveDialog.onSaveClicked();
                    return;
                case 14:
                    DashboardPropertiesFragment2 contentPropertiesFragment = (DashboardPropertiesFragment2) this.target;
                    // Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE. The save button keeps
                    // its layout space while the progress bar takes over, and this method restores
                    // neither.
                    contentPropertiesFragment.saveButton.setVisibility(4);
                    contentPropertiesFragment.progressBar.setVisibility(0);
                    ContentBrowserNode editedNode = contentPropertiesFragment.node;
                    // Unlike cases 9 and 11, these three texts are sent untrimmed, so surrounding
                    // spaces reach the server as typed.
                    String newName = contentPropertiesFragment.propertiesDialog.nameEdit.getText().toString();
                    String newUniqueName = contentPropertiesFragment.propertiesDialog.uniqueNameEdit.getText().toString();
                    String newDescription = contentPropertiesFragment.propertiesDialog.descriptionEdit.getText().toString();
                    PropertiesCallback propertiesCallback = new PropertiesCallback(contentPropertiesFragment);
                    Map<String, List<BitmapCallback>> propertiesPendingCallbacks = BackendCommunicator.pendingImageCallbacks;
                    Identifier parent = editedNode.getParent();
                    // The URI carries the node's guid, its connection, the lower-cased
                    // content-type alias, and the parent's guid, or null through noParentGuid for
                    // a node without a parent.
                    URI propertiesUri = BackendCommunicator.buildContentUri(editedNode.getGuid(), null, null, editedNode.getContentConnection(), 3, editedNode.getContentType().alias.toLowerCase(), parent != null ? parent.getGuid() : noParentGuid);
                    try {
                        JSONObject propertiesJson = new JSONObject();
                        propertiesJson.put("id", editedNode.getGuid());
                        propertiesJson.put("unique", newUniqueName);
                        propertiesJson.put("text", newName);
                        propertiesJson.put("description", newDescription);
                        SessionManager.getInstance().createMutationRequest(propertiesUri, propertiesJson.toString(), new PropertiesJsonCallback(editedNode, propertiesCallback)).send();
                        return;
                    } catch (JSONException e) {
                        propertiesCallback.onError(new ApiError(e));
                        return;
                    }
                case 15:
                    ThemePropertiesFragment themePropertiesFragment = (ThemePropertiesFragment) this.target;
                    int themeDefaultValue = ThemePropertiesFragment.DEFAULT_VALUE;
                    // requireNonNull throws NullPointerException before the fragment's activity,
                    // widget model or listener are read.
                    Objects.requireNonNull(themePropertiesFragment);
                    net.margaritov.preference.colorpicker.a colorPicker = new net.margaritov.preference.colorpicker.a(themePropertiesFragment.getActivity(), themePropertiesFragment.widgetModel.backgroundColor, true, ColorDefaults.getDefault());
                    colorPicker.n = themePropertiesFragment.colorListener;
                    colorPicker.show();
                    return;
                case 16:
                    LanguageSettingsFragment languageSettingsFragment = (LanguageSettingsFragment) this.target;
                    int languageDefaultIndex = LanguageSettingsFragment.DEFAULT_INDEX;
                    WidgetModel widgetModel = languageSettingsFragment.widget.model;
                    HostActivity currentActivity = ApplicationState.getCurrentActivity();
                    // Runs only when ApplicationState reports the current activity as available;
                    // otherwise the click does nothing.
                    if (ApplicationState.isActivityAvailable(currentActivity)) {
                        WidgetSourceFragment widgetSourceFragment = new WidgetSourceFragment();
                        widgetSourceFragment.widgetModel = widgetModel;
                        PendingItemFragment pendingFragment = new PendingItemFragment();
                        pendingFragment.pendingItem = widgetSourceFragment;
                        pendingFragment.pendingId = "widget_source_fragment";
                        pendingFragment.pendingFlag = true;
                        // The source fragment and its PendingItemFragment wrapper reference each
                        // other. The wrapper, not the source fragment, is what the transaction
                        // adds under the tag widget_source, with container id 0.
                        widgetSourceFragment.pendingItemFragment = pendingFragment;
                        androidx.fragment.app.FragmentManager fragmentManager = currentActivity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(0, pendingFragment, "widget_source");
                        transaction.setCustomAnimations(R.animator.cui_slide_in_end, R.animator.cui_slide_out_start, R.animator.cui_slide_in_start, R.animator.cui_slide_out_end);
                        transaction.commit();
                        return;
                    }
                    return;
                case 17:
                    WidgetPropertiesFragment2 widgetMarginsFragment = (WidgetPropertiesFragment2) this.target;
                    // Toggles all four margins as a group: when all are checked they are all
                    // cleared, otherwise all are checked. Example: top, right and bottom checked
                    // but left clear gives allChecked false, so every row ends checked.
                    boolean allChecked = widgetMarginsFragment.marginTopRow.isChecked() && widgetMarginsFragment.marginRightRow.isChecked() && widgetMarginsFragment.marginBottomRow.isChecked() && widgetMarginsFragment.marginLeftRow.isChecked();
                    // isUpdating is false while the four rows change and is set back to true
                    // before applyMargins runs once for the whole change.
                    widgetMarginsFragment.isUpdating = false;
                    widgetMarginsFragment.marginTopRow.setChecked(!allChecked);
                    widgetMarginsFragment.marginRightRow.setChecked(!allChecked);
                    widgetMarginsFragment.marginBottomRow.setChecked(!allChecked);
                    widgetMarginsFragment.marginLeftRow.setChecked(!allChecked);
                    widgetMarginsFragment.isUpdating = true;
                    widgetMarginsFragment.applyMargins();
                    return;
                case 18:
                    GettingStartedFragment.SectionViewHolder sectionViewHolder = (GettingStartedFragment.SectionViewHolder) this.target;
                    GettingStartedFragment gettingStartedFragment = sectionViewHolder.fragment;
                    ViewPager viewPager = gettingStartedFragment.slideFragment.helpPager;
                    SlidesData slidesData = gettingStartedFragment.slidesData;
                    // Example: sectionPosition 2, with 3 slides in section 0 and 4 in section 1,
                    // gives slideIndex 7, the eighth page; section 0 always opens page 0.
                    int sectionPosition = sectionViewHolder.position;
                    Objects.requireNonNull(slidesData);
                    int slideIndex = 0;
                    // The first slide of a section comes after all slides of the sections before it.
                    for (; i < sectionPosition; i++) {
                        slideIndex += slidesData.getSlideCount(i);
                    }
                    viewPager.setCurrentItem(slideIndex);
                    return;
                case 19:
                    LoginActivity loginActivity = (LoginActivity) this.target;
                    int loginInitialValue = LoginActivity.INITIAL_VALUE;
                    Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                    // Only a view model that is not ready triggers logout and restart, with null
                    // for both arguments; a ready one ignores the click.
                    if (!loginActivity.getViewModel().isReady()) {
                        ApplicationState.logOutAndRestart(null, null);
                        return;
                    }
                    return;
                case 20:
                    PinSettingsPresenter pinSettingsPresenter = (PinSettingsPresenter) this.target;
                    // A checked row opens the PIN screen; an unchecked row is checked again and
                    // nothing else happens.
                    if (pinSettingsPresenter.rowItem.isChecked()) {
                        PinSettingsPresenter.PinSettingsFragment pinSettingsFragment = new PinSettingsPresenter.PinSettingsFragment();
                        PinScreenArgs pinScreenArgs = new PinScreenArgs(null);
                        pinScreenArgs.pinState = pinSettingsPresenter.securityManager.getState();
                        pinScreenArgs.iconResId = R.drawable.app_logo;
                        pinScreenArgs.showCancelButton = true;
                        SecurityState pinState = pinScreenArgs.pinState;
                        // Argument checks run before the screen is built. pinState is always
                        // required, and when it is not visible the VERIFICATION and REMOVING_PIN
                        // modes are refused with IllegalStateException.
                        if (pinState == null) {
                            throw new IllegalStateException("CUIPINState must be set.");
                        }
                        if (!pinState.visible) {
                            PinScreenArgs.PinScreenMode screenMode = pinScreenArgs.screenMode;
                            if (screenMode == PinScreenArgs.PinScreenMode.VERIFICATION) {
                                throw new IllegalStateException("CUIPINState.isPINEnabled() must return true when verifying the PIN.");
                            }
                            if (screenMode == PinScreenArgs.PinScreenMode.REMOVING_PIN) {
                                throw new IllegalStateException("CUIPINState.isPINEnabled() must return true when removing the PIN.");
                            }
                        }
                        PinScreenFragment.Builder.newInstance(pinSettingsFragment, pinScreenArgs);
                        // requireArguments throws IllegalStateException unless the fragment
                        // already has an arguments bundle by this point; the int 3 is added to
                        // that bundle under "Fragment type".
                        pinSettingsFragment.requireArguments().putInt("Fragment type", 3);
                        pinSettingsPresenter.host.showNestedFragment(pinSettingsFragment, "CUIPINScreenFragment", true);
                        return;
                    } else {
                        pinSettingsPresenter.rowItem.setChecked(true);
                        return;
                    }
                case 21:
                    SecuritySettingsFragment securitySettingsFragment = (SecuritySettingsFragment) this.target;
                    int securityDefaultType = SecuritySettingsFragment.DEFAULT_TYPE;
                    // The host must exist; requireNonNull throws NullPointerException otherwise,
                    // before the password change screen is created.
                    BaseDialogFragment securityHost = securitySettingsFragment.host;
                    Objects.requireNonNull(securityHost);
                    securityHost.showNestedFragment(new PasswordChangeFragment(), "Change password fragment", true);
                    return;
                case 22:
                    CustomModalDialogView customModalDialogView = (CustomModalDialogView) this.target;
                    int modalDefaultMode = CustomModalDialogView.defaultMode;
                    customModalDialogView.onDialogChanged(true);
                    return;
                case 23:
                    ClosableDialogHost closableDialogHost = (ClosableDialogHost) this.target;
                    // Both host cases call requestClose(true, host) on their own closer, passing
                    // the host itself as the second argument.
                    closableDialogHost.closer.requestClose(true, closableDialogHost);
                    return;
                case 24:
                    ClosablePanelHost closablePanelHost = (ClosablePanelHost) this.target;
                    closablePanelHost.closer.requestClose(true, closablePanelHost);
                    return;
                case 25:
                    ((PluginDialogWidget) this.target).handleClick();
                    return;
                case 26:
                    ContentLinkDialog contentLinkDialog = (ContentLinkDialog) this.target;
                    int linkDefaultStyle = ContentLinkDialog.DEFAULT_STYLE;
                    contentLinkDialog.dismiss();
                    return;
                case 27:
                    ConnectionEditorFragment connectionEditorFragment = (ConnectionEditorFragment) this.target;
                    // The unique name must match namePattern before anything else is checked. Form
                    // validation, field copying and the test request happen only when both checks
                    // pass.
                    if (connectionEditorFragment.namePattern.matcher(connectionEditorFragment.uniqueNameEdit.getText()).matches()) {
                        if (connectionEditorFragment.formValidator.isValid()) {
                            // The clicked button is disabled before the request and is also handed
                            // to ConnectionTestCallback together with the tracking holder.
                            view.setEnabled(false);
                            connectionEditorFragment.workingConnection.setName(AppUtils.getTrimmedText(connectionEditorFragment.nameEdit));
                            connectionEditorFragment.workingConnection.setUniqueName(AppUtils.getTrimmedText(connectionEditorFragment.uniqueNameEdit));
                            connectionEditorFragment.workingConnection.setDescription(AppUtils.getTrimmedText(connectionEditorFragment.descriptionEdit));
                            // Spinner position 0 gives autoconnect false; any other position gives
                            // true, the value of enabled.
                            connectionEditorFragment.workingConnection.setAutoconnect(connectionEditorFragment.modeSpinner.getSelectedItemPosition() == 0 ? false : enabled);
                            connectionEditorFragment.workingConnection.setVisible(connectionEditorFragment.visibilityCheckBox.isChecked());
                            connectionEditorFragment.workingConnection.setAuthentication(((ConnectionEditorFragment.AuthenticationOption) connectionEditorFragment.authSpinner.getSelectedItem()).value);
                            // User and password go through AppUtils.getText with false instead of
                            // getTrimmedText, unlike the name, unique name and description.
                            connectionEditorFragment.workingConnection.setUser(AppUtils.getText(connectionEditorFragment.usernameLayout.getEditText(), false));
                            connectionEditorFragment.workingConnection.setPassword(AppUtils.getText(connectionEditorFragment.passwordLayout.getEditText(), false));
                            URI testUri = UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.CONNECTIONS_EDIT_TEST));
                            DbHolder connectionTest = new DbHolder();
                            BackendRequest testRequest = ((ApplicationState) connectionEditorFragment.requireActivity().getApplication()).dependencyHolder.getSessionManager().createServiceRequest(testUri, AppUtils.getGson().toJson(connectionEditorFragment.workingConnection), new ConnectionTestCallback(connectionEditorFragment, view, connectionTest));
                            // Retries are off for the test call. The request is placed in a
                            // DbHolder, and that holder is added to pendingRequests before send is
                            // called.
                            testRequest.retryEnabled = false;
                            connectionTest.request = testRequest;
                            connectionEditorFragment.pendingRequests.add(connectionTest);
                            testRequest.send();
                        }
                    } else {
                        // On a pattern mismatch the validator still runs over the form, and the
                        // unique-name field then gets the wrong-format error.
                        connectionEditorFragment.formValidator.isValid();
                        connectionEditorFragment.uniqueNameLayout.setError(AppUtils.getStringResource(R.string.content_connection_unique_name_wrong_format));
                        return;
                    }
                    return;
                case 28:
                    ConnectionsEditorDialog connectionsEditorDialog = (ConnectionsEditorDialog) this.target;
                    String editorTag = ConnectionsEditorDialog.TAG;
                    connectionsEditorDialog.popBackOrDismiss(true);
                    return;
                default:
                    StartScreenSettingsFragment startScreenSettingsFragment = (StartScreenSettingsFragment) this.target;
                    int startScreenDefaultMode = StartScreenSettingsFragment.DEFAULT_MODE;
                    Objects.requireNonNull(startScreenSettingsFragment);
                    // Dashboard sets the start-mode flag and stops inheriting; empty clears the
                    // flag and stops inheriting; default only turns inheriting on and leaves the
                    // flag as it was. Any other id changes neither.
                    int id = view.getId();
                    if (id == R.id.start_screen_dashboard) {
                        startScreenSettingsFragment.settings.setStartModeFlag(true);
                        startScreenSettingsFragment.settings.setInheritStartMode(false);
                    } else if (id == R.id.start_screen_empty) {
                        startScreenSettingsFragment.settings.setStartModeFlag(false);
                        startScreenSettingsFragment.settings.setInheritStartMode(false);
                    } else if (id == R.id.start_screen_default) {
                        startScreenSettingsFragment.settings.setInheritStartMode(true);
                    }
                    // For every click, whichever button it came from, the setting is marked locked
                    // and the host pops back; requireNonNull throws if the fragment has no host.
                    startScreenSettingsFragment.settings.startModeLocked = true;
                    BaseDialogFragment startScreenHost = startScreenSettingsFragment.host;
                    Objects.requireNonNull(startScreenHost);
                    startScreenHost.tryPopBack();
                    return;
            }
        } catch (Throwable thrown) {
            // rethrow lets any throwable, checked or not, leave onClick as the same object; its
            // RuntimeException return type only lets this line be written as a throw.
            throw rethrow(thrown);
        }
    }

    /**
     * Each constructor pairs one target type with one case number. The numbers here are not in
     * case order, so match them by value, not by position.
     */
    public DispatchingClickListener(CUIButtonWithProgressBar target) {
        actionId = 6;
        this.target = target;
    }

    public DispatchingClickListener(ThemePropertiesFragment target) {
        actionId = 15;
        this.target = target;
    }

    public DispatchingClickListener(LoginActivity target) {
        actionId = 19;
        this.target = target;
    }

    public DispatchingClickListener(OfflineDashboardPropertiesDialog target) {
        actionId = 11;
        this.target = target;
    }

    public DispatchingClickListener(BaseDialogFragment target) {
        actionId = 1;
        this.target = target;
    }

    public DispatchingClickListener(GetStartedFragment target) {
        actionId = 5;
        this.target = target;
    }

    public DispatchingClickListener(NewFolderDialog target) {
        actionId = 9;
        this.target = target;
    }

    public DispatchingClickListener(SecuritySettingsFragment target) {
        actionId = 21;
        this.target = target;
    }

    public DispatchingClickListener(PinSettingsPresenter target) {
        actionId = 20;
        this.target = target;
    }

    public DispatchingClickListener(ClosableDialogHost target) {
        actionId = 23;
        this.target = target;
    }

    public DispatchingClickListener(ClosablePanelHost target) {
        actionId = 24;
        this.target = target;
    }

    public DispatchingClickListener(PluginDialogWidget target) {
        actionId = 25;
        this.target = target;
    }

    public DispatchingClickListener(CustomModalDialogView target) {
        actionId = 22;
        this.target = target;
    }

    public DispatchingClickListener(UserDetailsProfileFragment target) {
        actionId = 7;
        this.target = target;
    }

    public DispatchingClickListener(DashboardPropertiesFragment2 target) {
        actionId = 14;
        this.target = target;
    }

    public DispatchingClickListener(ConnectionEditorFragment target) {
        actionId = 27;
        this.target = target;
    }

    public DispatchingClickListener(LanguageSettingsFragment target) {
        actionId = 16;
        this.target = target;
    }

    public DispatchingClickListener(StartScreenSettingsFragment target) {
        actionId = 29;
        this.target = target;
    }

    public DispatchingClickListener(NavigationMenuFragment target) {
        actionId = 10;
        this.target = target;
    }

    public DispatchingClickListener(WidgetPropertiesFragment2 target) {
        actionId = 17;
        this.target = target;
    }

    public DispatchingClickListener(InfoFragment target) {
        actionId = 3;
        this.target = target;
    }

    public DispatchingClickListener(DataProtectionPinLengthFragment target) {
        actionId = 2;
        this.target = target;
    }

    public DispatchingClickListener(ContentBrowserFragment6 target) {
        actionId = 8;
        this.target = target;
    }

    public DispatchingClickListener(ConnectionsEditorDialog target) {
        actionId = 28;
        this.target = target;
    }

    public DispatchingClickListener(ContentLinkDialog target) {
        actionId = 26;
        this.target = target;
    }

    public DispatchingClickListener(ViewHandler target) {
        actionId = 0;
        this.target = target;
    }

    public DispatchingClickListener(GettingStartedFragment.SectionViewHolder target) {
        actionId = 18;
        this.target = target;
    }

    public DispatchingClickListener(SaveDialog target) {
        actionId = 13;
        this.target = target;
    }

    public DispatchingClickListener(CopyMoveDialog target) {
        actionId = 12;
        this.target = target;
    }

    public DispatchingClickListener(AnalyticsConsentFragment target) {
        actionId = 4;
        this.target = target;
    }

    // Lets checked exceptions (e.g. from File.createTempFile) escape onClick unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erases to Throwable, so the original object is thrown as
        // is and the method never returns normally.
        throw (T) thrown;
    }
}
