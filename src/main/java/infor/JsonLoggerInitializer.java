/*
 * The constructor initializes the CCT transport factory with the given context, asks it for a
 * transport to the CCT destination, and then checks whether that destination's supported encodings
 * include JSON.
 */
package infor;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import android.content.Context;

public final class JsonLoggerInitializer implements OverlayMarker {
    public JsonLoggerInitializer(Context context, TransportSettings transportSettings) {
        CCTDestination destination = CCTDestination.INSTANCE;
        CctTransportFactory.initialize(context);
        CctTransportFactory.getInstance().newTransport(destination);
        if (CCTDestination.INSTANCE.getSupportedEncodings().contains(Encoding.of("json"))) {
        }
    }
}
