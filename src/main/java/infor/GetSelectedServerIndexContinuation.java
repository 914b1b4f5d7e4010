package infor;

public final class GetSelectedServerIndexContinuation extends ResumableBase {
    public Object result;
    public int label;
    public final ServerSettingsMainViewModel viewModel;

    public GetSelectedServerIndexContinuation(ServerSettingsMainViewModel serverSettingsMainViewModel, Resumable<? super GetSelectedServerIndexContinuation> continuation) {
        super((Resumable) continuation);
        viewModel = serverSettingsMainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks a resumed call, so indexOfSelectedServer continues from label
        // instead of starting over.
        label |= Integer.MIN_VALUE;
        return ServerSettingsMainViewModel.indexOfSelectedServer(viewModel, this);
    }
}
