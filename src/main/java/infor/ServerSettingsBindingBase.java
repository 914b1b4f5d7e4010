/*
 * Holds every view of the server detail layout in a final field, each filled once by the
 * constructor, which receives them from a subclass. The bound view model is kept apart in a field
 * that the constructor does not touch, and setting it is left to subclasses through setViewModel.
 */
package infor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.core.uicomponents.CUISlidingCoordinatorLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of the layout cui_server_settings_detail_fragment: the server's name and URL (and for
 * OAuth servers its OAuth URL and tenant), the connection test and the clear-data button.
 */
public abstract class ServerSettingsBindingBase extends ViewDataBinding {
    /**
     * A binding of an included layout rather than a view, so the app bar's own views are reached
     * through it.
     */
    public final AppBarBinding appBar;
    public final MaterialButton clearDataButton;
    public final CUISlidingCoordinatorLayout coordinatorLayout;
    public final TextView mdmNotice;
    public final ImageView iconImage;
    public final ProgressBar progressBar;
    /**
     * Each text field below comes paired with its TextInputLayout. The field holds the text, and
     * the layout around it is where Material shows the hint and any error.
     */
    public final TextInputEditText serverNameField;
    public final TextInputLayout serverNameLayout;
    public final TextInputEditText oAuthUrlField;
    public final TextInputLayout oAuthUrlLayout;
    public final TextInputEditText tenantField;
    public final TextInputLayout tenantLayout;
    public final TextInputEditText urlField;
    public final TextInputLayout urlLayout;
    /**
     * The test button and the test result text each sit inside their own FrameLayout wrapper, and
     * each wrapper is kept here as well.
     */
    public final FrameLayout testButtonWrapper;
    public final MaterialButton testButton;
    public final FrameLayout testResultWrapper;
    public final TextView testResultText;
    public final TextView connectionStatus;
    /**
     * Not final and not set by the constructor, so it stays null until setViewModel runs.
     */
    public ServerSettingsViewModel viewModel;

    protected ServerSettingsBindingBase(Object component, View root, int localFieldCount, AppBarBinding appBar,
            MaterialButton clearDataButton, CUISlidingCoordinatorLayout coordinatorLayout, TextView mdmNotice,
            ImageView iconImage, ProgressBar progressBar, TextInputEditText serverNameField,
            TextInputLayout serverNameLayout, TextInputEditText oAuthUrlField, TextInputLayout oAuthUrlLayout,
            TextInputEditText tenantField, TextInputLayout tenantLayout, TextInputEditText urlField,
            TextInputLayout urlLayout, FrameLayout testButtonWrapper, MaterialButton testButton,
            FrameLayout testResultWrapper, TextView testResultText, TextView connectionStatus) {
        // localFieldCount tells ViewDataBinding how many observable slots to reserve for the
        // subclass's bindings.
        super(component, root, localFieldCount);
        this.appBar = appBar;
        this.clearDataButton = clearDataButton;
        this.coordinatorLayout = coordinatorLayout;
        this.mdmNotice = mdmNotice;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.serverNameField = serverNameField;
        this.serverNameLayout = serverNameLayout;
        this.oAuthUrlField = oAuthUrlField;
        this.oAuthUrlLayout = oAuthUrlLayout;
        this.tenantField = tenantField;
        this.tenantLayout = tenantLayout;
        this.urlField = urlField;
        this.urlLayout = urlLayout;
        this.testButtonWrapper = testButtonWrapper;
        this.testButton = testButton;
        this.testResultWrapper = testResultWrapper;
        this.testResultText = testResultText;
        this.connectionStatus = connectionStatus;
    }

    public abstract void setViewModel(ServerSettingsViewModel viewModel);
}
