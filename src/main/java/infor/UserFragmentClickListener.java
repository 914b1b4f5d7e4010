/*
 * Click handler for CUIServerSettingsUserFragment chosen by actionId. Branch 0 makes the fragment
 * observe its user data; any other value makes the first button start or cancel a request. While
 * the button shows loading, a click cancels: it detaches and cancels the user view model's current
 * source and posts a FALSE result event. Otherwise it starts: it replaces the view model's
 * userSource with the activity component's user data and observes it through a UserStateObserver.
 * Only the button's loading flag decides which path runs.
 */
package infor;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.branerix.android.commonui.progressbars.CUIButtonWithProgressBar;
import com.branerix.android.commonui.serversettings.CUIServerSettingsUserFragment;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class UserFragmentClickListener implements View.OnClickListener {
    public final int actionId;
    public final CUIServerSettingsUserFragment fragment;

    public UserFragmentClickListener(CUIServerSettingsUserFragment cUIServerSettingsUserFragment, int i) {
        this.actionId = i;
        this.fragment = cUIServerSettingsUserFragment;
    }

    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                CUIServerSettingsUserFragment cUIServerSettingsUserFragment = this.fragment;
                int defaultValue = CUIServerSettingsUserFragment.defaultValue;
                Intrinsics.checkNotNullParameter(cUIServerSettingsUserFragment, "this$0");
                cUIServerSettingsUserFragment.observeUserData();
                return;
            }
            default: {
                CUIServerSettingsUserFragment cUIServerSettingsUserFragment = this.fragment;
                int defaultValue = CUIServerSettingsUserFragment.defaultValue;
                Intrinsics.checkNotNullParameter(cUIServerSettingsUserFragment, "this$0");
                CUIButtonWithProgressBar cUIButtonWithProgressBar = cUIServerSettingsUserFragment.firstButton;
                if (cUIButtonWithProgressBar == null) {
                    // firstButton is a lateinit property, so a click before it is assigned throws
                    // UninitializedPropertyAccessException here.
                    Intrinsics.throwUninitializedPropertyAccessException("firstButton");
                    throw null;
                }
                if (cUIButtonWithProgressBar.getLoading()) {
                    UserViewModel userViewModel = cUIServerSettingsUserFragment.getUserViewModel();
                    LiveData<ResultHolder<Boolean>> liveData = userViewModel.currentSource;
                    if (liveData != null) {
                        // Detaching before cancelling keeps late emissions of the cancelled source
                        // from overwriting the FALSE event posted below.
                        userViewModel.mediator.removeSource(liveData);
                        ResultHolder holder = liveData.getValue();
                        if (holder != null) {
                            Cancelable2 cancellable = holder.failure;
                            if (cancellable != null) {
                                cancellable.cancel();
                            }
                        }
                        userViewModel.currentSource = null;
                    }
                    userViewModel.mediator.setValue(new Event<>(new ResultHolder<>(new ResultWrapper(Boolean.FALSE))));
                } else {
                    UserViewModel userViewModel = cUIServerSettingsUserFragment.getUserViewModel();
                    LiveData data = cUIServerSettingsUserFragment.getActivityComponent().getUserData();
                    Objects.requireNonNull(userViewModel);
                    Intrinsics.checkNotNullParameter(data, "data");
                    LiveData<ResultHolder<Boolean>> userSource = userViewModel.userSource;
                    if (userSource != null) {
                        // Removing the old source first stops the mediator from observing two
                        // sources. If data is the same LiveData, it also keeps addSource from
                        // rejecting it for having a different observer.
                        userViewModel.userMediator.removeSource(userSource);
                    }
                    userViewModel.userSource = data;
                    userViewModel.userMediator.addSource(data, new UserStateObserver(userViewModel, 0));
                }
                return;
            }
        }
    }
}
