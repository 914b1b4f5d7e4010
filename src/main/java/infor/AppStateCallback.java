/*
 * Receives camera capabilities and publishes to the host view model whether torch flash mode is
 * available.
 */
package infor;

import io.fotoapparat.capability.Capabilities;
import io.fotoapparat.parameter.Flash;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppStateCallback extends FunctionBase<Unit> implements Function1<Capabilities, Unit> {
    public final ScannerViewModel host;

    public AppStateCallback(ScannerViewModel host) {
        super(1);
        this.host = host;
    }

    @Override
    public Unit invoke(Capabilities state) {
        // A null capabilities value is published as false (no torch), so the state is always set.
        this.host.getSupportState().setValue(state != null && state.getFlashModes().contains(Flash.Torch.INSTANCE));
        return Unit.INSTANCE;
    }
}
