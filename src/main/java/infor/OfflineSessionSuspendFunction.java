/*
 * Suspend lambda that writes login credentials to a repository's server and then updates and saves
 * session data. invoke builds a fresh copy bound to the given continuation and runs its body at
 * once, returning Unit; create builds such a copy without running it. The body sets the
 * credentials, adding a type and a last display name when params is present, then writes deviceId
 * into the session settings' displayName and calls saveServerList.
 */
package infor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Metadata that the Kotlin coroutine runtime reads for debugging; l is empty, so no suspension
 * points are recorded.
 */
@DebugMetadata(c = "com.branerix.dashboards.login.usecase.PrepareOfflineSessionUseCase$invoke$2", f = "PrepareOfflineSessionUseCase.kt", l = {}, m = "invokeSuspend")
public final class OfflineSessionSuspendFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Nullable: null selects plain credentials with no type or display name.
    public final FlaggedValue params;
    public final SessionServerPair repository;
    // Kept by reference, so the caller's array itself is what reaches the server's credential
    // setters.
    public final char[] password;
    public final String deviceId;
    public final String username;

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // The new instance's body runs immediately with Unit as the resume value; it never
        // suspends, so its result is discarded and Unit is returned.
        OfflineSessionSuspendFunction function = new OfflineSessionSuspendFunction(this.params, this.repository, this.username, this.password, this.deviceId, continuation);
        Unit unit = Unit.INSTANCE;
        function.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new OfflineSessionSuspendFunction(this.params, this.repository, this.username, this.password, this.deviceId, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before any credential is written.
        ResultKt.throwOnFailure(obj);
        FlaggedValue flaggedValue = this.params;
        if (flaggedValue == null) {
            this.repository.server.setCredentials(this.username, this.password);
        } else {
            // The type is 1 when params.first is true and 0 otherwise; for example, first = false
            // stores type 0.
            this.repository.server.setCredentialsWithType(this.username, this.password, Integer.valueOf(flaggedValue.first ? 1 : 0));
            this.repository.server.customValues.lastUserDisplayName = this.params.second;
        }
        SessionData sessionData = this.repository.sessionData;
        sessionData.settings.displayName = this.deviceId;
        sessionData.saveServerList();
        return Unit.INSTANCE;
    }

    public OfflineSessionSuspendFunction(FlaggedValue flaggedValue, SessionServerPair prepareOfflineSessionUseCase, String str, char[] cArr, String str2, Continuation<? super OfflineSessionSuspendFunction> continuation) {
        // Arity 2 matches the two-argument invoke of scope and continuation.
        super(2, (Continuation) continuation);
        this.params = flaggedValue;
        this.repository = prepareOfflineSessionUseCase;
        this.username = str;
        this.password = cArr;
        this.deviceId = str2;
    }
}
