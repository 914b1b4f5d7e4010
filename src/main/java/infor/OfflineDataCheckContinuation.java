package infor;

import kotlin.Unit;

@ContinuationDebugInfo(c = "com.branerix.dashboards.login.usecase.HasAnyOfflineDataUseCase$invoke$2", f = "HasAnyOfflineDataUseCase.kt", l = {}, m = "invokeSuspend")
public final class OfflineDataCheckContinuation extends SuspendTask implements BinaryFunction {
    public final ServerDataHolder useCase;

    @Override
    public final ValueSource<Unit> create(Object obj, ValueSource<?> valueSource) {
        // Creates a fresh instance bound to the new continuation, sharing the same use case.
        return (ValueSource<Unit>) (ValueSource) new OfflineDataCheckContinuation(this.useCase, (ValueSource) valueSource);
    }

    public OfflineDataCheckContinuation(ServerDataHolder useCase, ValueSource<? super OfflineDataCheckContinuation> continuation) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, (ValueSource) continuation);
        this.useCase = useCase;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ScopeHandle scope = (ScopeHandle) obj;
        ValueSource continuation = (ValueSource) obj2;
        ServerDataHolder useCase;
        new OfflineDataCheckContinuation(useCase = this.useCase, continuation);
        NavigationUtils.throwIfFailed(Unit.INSTANCE);
        // The answer is whether the data source holds any data for the holder's server.
        return useCase.dataSource.hasAnyData(useCase.server);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes through throwIfFailed before the query, and the query result is
        // returned as is.
        NavigationUtils.throwIfFailed(obj);
        ServerDataHolder useCase = this.useCase;
        return useCase.dataSource.hasAnyData(useCase.server);
    }
}
