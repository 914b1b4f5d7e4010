/*
 * Encodes an InferenceStats object field by field for a protobuf encoder. The static block builds
 * one FieldDescriptor per field, each carrying a Protobuf annotation with its tag and the default
 * int encoding; write passes each field value with its descriptor to the value writer.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

public final class InferenceStatsEncoder implements TypedCallback {
    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();
    public static final FieldDescriptor LOG_EVENT_KEY;
    public static final FieldDescriptor EVENT_COUNT;
    public static final FieldDescriptor INFERENCE_DURATION_STATS;


    static {
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;

        // Tags 1, 2 and 3 are the protobuf field numbers; changing them breaks reading of data
        // already encoded.
        AnnotationImpl annotation = new AnnotationImpl(1, encoding);
        // A fresh map per descriptor, keyed by annotation type so the encoder can look up the
        // Protobuf annotation, then frozen by the unmodifiable copy.
        Map map = new HashMap();
        map.put(annotation.annotationType(), annotation);
        LOG_EVENT_KEY = new FieldDescriptor("logEventKey", MapUtils3.unmodifiableCopy(map), null);

        AnnotationImpl annotation1 = new AnnotationImpl(2, encoding);
        map = new HashMap();
        map.put(annotation1.annotationType(), annotation1);
        EVENT_COUNT = new FieldDescriptor("eventCount", MapUtils3.unmodifiableCopy(map), null);

        AnnotationImpl annotation2 = new AnnotationImpl(3, encoding);
        map = new HashMap();
        map.put(annotation2.annotationType(), annotation2);
        INFERENCE_DURATION_STATS = new FieldDescriptor("inferenceDurationStats", MapUtils3.unmodifiableCopy(map), null);
    }

    @Override
    public void write(Object inferenceStats, Object valueWriter) throws IOException {
        // Both arguments arrive untyped; anything other than InferenceStats and ValueWriter throws
        // ClassCastException.
        InferenceStats inferenceStatsPojo = (InferenceStats) inferenceStats;
        ValueWriter pojoValueWriter = (ValueWriter) valueWriter;
        pojoValueWriter.writeObject(LOG_EVENT_KEY, inferenceStatsPojo.logEventKey);
        pojoValueWriter.writeObject(EVENT_COUNT, inferenceStatsPojo.eventCount);
        pojoValueWriter.writeObject(INFERENCE_DURATION_STATS, inferenceStatsPojo.inferenceDurationStats);
    }
}
