package infor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppStateCallback extends FunctionBase implements Function1 {
    public final CallbackHost host;

    public AppStateCallback(CallbackHost host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object l(Object obj) {
        ms state = (ms) obj;
        // A null state is treated as unsupported instead of throwing.
        this.host.supportState.m(state != null && state.b.contains(qk0.e.f));
        return Unit.INSTANCE;
    }
}
