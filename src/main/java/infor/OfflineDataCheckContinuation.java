/*
 * Coroutine body that asks the use case's data source whether it holds items for the use case's
 * server and returns that answer as the coroutine result. The lambda takes two arguments, a scope
 * and a continuation, and keeps the use case as its only state, so every instance queries the same
 * source and server.
 */
package infor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.branerix.dashboards.login.usecase.HasAnyOfflineDataUseCase$invoke$2", f = "HasAnyOfflineDataUseCase.kt", l = {}, m = "invokeSuspend")
public final class OfflineDataCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServerDataHolder useCase;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> valueSource) {
        // Each coroutine start gets a fresh instance bound to the same use case.
        return (Continuation<Unit>) (Continuation) new OfflineDataCheckContinuation(this.useCase, (Continuation) valueSource);
    }

    public OfflineDataCheckContinuation(ServerDataHolder useCase, Continuation<? super OfflineDataCheckContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.useCase = useCase;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        ServerDataHolder useCase;
        new OfflineDataCheckContinuation(useCase = this.useCase, continuation);
        ResultKt.throwOnFailure(Unit.INSTANCE);
        return useCase.dataSource.hasItemsForServer(useCase.server);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown here before any query runs.
        ResultKt.throwOnFailure(obj);
        ServerDataHolder useCase = this.useCase;
        return useCase.dataSource.hasItemsForServer(useCase.server);
    }
}
