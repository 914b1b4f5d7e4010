/*
 * Click handler for CUIServerSettingsMainFragment, whose branch is fixed by the actionId given at
 * construction. Branch 0 asks the main activity to refresh. Branch 1 detaches the view model's
 * current source from its mediator, cancels any work held in that source's last ResultHolder,
 * clears the source and posts a FALSE result event. The default branch navigates to the add-picker
 * destination, carrying the activity's configuration.
 */
package infor;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.branerix.android.commonui.serversettings.CUIServerSettingsMainFragment;
import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves several buttons. actionId 0 continues with the selected server, 1 stops the
 * running request, and any other value opens the picker that adds a server.
 */
public final class ServerSettingsClickListener2 implements View.OnClickListener {
    public final int actionId;
    public final CUIServerSettingsMainFragment fragment;

    public ServerSettingsClickListener2(CUIServerSettingsMainFragment cUIServerSettingsMainFragment, int i) {
        this.actionId = i;
        this.fragment = cUIServerSettingsMainFragment;
    }

    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                CUIServerSettingsMainFragment fragment = this.fragment;
                int defaultValue = CUIServerSettingsMainFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getMainActivity().refresh();
                return;
            }
            case 1: {
                CUIServerSettingsMainFragment fragment = this.fragment;
                int defaultValue = CUIServerSettingsMainFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ServerSettingsMainViewModel viewModel = fragment.getMainViewModel();
                LiveData<ResultHolder<Boolean>> source = viewModel.currentSource;
                if (source != null) {
                    // Removing the source first stops its later emissions from reaching the
                    // mediator, so they cannot replace the FALSE event set below.
                    viewModel.mediator.removeSource(source);
                    // getValue is null if the source has not emitted yet, and then there is
                    // nothing to cancel.
                    ResultHolder holder = source.getValue();
                    if (holder != null) {
                        Cancelable2 cancellable = holder.failure;
                        if (cancellable != null) {
                            cancellable.cancel();
                        }
                    }
                    // With currentSource cleared, a repeated click skips the removal and cancel
                    // and only posts FALSE again.
                    viewModel.currentSource = null;
                }
                viewModel.mediator.setValue(new Event<>(new ResultHolder<>(new ResultWrapper(Boolean.FALSE))));
                return;
            }
            default: {
                CUIServerSettingsMainFragment fragment = this.fragment;
                int defaultValue = CUIServerSettingsMainFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // findNavController throws IllegalStateException if the fragment is not inside a
                // navigation host.
                NavController controller = NavHostFragment.findNavController(fragment);
                CUIServerSettingsConfiguration configuration = fragment.getMainActivity().getConfiguration();
                Intrinsics.checkNotNullParameter(configuration, "serverSettingsConfiguration");
                controller.navigate(new ServerSettingsMainToAddPickerAction(configuration));
                return;
            }
        }
    }
}
