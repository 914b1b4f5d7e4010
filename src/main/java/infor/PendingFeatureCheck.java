package infor;

/**
 * Task call keyed by a listener key; completes its result source with {@code false}
 * when it runs and no listener is registered for the key.
 */
public final class PendingFeatureCheck extends PendingTaskCall<Boolean> {
    public final IdentityKey<?> apiKey;

    /**
     * @param apiKey           the key looked up in the client's registered listeners.
     * @param completionSource receives the boolean result.
     */
    public PendingFeatureCheck(IdentityKey<?> apiKey, ResultSource<Boolean> completionSource) {
        super(4, completionSource);
        this.apiKey = apiKey;
    }

    @Override
    public final Feature[] getRequiredFeatures(com.google.android.gms.common.api.internal.e client) {
        if ((RegisteredListener) client.f.get(this.apiKey) != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final boolean isSatisfied(com.google.android.gms.common.api.internal.e<?> client) {
        if ((RegisteredListener) client.f.get(this.apiKey) != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final void removeResult(com.google.android.gms.common.api.internal.e<?> client) {
        if ((RegisteredListener) client.f.remove(this.apiKey) != null) {
            throw null;
        }
        // This is reached only when no listener was registered under the key, and the source then
        // completes with false.
        this.completionSource.setResult(Boolean.FALSE);
    }

    @Override
    public final void onResultsReceived(ResultTracker tracker, boolean z) {
    }
}
