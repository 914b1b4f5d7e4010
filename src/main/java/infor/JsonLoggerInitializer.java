package infor;

import android.content.Context;

public final class JsonLoggerInitializer implements OverlayMarker {
    /**
     * Initializes the CCT transport factory, then creates a transport for the destination.
     */
    public JsonLoggerInitializer(Context context, TransportSettings transportSettings) {
        TransportDestination destination = TransportDestination.INSTANCE;
        CctTransportFactory.initialize(context);
        CctTransportFactory.getInstance().newTransport(destination);
        if (TransportDestination.SUPPORTED_ENCODINGS.contains(new PayloadEncoding("json"))) {
        }
    }
}
