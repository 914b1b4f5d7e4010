/*
 * Supplies a Handler for a LoadingMaskViewModel. It returns the handler from the model's
 * handlerRef factory when that factory exists and returns non-null, otherwise a new Handler bound
 * to the main looper.
 */
package infor;

import android.os.Handler;
import android.os.Looper;

public final class HandlerProvider extends ArityFunction implements ValueFactory {
    public final LoadingMaskViewModel provider;

    @Override
    public Object create() {
        ValueFactory<Handler> handlerRef = this.provider.handlerRef;
        Handler handler;
        if (handlerRef == null) {
            handler = null;
        } else {
            handler = handlerRef.create();
        }

        return handler == null ? new Handler(Looper.getMainLooper()) : handler;
    }

    public HandlerProvider(LoadingMaskViewModel provider) {
        super(0);
        this.provider = provider;
    }
}
