/*
 * Continuation for a suspending call on ServerSettingsViewModel; each resumption stores the result
 * and re-enters saveIfAllowed with null and this same object.
 */
package infor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.branerix.android.commonui.serversettings.viewmodels.CUIServerSettingsDetailViewModel", f = "CUIServerSettingsDetailViewModel.kt", l = 203, m = "addBasicServer")
public final class AddBasicServerContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final ServerSettingsViewModel viewModel;

    public AddBasicServerContinuation(ServerSettingsViewModel $receiver, Continuation<Object> completion) {
        super(completion);
        this.viewModel = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resumption, following the Kotlin coroutine state-machine convention
        // for reused continuations.
        this.label |= Integer.MIN_VALUE;
        return viewModel.saveIfAllowed(null, this);
    }
}
