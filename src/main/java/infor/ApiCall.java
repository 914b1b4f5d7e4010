package infor;

import androidx.annotation.RecentlyNonNull;

/**
 * A call that takes the client and the result holder and does the work.
 * @param <A> the type of the client provided in the method execution
 * @param <ResultT> the type of the result
 */
public abstract class ApiCall<A extends com.google.android.gms.common.api.Api.AnyClient, ResultT> {

    /**
     * The features passed in at construction, may be null.
     */
    public final com.google.android.gms.common.Feature[] features;
    /**
     * Set only when features are given and the flag passed in is set.
     */
    public final boolean available;
    public final int version;

    public ApiCall(com.google.android.gms.common.Feature[] features, boolean available, int version)
    {
        this.features = features;
        // Always false when features is null, whatever flag is passed.
        this.available = features != null && available;
        this.version = version;
    }

    /**
     * Executes the call and reports the result via the result holder.
     */
    public abstract void execute(@RecentlyNonNull A availabilityResponse,
                                 @RecentlyNonNull ResultSource<ResultT> resultHolder);

    /**
     * Plain field holder; enabled starts true and features and client start null.
     */
    public static class Builder<A extends com.google.android.gms.common.api.Api.AnyClient, ResultT>
    {
        public com.google.android.gms.common.Feature features[];
        public DispatchTask2 client;
        public boolean enabled = true;
    }
}
