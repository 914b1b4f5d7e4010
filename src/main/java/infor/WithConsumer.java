/*
 * Observer that a server settings view model attaches to MediatorLiveData sources. Each time a
 * watched value arrives, it recomputes the mediator's value from the view model. Which view model
 * value it uses depends on the branch number fixed at construction, so one class serves several
 * mediators.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;

public final class WithConsumer implements ValueObserver {
    /**
     * Selects the view model value that accept publishes.
     */
    public final int branch;
    public final androidx.lifecycle.MediatorLiveData receiver;
    public final ServerSettingsMainViewModel owner;

    @Override
    public final void accept(Object serverSettingsActivityMode) {
        androidx.lifecycle.MediatorLiveData holder = this.receiver;
        ServerSettingsMainViewModel viewModel = this.owner;
        Boolean changeUserPasswordMode = (Boolean) serverSettingsActivityMode;
        // Branches 0 and 1 publish isActionAllowed; 2 and any other number publish
        // getDeleteVisibility.
        switch (branch) {
            case 0: {
                // A null receiver or owner throws NullPointerException here, before any value is
                // set.
                Intrinsics.checkNotNullParameter(holder, "$this_with");
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // LiveData.setValue must run on the main thread.
                holder.setValue(viewModel.isActionAllowed());
                return;
            }

            case 1: {
                Intrinsics.checkNotNullParameter(holder, "$this_with");
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                holder.setValue(viewModel.isActionAllowed());
                return;
            }

            case 2: {
                Intrinsics.checkNotNullParameter(holder, "$this_with");
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                holder.setValue(viewModel.getDeleteVisibility());
                return;
            }

            default: {
                Intrinsics.checkNotNullParameter(holder, "$this_with");
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                holder.setValue(viewModel.getDeleteVisibility());
            }
        }
    }

    public  WithConsumer(androidx.lifecycle.MediatorLiveData receiver, ServerSettingsMainViewModel owner, int branch) {
        super();
        this.branch = branch;
        this.receiver = receiver;
        this.owner = owner;
    }


}
