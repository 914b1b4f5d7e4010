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

/**
 * Abstract login-form binding holding the laid-out views plus the handler and view model variables
 * that subclasses bind.
 */
public abstract class LoginFormBinding extends ViewDataBinding {
    public final IncludedLayoutBinding includedLayout;
    public final CUIButtonWithProgressBar firstButton;
    public final TextInputEditText firstEditText;
    public final TextInputLayout firstInputLayout;
    public final TextView textView;
    public final CUIButtonWithProgressBar secondButton;
    public final CoordinatorLayout coordinatorLayout;
    public final ConstraintLayout constraintLayout;
    public final TextInputEditText secondEditText;
    public final TextInputLayout secondInputLayout;
    public final MaterialSpinner firstSpinner;
    public final TextInputLayout thirdInputLayout;
    public final MaterialSpinner secondSpinner;
    public final TextInputLayout fourthInputLayout;
    public final TextInputEditText thirdEditText;
    public final TextInputLayout fifthInputLayout;
    /**
     * Both start null until the subclass implementations of setHandler and setViewModel store
     * them.
     */
    public ClientSettings handler;
    public LoginActivityViewModel viewModel;

    /**
     * Views are stored in parameter order; several parameters share a type, so passing two of them
     * swapped still compiles but binds the wrong view.
     */
    public LoginFormBinding(Object obj, View view, int i, IncludedLayoutBinding includedLayout, CUIButtonWithProgressBar cUIButtonWithProgressBar, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView, CUIButtonWithProgressBar cUIButtonWithProgressBar2, CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, MaterialSpinner materialSpinner, TextInputLayout textInputLayout3, MaterialSpinner materialSpinner2, TextInputLayout textInputLayout4, TextInputEditText textInputEditText3, TextInputLayout textInputLayout5) {
        super(obj, view, i);
        this.includedLayout = includedLayout;
        this.firstButton = cUIButtonWithProgressBar;
        this.firstEditText = textInputEditText;
        this.firstInputLayout = textInputLayout;
        this.textView = textView;
        this.secondButton = cUIButtonWithProgressBar2;
        this.coordinatorLayout = coordinatorLayout;
        this.constraintLayout = constraintLayout;
        this.secondEditText = textInputEditText2;
        this.secondInputLayout = textInputLayout2;
        this.firstSpinner = materialSpinner;
        this.thirdInputLayout = textInputLayout3;
        this.secondSpinner = materialSpinner2;
        this.fourthInputLayout = textInputLayout4;
        this.thirdEditText = textInputEditText3;
        this.fifthInputLayout = textInputLayout5;
    }

    public abstract void setHandler(ClientSettings clientSettings);

    public abstract void setViewModel(LoginActivityViewModel loginActivityViewModel);
}
