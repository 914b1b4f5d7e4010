/*
 * Base data-binding class for the login form. It keeps final references to the form's views, all
 * handed in once by the constructor. It also holds two mutable binding variables, a ClientSettings
 * handler and the LoginActivityViewModel, which concrete subclasses set through the abstract
 * setters.
 */
package infor;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.branerix.android.commonui.progressbars.CUIButtonWithProgressBar;
import com.branerix.dashboards.login.LoginActivityViewModel;
import com.branerix.dashboards.ui_components.MaterialSpinner;

public abstract class LoginFormBinding extends ViewDataBinding {
    public final ViewStubHolder rootObject;
    public final CUIButtonWithProgressBar loginButton;
    public final TextInputEditText usernameInput;
    public final TextInputLayout usernameLayout;
    public final TextView titleText;
    public final CUIButtonWithProgressBar submitButton;
    public final CoordinatorLayout coordinator;
    public final ConstraintLayout loginWrapper;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final MaterialSpinner serverSpinner;
    public final TextInputLayout serverLayout;
    public final MaterialSpinner projectSpinner;
    public final TextInputLayout projectLayout;
    public final TextInputEditText urlInput;
    public final TextInputLayout urlLayout;
    /**
     * Null after construction, because the constructor leaves both binding variables unset.
     */
    public ClientSettings handler;
    public LoginActivityViewModel viewModel;

    /**
     * Views are assigned by position. The first CUIButtonWithProgressBar becomes loginButton and
     * the second becomes submitButton. The three edit texts map to the username, password and URL
     * inputs in that order. Reordering arguments of the same type therefore swaps views without
     * any error.
     */
    public LoginFormBinding(Object obj, View view, int i, ViewStubHolder rootObject, CUIButtonWithProgressBar cUIButtonWithProgressBar, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView, CUIButtonWithProgressBar cUIButtonWithProgressBar2, CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, MaterialSpinner materialSpinner, TextInputLayout textInputLayout3, MaterialSpinner materialSpinner2, TextInputLayout textInputLayout4, TextInputEditText textInputEditText3, TextInputLayout textInputLayout5) {
        // Passes obj, view and i unchanged to ViewDataBinding before any view field is assigned.
        super(obj, view, i);
        this.rootObject = rootObject;
        this.loginButton = cUIButtonWithProgressBar;
        this.usernameInput = textInputEditText;
        this.usernameLayout = textInputLayout;
        this.titleText = textView;
        this.submitButton = cUIButtonWithProgressBar2;
        this.coordinator = coordinatorLayout;
        this.loginWrapper = constraintLayout;
        this.passwordInput = textInputEditText2;
        this.passwordLayout = textInputLayout2;
        this.serverSpinner = materialSpinner;
        this.serverLayout = textInputLayout3;
        this.projectSpinner = materialSpinner2;
        this.projectLayout = textInputLayout4;
        this.urlInput = textInputEditText3;
        this.urlLayout = textInputLayout5;
    }

    /**
     * Abstract, so each concrete binding decides how a new handler reaches the layout.
     */
    public abstract void setHandler(ClientSettings clientSettings);

    /**
     * The view model setter is abstract as well; this base class never reads viewModel itself.
     */
    public abstract void setViewModel(LoginActivityViewModel loginActivityViewModel);
}
