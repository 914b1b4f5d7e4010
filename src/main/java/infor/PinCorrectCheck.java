package infor;

import kotlin.jvm.functions.Function0;

/** Asks the fragment's validator (held weakly by the view model) whether the typed PIN is right. */
public final class PinCorrectCheck extends FunctionBase<Boolean> implements Action4<Boolean> {
    public PinCorrectCheck(PinScreenViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Boolean invoke() {
        Function0<Boolean> validator = viewModel.weakCallback == null ? null : viewModel.weakCallback.get();
        return validator != null && Boolean.TRUE.equals(validator.invoke());
    }

    public final PinScreenViewModel viewModel;
}
