/*
 * Exposes one shared TypedCallback whose write casts its arguments to ReportPayload and
 * ValueWriter. When the class loads, the static block builds a protobuf annotation from 1 and the
 * default integer encoding and hands it, with a fresh map, to AnnotationMapBuilder.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.util.HashMap;

public final class ReportEncoderConfig implements TypedCallback {
    public static final ReportEncoderConfig INSTANCE = new ReportEncoderConfig();

    static {
        Protobuf.IntEncoding encodingStrategy = Protobuf.IntEncoding.DEFAULT;
        AnnotationImpl reportEvent = new AnnotationImpl(1, encodingStrategy);
        HashMap hashMap = new HashMap();
        AnnotationMapBuilder.putAnnotation(reportEvent, hashMap, reportEvent, hashMap);
    }

    @Override
    public final void write(Object obj, Object valueWriter) {
        ReportPayload payload = (ReportPayload) obj;
        ValueWriter valueWriter2 = (ValueWriter) valueWriter;
        throw null;
    }
}
