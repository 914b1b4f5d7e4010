/*
 * Lets the user create or edit one connection configuration inside a ConnectionsEditorDialog.
 * newInstance either builds a fresh ConnectionConfig with defaults or copies the given one into
 * workingConnection, and it finds the provider's dialog definition; onCreateView must come after
 * it, since it fills the fixed fields from workingConnection and inflates the provider's extra
 * controls into the pre- and post-authentication containers. Edits to those controls flow back
 * into workingConnection's parameter map through onValueChanged. Drop-down controls load their
 * items from the backend, and those requests are tracked in pendingRequests and cancelled in
 * onPause.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIInforCheckBox;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.UrlBuilder;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class ConnectionEditorFragment extends BaseFragment implements PropertyControlFactory.ValueChangeListener {

    /**
     * Passed as the flags argument to hideSoftInputFromWindow in onPause, meaning no extra flags.
     */
    public final static int DEFAULT_VALUE = 0;
    /**
     * One holder per DropDown control whose backend request was started in onCreateView; onPause
     * cancels each holder's request.
     */
    public final List<DbHolder> pendingRequests = new ArrayList<>();
    /**
     * The connection passed to newInstance, null when creating a new one; it picks the title and
     * decides whether the unique name stays editable.
     */
    public ConnectionConfig connection;
    /**
     * Edited state: every field is filled from it, and onValueChanged writes provider parameters
     * into its map instead of into connection.
     */
    public ConnectionConfig workingConnection;
    /**
     * Must be a ConnectionsEditorDialog; newInstance and onStart cast it to that type.
     */
    public Marker19 editorHost;
    public EditText nameEdit;
    public EditText uniqueNameEdit;
    public Spinner modeSpinner;
    public EditText descriptionEdit;
    public CompoundButton visibilityCheckBox;
    public TextView providerNameView;
    public Spinner authSpinner;
    public TextInputLayout usernameLayout;
    public TextInputLayout passwordLayout;
    public ViewGroup preAuthPlaceholder;
    public ViewGroup postAuthPlaceholder;
    public ProviderInfo connectionArgs;
    /**
     * Dialog definition whose pluginComponentId equals the provider id, found in newInstance; its
     * placeholder contents drive the extra controls.
     */
    public PlaceholderContentsLayout settingsRoot;
    public FormValidator formValidator;
    public TextInputLayout nameLayout;
    public TextInputLayout uniqueNameLayout;
    /**
     * False for a protected connection; then every fixed field and every provider control is
     * disabled.
     */
    public boolean editable;
    /**
     * Matches the empty string, or a letter or underscore followed by letters, underscores and
     * digits: "_a1" and "Conn2" match, "2conn" and "a-b" do not.
     */
    public Pattern namePattern;

    public ConnectionEditorFragment() {
        namePattern = Pattern.compile("^(([A-Za-z]|_)([A-Za-z]|_|\\d)*)?$");
        editable = true;
    }

    public static ConnectionEditorFragment newInstance(ConnectionConfig connection, ProviderInfo args, Marker19 editorHost, Float position) {
        ConnectionEditorFragment editorFragment = new ConnectionEditorFragment();
        editorFragment.editorHost = editorHost;
        editorFragment.connection = connection;
        // A new connection starts on demand, unprotected and visible, with an empty parameter map,
        // repository authentication and the given position.
        if (connection == null) {
            editorFragment.workingConnection = new ConnectionConfig();
            editorFragment.workingConnection.setIdContentProvider(args.getId());
            editorFragment.workingConnection.setAutoconnect(false);
            editorFragment.workingConnection.setProtectedFlag(false);
            editorFragment.workingConnection.setParameters(new HashMap<>());
            editorFragment.workingConnection.setAuthentication("repository");
            editorFragment.workingConnection.setVisible(true);
            editorFragment.workingConnection.setPosition(position);
        } else {
            // Protected connections open read-only and are edited through a copy.
            editorFragment.editable = !connection.getProtectedFlag();
            editorFragment.workingConnection = connection.copy();
        }
        editorFragment.connectionArgs = args;
        // The first definition with a matching id wins; if none matches, settingsRoot stays null.
        for (PluginComponentDialog pluginComponentDialog : ((ConnectionsEditorDialog) editorHost).dialogDefinitions) {
            if (pluginComponentDialog.pluginComponentId.equals(args.getId())) {
                editorFragment.settingsRoot = pluginComponentDialog.dialogDefinition;
                break;
            }
        }
        return editorFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.content_connections_editor_connections_detail, container, false);
        nameLayout = root.findViewById(R.id.content_connections_editor_connection_name_layout);
        uniqueNameLayout = root.findViewById(R.id.content_connections_editor_connection_name_unique_layout);
        TextInputLayout descriptionLayout = root.findViewById(R.id.content_connections_editor_connection_description_layout);
        nameEdit = root.findViewById(R.id.content_connections_editor_connection_name);
        uniqueNameEdit = root.findViewById(R.id.content_connections_editor_connection_name_unique);
        descriptionEdit = root.findViewById(R.id.content_connections_editor_connection_description);
        modeSpinner = root.findViewById(R.id.content_connections_editor_connection_mode);
        visibilityCheckBox = root.findViewById(R.id.content_connections_editor_connection_visibility);
        providerNameView = root.findViewById(R.id.content_connections_editor_connection_provider_name);
        authSpinner = root.findViewById(R.id.content_connections_editor_connection_authentication);
        usernameLayout = root.findViewById(R.id.content_connections_editor_username);
        passwordLayout = root.findViewById(R.id.content_connections_editor_password);
        preAuthPlaceholder = root.findViewById(R.id.content_connections_editor_pre_authentication_placeholder);
        postAuthPlaceholder = root.findViewById(R.id.content_connections_editor_post_authentication_placeholder);
        nameEdit.setOnFocusChangeListener(new NameFocusListener(this));
        // Index 0 is on demand and index 1 automatic, matching the autoconnect mapping used when
        // the fields are filled below.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, new CharSequence[]{ AppUtils.getStringResource(R.string.content_connection_connection_mode_on_demand), AppUtils.getStringResource(R.string.content_connection_connection_mode_auto)});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeSpinner.setAdapter(adapter);
        // Without authentication types the spinner gets no adapter, which the selection loop
        // further down checks for.
        if (connectionArgs.getAuthenticationTypes() != null) {
            AuthenticationOption[] authenticationOptions = new AuthenticationOption[connectionArgs.getAuthenticationTypes().length];
            for (int i = 0; i < connectionArgs.getAuthenticationTypes().length; i++) {
                // Code 2 maps to basic, 1 to repository and any other code to windows; types {1,
                // 2} give the list repository, basic.
                switch (connectionArgs.getAuthenticationTypes()[i]) {
                    case 2:
                        authenticationOptions[i] = new AuthenticationOption("basic", AppUtils.getStringResource(R.string.content_connection_authentication_basic));
                        break;
                    case 1:
                        authenticationOptions[i] = new AuthenticationOption("repository", AppUtils.getStringResource(R.string.content_connection_authentication_existing));
                        break;
                    default:
                        authenticationOptions[i] = new AuthenticationOption("windows", AppUtils.getStringResource(R.string.content_connection_authentication_windows));
                        break;
                }
            }
            ArrayAdapter<AuthenticationOption> authenticationSpinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, authenticationOptions);
            authenticationSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            authSpinner.setAdapter(authenticationSpinnerAdapter);
            authSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Selecting repository hides the username and password fields; any other
                    // option shows them again.
                    if ("repository".equals(((AuthenticationOption)parent.getItemAtPosition(position)).value)) {
                        usernameLayout.setVisibility(View.GONE);
                        passwordLayout.setVisibility(View.GONE);
                    } else {
                        usernameLayout.setVisibility(View.VISIBLE);
                        passwordLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        nameEdit.setText(workingConnection.getName());
        uniqueNameEdit.setText(workingConnection.getUniqueName());
        descriptionEdit.setText(workingConnection.getDescription());
        // A null autoconnect leaves the spinner on its first entry, on demand.
        if (workingConnection.getAutoconnect() != null) {
            modeSpinner.setSelection(workingConnection.getAutoconnect() ? 1 : 0);
        }
        // A null visibility flag shows as unchecked.
        visibilityCheckBox.setChecked(workingConnection.getVisible() == null ? false : workingConnection.getVisible());

        PlaceholderContent[] placeholderContents = settingsRoot.placeholderContents;
        if (placeholderContents != null) {
            for (PlaceholderContent placeholderEntry : placeholderContents) {
                ViewGroup placeholderContainer;
                // Resolved mode 4 places controls after the authentication fields and 3 before
                // them; entries resolving to anything else add no controls at all.
                switch (SaveModeResolver.resolveSaveMode(placeholderEntry.saveMode)) {
                    case 4:
                        placeholderContainer = postAuthPlaceholder;
                        break;
                    case 3:
                        placeholderContainer = preAuthPlaceholder;
                        break;
                    default:
                        placeholderContainer = null;
                }
                if (placeholderContainer != null) {
                    for (FormControl formControl : placeholderEntry.controls) {
                        View control = PropertyControlFactory.createControlView(inflater, placeholderContainer, formControl);
                        if (control != null) {
                            // A control is enabled only when it is writable and the fragment is
                            // editable; read-only controls also get no change listener.
                            boolean enabled = !formControl.isReadOnly() && editable;
                            switch (formControl.type) {
                                case TextBox:
                                case TextBoxInt:
                                case TextBoxFloat:
                                    EditText valueEdit = control.findViewById(R.id.widget_properties_control_text_view_value);
                                    valueEdit.setEnabled(enabled);
                                    // Missing parameters show as empty text; see getParameter.
                                    valueEdit.setText(getParameter(formControl.dataField));
                                    if (!formControl.isReadOnly()) {
                                        valueEdit.addTextChangedListener(new TextChangeWatcher(this, formControl));
                                    }
                                    break;
                                case Checkbox:
                                    CUIInforCheckBox checkBox = control.findViewById(R.id.widget_properties_control_checkbox_checkbox);
                                    checkBox.setEnabled(enabled);
                                    // Only a stored "true", in any letter case, checks the box; an
                                    // empty or missing value leaves it unchecked.
                                    checkBox.getCheckBox().setChecked(Boolean.parseBoolean(getParameter(formControl.dataField)));
                                    if (!formControl.isReadOnly()) {
                                        checkBox.getCheckBox().setOnCheckedChangeListener(new CheckedChangeListener(this, formControl));
                                    }
                                    break;
                                case ColorPicker:
                                    PropertyControlFactory.bindColorControl(formControl, getParameter(formControl.dataField), getContext(), control, this, editable);
                                    break;
                                case DropDown:
                                    Spinner dropDown = control.findViewById(R.id.widget_properties_control_combo_spinner);
                                    dropDown.setEnabled(enabled);
                                    DbHolder holder = new DbHolder();
                                    SessionManager backendCommunicator = ((ApplicationState)getActivity().getApplication()).dependencyHolder.getSessionManager();
                                    URI uri = null;
                                    try {
                                        // If the data-source URI cannot be built, the break leaves
                                        // the switch and the control is still added, with no
                                        // request started.
                                        uri = UrlBuilder.buildUri(UrlBuilder.Endpoint.CONNECTIONS_EDIT_DATA_SOURCE, null, false, true, null, null, new String[]{((SelectableItems)formControl).dataSource});
                                    } catch (MalformedURLException | URISyntaxException e) {
                                        break;
                                    }
                                    // The request body is workingConnection as JSON at the moment
                                    // the view is built, and SpinnerItemsCallback receives the
                                    // response together with the spinner and holder.
                                    BackendRequest request = backendCommunicator.createServiceRequest(uri, AppUtils.getGson().toJson(workingConnection), new SpinnerItemsCallback(this, formControl, dropDown, holder, control));
                                    holder.request = request;
                                    // Stored before start so onPause can cancel the request even
                                    // while it is still running.
                                    pendingRequests.add(holder);
                                    request.start();
                                    break;
                                default:
                                    // Any other control type aborts view creation with this
                                    // exception.
                                    throw new UnsupportedOperationException("Control " + formControl.type + " not supported");
                            }
                            placeholderContainer.addView(control);
                        }
                    }
                }
            }
        }
        // For an existing connection with an application, the unique name is locked and focus
        // moves from the name straight to the description.
        if (connection != null && connection.getApplication() != null) {
            nameEdit.setNextFocusForwardId(R.id.content_connections_editor_connection_description);
            uniqueNameEdit.setEnabled(false);
        }
        if (!editable) {
            nameEdit.setEnabled(false);
            uniqueNameEdit.setEnabled(false);
            descriptionEdit.setEnabled(false);
            modeSpinner.setEnabled(false);
            visibilityCheckBox.setEnabled(false);
            authSpinner.setEnabled(false);
            usernameLayout.setEnabled(false);
            passwordLayout.setEnabled(false);
        }
        // Falls back to the generic plugin drawable when the provider has no icon name or its node
        // icon has no drawable id.
        Integer icon = connectionArgs.getIconName() != null ? ContentConnection2.createNodeIcon(connectionArgs.getIconName()).mListIconDrawableId : null;
        if (icon == null) {
            icon = R.drawable.content_browser__content__widget_plugin;
        }
        providerNameView.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getDrawableRes(icon), null, null, null);
        providerNameView.setText(connectionArgs.getProviderName());
        // Selects the option whose value equals the stored authentication; with no match the
        // spinner keeps its first entry, and the adapter null check skips the loop when no types
        // were given.
        for (int i = 0; authSpinner.getAdapter() != null && i < authSpinner.getAdapter().getCount(); i++) {
            if (((AuthenticationOption)authSpinner.getAdapter().getItem(i)).value.equals(workingConnection.getAuthentication())) {
                authSpinner.setSelection(i);
            }
        }
        EditText username = usernameLayout.getEditText();
        EditText password = passwordLayout.getEditText();
        username.setText(workingConnection.getUser());
        password.setText(workingConnection.getPassword());
        formValidator = new FormValidator(new BaseFragment.WeakFragmentCheck(this), nameEdit, uniqueNameEdit, new TextInputLayout[]{nameLayout, uniqueNameLayout});
        return root;
    }

    @Override
    public String getTitle(Context context) {
        // Create title when no connection was passed, edit title otherwise.
        return context.getString(connection == null ? R.string.content_connections_settings_create : R.string.content_connections_settings_edit);
    }

    /**
     * Each start reinstalls the dialog's confirm button with a tinted done icon and the OK label,
     * wired to DispatchingClickListener.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((ConnectionsEditorDialog) editorHost).setButtons(true, new DispatchingClickListener(this), IconUtils.getTintedDrawable(R.drawable.ic_done_black_48dp, AppUtils.getColorFromRes(R.color.secondaryTextColorDefaultLight)), R.string.general_ok);
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard using the name field's window token before the fragment pauses.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), DEFAULT_VALUE);
        }
        super.onPause();
        if (!pendingRequests.isEmpty()) {
            // Iterates over a copy, so the list may change while requests are cancelled without
            // breaking the loop; a holder whose request is unset is skipped.
            for (DbHolder holder : new LinkedList<>(pendingRequests)) {
                Cancelable request = holder.request;
                if (request != null) {
                    request.cancel();
                }
            }
        }
    }

    /**
     * Strips every "parameters." occurrence from the data field, not just a prefix:
     * "parameters.server" reads key "server". A missing key returns "", never null.
     */
    public final String getParameter(String parameter) {
        String result = workingConnection.getParameters().get(parameter.replace("parameters.", ""));
        return result != null ? result : "";
    }

    @Override
    public void onValueChanged(String key, String value) {
        // Uses the same key stripping as getParameter, so a control reads and writes one map
        // entry; a repeated key overwrites the earlier value.
        workingConnection.getParameters().put(key.replace("parameters.", ""), value);
    }

    /**
     * Spinner item pairing the stored authentication string with its shown label.
     */
    public static class AuthenticationOption {
        public String label;
        public String value;

        public AuthenticationOption(String value, String label) {
            this.value = value;
            this.label = label;
        }

        /**
         * ArrayAdapter displays items through toString, so the spinner shows the label.
         */
        @Override
        public String toString() {
            return label;
        }
    }
}
