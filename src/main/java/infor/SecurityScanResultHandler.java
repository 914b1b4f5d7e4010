/*
 * Turns the completion of a SafetyNet Verify Apps status request into a ScanResult and passes it,
 * together with the stored SecurityStatus, to the stored callback.
 */
package infor;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SecurityScanResultHandler implements OnCompleteListener<SafetyNetApi.VerifyAppsUserResponse> {
    public final Function1<? super ScanResult, Unit> callback;
    public final SecurityStatus securityScanApiAvailability;

    public SecurityScanResultHandler(Function1<? super ScanResult, Unit> transformer3, SecurityStatus securityStatus) {
        this.callback = transformer3;
        this.securityScanApiAvailability = securityStatus;
    }

    @Override
    public final void onComplete(Task<SafetyNetApi.VerifyAppsUserResponse> outcome) {
        boolean z;
        Function1<? super ScanResult, Unit> transformer3 = this.callback;
        SecurityStatus securityStatus = this.securityScanApiAvailability;
        // These checks throw if the callback, the status or the task is null, before any result is
        // built.
        Intrinsics.checkNotNullParameter(transformer3, "$callback");
        Intrinsics.checkNotNullParameter(securityStatus, "$securityScanApiAvailability");
        Intrinsics.checkNotNullParameter(outcome, "");
        // A failed task and a null response both count as Verify Apps disabled, so the callback
        // gets false rather than no call.
        if (outcome.isSuccessful()) {
            SafetyNetApi.VerifyAppsUserResponse resultWrapper2 = outcome.getResult();
            if (resultWrapper2 == null) {
                z = false;
            } else {
                z = resultWrapper2.isVerifyAppsEnabled();
            }
        } else {
            z = false;
        }
        Boolean valueOf = Boolean.valueOf(z);
        // The last two ScanResult fields are left null here.
        transformer3.invoke(new ScanResult(securityStatus, valueOf, null, null));
    }
}
