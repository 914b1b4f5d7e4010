/*
 * Runs one consent operation on the host's service, chosen by an action code fixed at
 * construction, and every branch first calls ensureInitialized. Action 0 processes the request.
 * Action 1 flushes the executor, requires a non-empty account id and clears consent. Action 2
 * stores a new consent status only while the consent feature is enabled, and processes it only if
 * it changed. Any other code revokes consent.
 */
package infor;

import java.util.Objects;

public final class ConsentUpdateTask implements Runnable {
    public final int action;
    public final ConsentHost host;
    public final AuthInfo request;

    /**
     * The action code only selects the branch in run; every value stores the same host and
     * request.
     */
    public ConsentUpdateTask(ConsentHost consentHost, AuthInfo authInfo, int i) {
        this.action = i;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    this.host = consentHost;
                    this.request = authInfo;
                    return;
                }
                this.host = consentHost;
                this.request = authInfo;
                return;
            }
            this.host = consentHost;
            this.request = authInfo;
            return;
        }
        this.host = consentHost;
        this.request = authInfo;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.host.service.ensureInitialized();
                this.host.service.processConsent(this.request);
                return;
            case 1:
                this.host.service.ensureInitialized();
                ConsentService service = this.host.service;
                AuthInfo authInfo = this.request;
                service.app.executor().flush();
                service.checkInitialized();
                // checkNotEmpty throws when accountId is null or empty, so clearConsent is never
                // reached without an account.
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(authInfo.accountId);
                service.clearConsent(authInfo);
                return;
            case 2:
                this.host.service.ensureInitialized();
                ConsentService service2 = this.host.service;
                AuthInfo authInfo2 = this.request;
                Objects.requireNonNull(service2);
                CoreProvider.warmUp();
                // With the consent feature disabled, the request is dropped and nothing is stored.
                if (service2.app.config.isEnabled(null, ConfigRegistry.CONSENT_ENABLED)) {
                    service2.app.executor().flush();
                    service2.checkInitialized();
                    com.google.android.gms.common.internal.Preconditions.checkNotEmpty(authInfo2.accountId);
                    ConsentStatus fromNote = ConsentStatus.fromNote(authInfo2.note);
                    // The previous status is read before setConsent overwrites it, so the change
                    // check below compares against the old value.
                    ConsentStatus previousConsent = service2.getPreviousConsent(authInfo2.accountId);
                    service2.app.logger().consentLog.log("Setting consent, package, consent", authInfo2.accountId, fromNote);
                    service2.setConsent(authInfo2.accountId, fromNote);
                    // processConsent runs only when isChangedFrom reports a difference; an
                    // unchanged status is merely stored again.
                    if (fromNote.isChangedFrom(previousConsent)) {
                        service2.processConsent(authInfo2);
                        return;
                    }
                    return;
                }
                return;
            default:
                this.host.service.ensureInitialized();
                this.host.service.revokeConsent(this.request);
                return;
        }
    }
}
