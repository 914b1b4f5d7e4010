/*
 * The constructor keeps the callback and typeface but not the request. run casts the callback to
 * FontCallbacks.Adapter, so any other callback type throws. The typeface is passed on only when
 * that adapter has a listener.
 */
package infor;

import android.graphics.Typeface;

/**
 * A {@link Runnable} that hands a loaded typeface to the waiting listener.
 */
public class TypefaceApplier implements Runnable {

    public final TypefaceCallback callback;

    public final Typeface typeface;

    public TypefaceApplier(
            final TypefaceRequest request,
            final TypefaceCallback callback,
            final Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        final TypefaceCallback callback = this.callback;
        final Typeface typeface = this.typeface;
        final FontLoader.Listener listener = ((FontCallbacks.Adapter) callback).listener;
        if (listener != null) {
            listener.onFontRetrieved(typeface);
        }
    }
}
