/*
 * Holds the suspended state of the view model's indexOfSelectedServer coroutine: result keeps the
 * value it was resumed with, label tracks its state, and invokeSuspend re-enters that method with
 * this object.
 */
package infor;

public final class GetSelectedServerIndexContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ServerSettingsMainViewModel viewModel;

    @SuppressWarnings("unchecked")
    public GetSelectedServerIndexContinuation(ServerSettingsMainViewModel serverSettingsMainViewModel, kotlin.coroutines.Continuation<? super Integer> continuation) {
        super((kotlin.coroutines.Continuation<Object>) continuation);
        viewModel = serverSettingsMainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks the call as a resumption, so indexOfSelectedServer reuses
        // this continuation instead of creating a new one.
        label |= Integer.MIN_VALUE;
        return viewModel.indexOfSelectedServer(this);
    }
}
