/*
 * No-argument callback bound to a BarcodeScannerActivity. It turns scanning off in the activity's
 * view model, then asks the activity to finish if there is no camera; an unset view model throws
 * before either step.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshLambda extends FunctionBase implements Function0 {
    public final BarcodeScannerActivity owner;

    @Override
    public Object invoke() {
        ScannerViewModel viewModel = this.owner.viewModel;
        if (viewModel != null) {
            viewModel.setScanning(false);
            this.owner.finishIfNoCamera();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public RefreshLambda(BarcodeScannerActivity barcodeScannerActivity) {
        super(0);
        this.owner = barcodeScannerActivity;
    }
}
