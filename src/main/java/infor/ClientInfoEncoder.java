/*
 * Encodes a ClientInfo for the Firebase encoders framework by writing its client type and its
 * Android client info as two named fields. The static initializer creates the singleton INSTANCE
 * and both field descriptors once. encode casts its two arguments and adds the fields, clientType
 * first.
 */
package infor;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;
import java.io.IOException;

public final class ClientInfoEncoder implements ObjectEncoder {
    public static final FieldDescriptor CLIENT_TYPE_FIELD;
    public static final FieldDescriptor ANDROID_CLIENT_INFO_FIELD;
    public static final ClientInfoEncoder INSTANCE;

    @Override
    public void encode(Object object, Object encoderObj) throws IOException {
        ClientInfo clientInfo = (ClientInfo)object;
        ObjectEncoderContext encoder = (ObjectEncoderContext)encoderObj;
        encoder.add(CLIENT_TYPE_FIELD, clientInfo.getClientType());
        encoder.add(ANDROID_CLIENT_INFO_FIELD, clientInfo.getAndroidClientInfo());
    }

    static {
        INSTANCE = new ClientInfoEncoder();
        CLIENT_TYPE_FIELD = FieldDescriptor.of("clientType");
        ANDROID_CLIENT_INFO_FIELD = FieldDescriptor.of("androidClientInfo");
    }
}
