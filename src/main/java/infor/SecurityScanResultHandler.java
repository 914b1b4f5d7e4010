package infor;

import kotlin.jvm.internal.Intrinsics;

public final class SecurityScanResultHandler implements TaskCompleteListener {
    public final Transformer3 callback;
    public final SecurityStatus securityScanApiAvailability;

    public SecurityScanResultHandler(Transformer3 transformer3, SecurityStatus securityStatus) {
        this.callback = transformer3;
        this.securityScanApiAvailability = securityStatus;
    }

    @Override
    public final void onResult(Outcome outcome) {
        boolean z;
        Transformer3 transformer3 = this.callback;
        SecurityStatus securityStatus = this.securityScanApiAvailability;
        Intrinsics.checkNotNullParameter(transformer3, "$callback");
        Intrinsics.checkNotNullParameter(securityStatus, "$securityScanApiAvailability");
        Intrinsics.checkNotNullParameter(outcome, "");
        if (outcome.isSuccessful()) {
            ResultWrapper2 resultWrapper2 = (ResultHolder2.SuccessResult) outcome.getResult();
            if (resultWrapper2 == null) {
                z = false;
            } else {
                z = ((ResultHolder2.ResultData) resultWrapper2.value).isEnabled();
            }
        } else {
            z = false;
        }
        Boolean valueOf = Boolean.valueOf(z);
        transformer3.apply(new SecurityScanResult(securityStatus, valueOf, (Exception) null, (String) null, 12));
    }
}
