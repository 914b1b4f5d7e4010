/*
 * Shows and edits a dashboard's name, unique name and description, plus read-only creation,
 * modification and application details. setWidgetModel must be called before onCreateView, because
 * onCreateView reads the model without a null check. Edits go back through TextWatchers that write
 * trimmed text into widgetModel, mark it modified and hand a PropertyChange to the presenter.
 * Fields are disabled unless the screen is a tablet and the model grants permission 1. The unique
 * name is also locked when the dashboard carries application info.
 */
package com.branerix.dashboards.dashboard.properties;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.dashboard.model.Dashboard;

import infor.AppUtils;
import infor.BaseWidgetFragment;
import infor.FileMetadata;
import infor.PluginDescriptor;

public class GeneralPropertiesFragment extends BaseWidgetFragment {
    /**
     * Both fields point at the same Dashboard as widgetModel once setWidgetModel has run; they are
     * kept only to reach that object through its descriptor and metadata types.
     */
    public PluginDescriptor dashboardModel;
    public FileMetadata dashboardDetails;

    public EditText nameEdit, uniqueNameEdit, descriptionEdit;
    public TextView createdUserView, modifiedUserView, createdDateView, modifiedDateView;

    public PropertiesItem applicationNameItem, applicationVendorItem, applicationVersionItem, applicationProtectedItem;
    public LinearLayout applicationLayout;
    public View creationModificationPart;

    @Override
    public String getTitle() {
        return AppUtils.getStringResource(R.string.dashboard_properties_general);
    }

    @Override
    public void setWidgetModel(Dashboard docModel) {
        // The assignments compile only because Dashboard is assignable to both PluginDescriptor
        // and FileMetadata, so all three fields share one object and one state.
        widgetModel = docModel;
        dashboardModel = docModel;
        dashboardDetails = docModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dashboard_properties_fragment_general, container, false);

        nameEdit = rootView.findViewById(R.id.properties_dashboard_name);
        uniqueNameEdit = rootView.findViewById(R.id.properties_dashboard_unique_name);
        descriptionEdit = rootView.findViewById(R.id.properties_dashboard_description);
        createdUserView = rootView.findViewById(R.id.properties_created_user);
        createdDateView = rootView.findViewById(R.id.properties_created_date);
        modifiedUserView = rootView.findViewById(R.id.properties_modified_user);
        modifiedDateView = rootView.findViewById(R.id.properties_modified_date);
        creationModificationPart = rootView.findViewById(R.id.properties_creation_modification_part);

        // Fails fast with an AssertionError when the inflated layout lacks any of these views,
        // rather than failing later with a null dereference.
        if (nameEdit == null || uniqueNameEdit == null || descriptionEdit == null ||
                createdUserView == null || modifiedUserView == null || createdDateView == null || modifiedDateView == null) {
            throw new AssertionError("All views should exist in the layout");
        }

        applicationLayout = rootView.findViewById(R.id.properties_dashboard_application);
        applicationNameItem = rootView.findViewById(R.id.properties_dashboard_application_name);
        applicationVendorItem = rootView.findViewById(R.id.properties_dashboard_application_vendor);
        applicationVersionItem = rootView.findViewById(R.id.properties_dashboard_application_version);
        applicationProtectedItem = rootView.findViewById(R.id.properties_dashboard_application_protected);

        if (applicationLayout == null || applicationNameItem == null || applicationVendorItem == null ||
                applicationVersionItem == null || applicationProtectedItem == null) {
            throw new AssertionError("All views should exist in the layout");
        }

        // The fields are filled before any TextWatcher is attached, so these initial setText calls
        // send no change to the presenter.
        nameEdit.setText(dashboardModel.getName());
        uniqueNameEdit.setText(dashboardModel.getUniqueName());
        descriptionEdit.setText(dashboardModel.getDescription());

        // The whole creation and modification block is hidden when any of the six values is empty,
        // so partial details are never shown. For example, a known creator with an empty
        // modification time hides the block.
        if (dashboardDetails == null || TextUtils.isEmpty(dashboardDetails.getCreator()) || TextUtils.isEmpty(dashboardDetails.getCreationDate()) || TextUtils.isEmpty(dashboardDetails.getCreationTime()) || TextUtils.isEmpty(dashboardDetails.getModifier())
                || TextUtils.isEmpty(dashboardDetails.getModificationDate()) || TextUtils.isEmpty(dashboardDetails.getModificationTime())) {
            creationModificationPart.setVisibility(View.GONE);
        } else {
            createdUserView.setText(dashboardDetails.getCreator());
            // Date and time are joined with a single space into one displayed value.
            createdDateView.setText(dashboardDetails.getCreationDate() + " " + dashboardDetails.getCreationTime());
            modifiedUserView.setText(dashboardDetails.getModifier());
            modifiedDateView.setText(dashboardDetails.getModificationDate() + " " + dashboardDetails.getModificationTime());
        }

        if (dashboardModel.getApplicationInfo() != null) {
            applicationLayout.setVisibility(View.VISIBLE);
            applicationNameItem.setTitleBottom(dashboardModel.getApplicationInfo().getCaption());
            applicationVendorItem.setTitleBottom(dashboardModel.getApplicationInfo().getVendor());
            applicationVersionItem.setTitleBottom(dashboardModel.getApplicationInfo().getVersion());
            // The protected row shows the localized yes or no string rather than a boolean.
            applicationProtectedItem.setTitleBottom(AppUtils.getStringResource((dashboardModel.isProtected() ? R.string.general_yes : R.string.general_no)));
        } else {
            applicationLayout.setVisibility(View.GONE);
        }

        // Editing needs both a tablet screen and permission 1 on the model; when either is
        // missing, all three fields are disabled.
        boolean isEditable = AppUtils.isTabletScreen();
        isEditable = isEditable && dashboardModel.hasProtectedPermission(1);
        if (isEditable) {
            // With no widget model the fields stay enabled, but no listener is attached, so edits
            // are not stored anywhere.
            if (widgetModel != null) {
                nameEdit.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // afterTextChanged runs on every edit, so each keystroke stores the
                        // trimmed text, marks the model modified and pushes a TITLE change with
                        // target 0. The old name is read before setName so that receivers can
                        // still see the previous title.
                        String oldName = widgetModel.getName();
                        widgetModel.setName(s.toString().trim());
                        widgetModel.updateModifiedState(true);
                        PropertyChange change = new PropertyChange(widgetModel, 0, PropertyChange.ChangeType.TITLE);
                        change.oldName = oldName;
                        presenter.onProperties(change);
                    }
                });

                uniqueNameEdit.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Same flow as the title: the previous unique name is captured first, then
                        // a UNIQUE_NAME change is sent with it.
                        String oldName = widgetModel.getUniqueName();
                        widgetModel.setUniqueName(s.toString().trim());
                        widgetModel.updateModifiedState(true);
                        PropertyChange change = new PropertyChange(widgetModel, 0, PropertyChange.ChangeType.UNIQUE_NAME);
                        change.oldName = oldName;
                        presenter.onProperties(change);
                    }
                });

                descriptionEdit.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Description changes carry no old value; only the DESCRIPTION type tells
                        // receivers what changed.
                        widgetModel.setDescription(s.toString().trim());
                        widgetModel.updateModifiedState(true);
                        presenter.onProperties(new PropertyChange(widgetModel, 0, PropertyChange.ChangeType.DESCRIPTION));
                    }
                });
            }

            // Application-bound dashboards keep the unique name read-only even when the other
            // fields are editable.
            if (dashboardModel.getApplicationInfo() != null) {
                uniqueNameEdit.setEnabled(false);
            }
        } else {
            nameEdit.setEnabled(false);
            uniqueNameEdit.setEnabled(false);
            descriptionEdit.setEnabled(false);
        }
        return rootView;
    }
}
