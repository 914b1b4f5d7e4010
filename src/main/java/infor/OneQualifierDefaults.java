/*
 * Singleton callback whose class initializer builds one AnnotationImpl, numbered 1, with the
 * DEFAULT integer encoding. It passes that value through AnnotationMapBuilder.putAnnotation
 * together with an empty map.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.util.HashMap;

public final class OneQualifierDefaults implements TypedCallback {
    /**
     * Set by its field initializer, which runs before the static block below.
     */
    public static final OneQualifierDefaults INSTANCE = new OneQualifierDefaults();

    static {
        Protobuf.IntEncoding retentionPolicy2 = Protobuf.IntEncoding.DEFAULT;
        AnnotationImpl annotationValue = new AnnotationImpl(1, retentionPolicy2);
        HashMap map = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(annotationValue, map, annotationValue, map);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        OneValue oneValue = (OneValue) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw new NullPointerException();
    }
}
