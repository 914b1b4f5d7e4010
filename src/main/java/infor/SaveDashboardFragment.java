/*
 * Form fragment for saving a dashboard with a name, unique name, description and destination
 * folder. The folder comes from the dashboard's parent id, or from the home connection's public
 * dashboards node, fetched asynchronously if not cached. The save button is enabled only when a
 * folder is known and permission bit 1 holds, checked on the item to overwrite if one is chosen,
 * otherwise on the folder. Fields are filled only on the first view creation, and editing the
 * unique name drops the chosen item. onStop and onStart toggle paused so that text set by code
 * does not trip the watcher.
 */
package infor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.material.textfield.TextInputLayout;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.model.Identifier;

import java.util.Objects;

public class SaveDashboardFragment extends BaseFragment
{
    public SessionManager services;
    public static final int NO_ERROR;
    public Identifier dashboard;
    /**
     * True from onStop until the end of onStart; while true the unique-name watcher ignores edits.
     */
    public boolean paused;
    public FormValidator validator;
    public SaveDialog saveDialog;
    public Dashboard.SaveRequest saveMode;
    public ProgressBar progressBar;
    /**
     * Set after the first onCreateView; later view creations only refresh the location row.
     */
    public boolean initialized;
    public CUIRowItem locationRow;
    public View.OnClickListener locationClickListener;
    public CUIRowItem nameRow;
    public CUIRowItem uniqueNameRow;
    public CUIRowItem descriptionRow;
    /**
     * Destination folder; null until resolved or chosen.
     */
    public ContentBrowserNode selectedFolder;
    /**
     * Existing leaf node chosen for overwriting, or null when a folder was picked.
     */
    public ContentBrowserNode selectedItem;

    static {
        NO_ERROR = 0;
    }

    /**
     * Returns trimmed text; requireNonNull throws if the row has no EditText.
     */
    public String getDashboardName()
    {
        EditText nameEditText = nameRow.getEditText();
        Objects.requireNonNull(nameEditText);
        return (nameEditText.getText().toString().trim());
    }

    public String getUniqueName() {
        EditText editText = uniqueNameRow.getEditText();
        Objects.requireNonNull(editText);
        return editText.getText().toString().trim();
    }

    /**
     * Resolves a missing folder first, then shows the row and picks one of three outcomes. No
     * folder: connection name shown, save off. Permission: folder name, save on. Otherwise: a
     * tap-to-choose prompt with the label disabled and save off. For example, no item and a folder
     * lacking permission 1 gives the prompt.
     */
    public final void updateLocationRow()
    {
        ContentConnection2 contentConnection2 = services.dashboardState.homeContent;
        if (selectedFolder == null) {
            if (dashboard.getParentId() == null) {
                // no parent folder known yet: look up the root folder first
                resolveRoot();
                return;
            }
            // The lookup can return null; that case is handled below by disabling save.
            selectedFolder = contentConnection2.findNode(dashboard.getParentId(), contentConnection2.getUniqueName());
        }
        progressBar.setVisibility(View.INVISIBLE);
        locationRow.setVisibility(View.VISIBLE);
        View labelView = locationRow.getLabelView();
        if (selectedFolder == null) {
            locationRow.setLabel(contentConnection2.getName());
            labelView.setEnabled(true);
            saveDialog.saveButton.setEnabled(false);
        } else if ((selectedItem==null?selectedFolder.hasPermission(1):selectedItem.hasProtectedPermission(1))) {
            locationRow.setLabel(selectedFolder.getName());
            labelView.setEnabled(true);
            saveDialog.saveButton.setEnabled(true);
        } else {
            locationRow.setLabel(com.branerix.Dashboards.R.string.edit_save_tap_to_choose_folder);
            labelView.setEnabled(false);
            saveDialog.saveButton.setEnabled(false);
        }
    }

    /**
     * Uses the cached public dashboards node at once if present; otherwise fetches the children
     * and receives the node through the callback. Success goes through onFolderSelected, which
     * calls updateLocationRow again with a folder set. An error shows a toast and dismisses the
     * host, as does a cancel.
     */
    private void resolveRoot()
    {
        ContentConnection2 contentConnection = services.dashboardState.homeContent;
        TaskCallback nodeCallback = new TaskCallback() {
            @Override
            public void onSuccess(Object result) {
            
                ContentBrowserNode contentBrowserNode = (ContentBrowserNode) result;
                onFolderSelected(contentBrowserNode);
            }
        
            @Override
            public void onError(ApiError apiError) {
            
                AppUtils.showErrorToast(apiError);
                if (host != null) {
                    host.dismiss();
                }
            }
        
            @Override
            public void onCancelled() {
            
                if (host != null) {
                    host.dismiss();
                }
            }
        };
        ContentBrowserNode contentBrowserNode = contentConnection.publicDashboardsNode;
        if (contentBrowserNode != null)
            nodeCallback.onSuccess(contentBrowserNode);
        else
            contentConnection.getChildren(true, new ChildrenCallback(contentConnection, nodeCallback));
    }

    /**
     * A leaf becomes the overwrite target and its parent the folder; any other node becomes the
     * folder and clears the target.
     */
    public void onFolderSelected(ContentBrowserNode contentBrowserNode)
    {
        if (contentBrowserNode.isLeaf())
        {
            selectedItem = contentBrowserNode;
            selectedFolder = contentBrowserNode.getParent();
        } else {
            selectedItem = null;
            selectedFolder = contentBrowserNode;
        }
        updateLocationRow();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(com.branerix.Dashboards.R.layout.save_dashboard_name, viewGroup, false);
        locationRow = view.findViewById(com.branerix.Dashboards.R.id.edit_save_location_si);
        locationRow.setOnClickListener(locationClickListener);
        ImageView imageView = new ImageView(getActivity());
        Drawable drawable = IconUtils.getTintedDrawable(com.branerix.Dashboards.R.drawable.content_browser__content__folder,ContentConnection2.getNodeColor2(ContentType.Dashboard, false, false));
        imageView.setImageDrawable(drawable);
        FrameLayout leftPart = locationRow.getLeftPart();
        leftPart.addView(imageView);
        leftPart.setVisibility(View.VISIBLE);
        progressBar = (ProgressBar) view.findViewById(com.branerix.Dashboards.R.id.edit_save_progress_bar);
        nameRow = (CUIRowItem) view.findViewById(com.branerix.Dashboards.R.id.save_dashboard_name_si);
        uniqueNameRow = (CUIRowItem) view.findViewById(com.branerix.Dashboards.R.id.save_dashboard_unique_name_si);
        descriptionRow = (CUIRowItem) view.findViewById(com.branerix.Dashboards.R.id.save_dashboard_description_si);
        services = ((ApplicationState)getActivity().getApplication()).dependencyHolder.getSessionManager();
        EditText nameEditText = nameRow.getEditText();
        EditText uniqueNameEditText = uniqueNameRow.getEditText();
        EditText descriptionEditText = descriptionRow.getEditText();
        // First creation: set up location and fill the fields; later creations just refresh the
        // location.
        if (!initialized)
        {
            // With a folder already known, or saveMode.type 2, the location is shown at once.
            // Otherwise a progress bar stands in while the dashboard is looked up by unique name.
            if (selectedFolder != null || saveMode.type == 2)
            {
                updateLocationRow();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                locationRow.setVisibility(View.INVISIBLE);
                services.dashboardState.homeContent.findNodeAsync(dashboard.getUniqueName(), new NodeCallback(this));
            }
            initialized = true;
            String name;
            String uniqueName;
            // Ordinal 3 is the mode getTitle labels as saving a copy; it gets a new name and a
            // unique name derived from it.
            if (SaveModeResolver.ordinal(saveMode.type) != 3) {
                name = dashboard.getName();
                uniqueName = dashboard.getUniqueName();
            } else {
                String copy = AppUtils.getStringResource(com.branerix.Dashboards.R.string.edit_save_copy_of);
                if (copy.contains("")) {
                    name = String.format(copy, dashboard.getName());
                } else {
                    name = new StringBuilder().append(copy).append(" ").append(dashboard.getName()).toString();
                }
                uniqueName = AppUtils.capitalizeWords(name);
            }
            nameEditText.setText(name);
            // Places the cursor at the end of the prefilled text.
            nameEditText.setSelection(name.length());
            nameEditText.setHint(com.branerix.Dashboards.R.string.edit_save_name_of_dashboard);
            uniqueNameEditText.setText(uniqueName);
            uniqueNameEditText.setSelection(uniqueName.length());
            uniqueNameEditText.setHint(com.branerix.Dashboards.R.string.edit_save_unique_name_of_dashboard);
            descriptionEditText.setText(dashboard.getDescription());
            descriptionEditText.setSelection(dashboard.getDescription().length());
            descriptionEditText.setHint(com.branerix.Dashboards.R.string.edit_save_description_of_dashboard);
            descriptionEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            descriptionEditText.setSingleLine();
            descriptionEditText.setOnEditorActionListener(new EditorActionListener2(this));
        } else {
            updateLocationRow();
        }
        // Editing the unique name while resumed drops the overwrite target, since the form no
        // longer names that item, and re-checks the location.
        uniqueNameRow.getEditText().addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3)
            {
            }
        
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3)
            {
                if (!paused && selectedItem != null)
                {
                    selectedItem = null;
                    updateLocationRow();
                }
            }
        
            public void afterTextChanged(Editable editable)
            {
            }
        });
        // Rebuilt on every view creation so it checks the current EditTexts and their layouts.
        validator = new FormValidator(new BaseFragment.WeakFragmentCheck(this), nameRow.getEditText(), uniqueNameRow.getEditText(), new TextInputLayout[]{nameRow.getTextInputLayout(), uniqueNameRow.getTextInputLayout()});
        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        EditText nameEditText = nameRow.getEditText();
        EditText uniqueNameEditText = uniqueNameRow.getEditText();
        // When overwriting, copies the item's fields into the form. paused is still true here, so
        // the watcher does not clear selectedItem. Otherwise the form is validated.
        if (selectedItem != null)
        {
            nameEditText.setText(selectedItem.getName());
            uniqueNameEditText.setText(selectedItem.getUniqueName());
            descriptionRow.getEditText().setText(selectedItem.getDescription());
        } else {
            validator.isValid();
        }
        paused = false;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        paused = true;
    }

    /**
     * Ordinals 0 and 1 give the plain save title, 2 save-as, 3 save-a-copy and any other null.
     */
    @Override
    public String getTitle(Context context)
    {
        int modeOrdinal = SaveModeResolver.ordinal(saveMode.type);
        if (modeOrdinal == 0 || modeOrdinal == 1) {
            return context.getString(com.branerix.Dashboards.R.string.general_save);
        }
        switch (modeOrdinal)
        {
        default:
            return null;
        case 2:
            return context.getString(com.branerix.Dashboards.R.string.toolbar_dashboard_save_as);
        case 3:
            return context.getString(com.branerix.Dashboards.R.string.toolbar_dashboard_save_a_copy);
        }
    }
}
