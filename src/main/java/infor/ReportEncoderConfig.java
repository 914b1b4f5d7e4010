package infor;

import java.util.HashMap;

/**
 * Stateless; the static block builds one annotation with tag 1 and the default strategy.
 */
public final class ReportEncoderConfig implements TypedCallback {
    public static final ReportEncoderConfig INSTANCE = new ReportEncoderConfig();

    static {
        EncodingStrategy encodingStrategy = EncodingStrategy.DEFAULT;
        AnnotationImpl reportEvent = new AnnotationImpl(1, encodingStrategy);
        HashMap hashMap = new HashMap();
        AnnotationMapBuilder.putAnnotation(reportEvent, hashMap, reportEvent, hashMap);
    }

    @Override
    public final void encode(Object obj, Object valueWriter) {
        ReportPayload payload = (ReportPayload) obj;
        ValueWriter valueWriter2 = (ValueWriter) valueWriter;
        throw null;
    }
}
