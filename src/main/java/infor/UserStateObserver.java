package infor;

import androidx.lifecycle.Observer;

/**
 * Hands each state of a user-screen request on to the view model's mediator as a new Event:
 * kind 1 the continue-as-user request (mediator), any other kind switch accounts (userMediator).
 */
public final class UserStateObserver implements Observer<ResultHolder<Boolean>> {
    public final UserViewModel viewModel;
    public final int kind;

    public UserStateObserver(UserViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onChanged(ResultHolder<Boolean> holder) {
        if (holder == null) {
            return;
        }
        if (kind == 1) {
            viewModel.mediator.setValue(new Event<>(holder));
        } else {
            viewModel.userMediator.setValue(new Event<>(holder));
        }
    }
}
