package infor;

import java.util.HashMap;

public final class OneQualifierDefaults implements TypedCallback {
    /**
     * The field initialiser runs before the static block, so INSTANCE exists before annotation
     * value 1 is built.
     */
    public static final OneQualifierDefaults INSTANCE = new OneQualifierDefaults();

    static {
        RetentionPolicy2 retentionPolicy2 = RetentionPolicy2.DEFAULT;
        AnnotationValue annotationValue = new AnnotationValue(1, retentionPolicy2);
        HashMap map = new HashMap<>();
        AnnotationMaps.put(annotationValue, map, annotationValue, map);
    }

    @Override
    public final void write(Object obj, Object obj2) {
        OneValue oneValue = (OneValue) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw new NullPointerException();
    }
}
