/*
 * Shared TypedCallback instance whose class initializer creates tag annotations 1, 2 and 3, all
 * using Protobuf.IntEncoding.DEFAULT, and stores each one under its annotationType. Tags 1 and 2
 * end up in unmodifiable views over copied HashMaps. Tag 3 and its map are passed to
 * AnnotationMapBuilder.putAnnotation.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationEncoder3 implements TypedCallback {
    public static final AnnotationEncoder3 INSTANCE = new AnnotationEncoder3();

    @Override
    public final void write(Object obj, Object obj2) {
        // Both casts run before anything else, so an argument of any other type fails here with
        // ClassCastException.
        AnnotatedObject annotated = (AnnotatedObject) obj;
        ValueWriter writer = (ValueWriter) obj2;
        throw null;
    }


    static {
        final Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;
        // Tag annotations for the fields 1 to 3.
        Annotation firstTag = new AnnotationImpl(1, strategy);
        Map firstMap = new HashMap<>();
        firstMap.put(firstTag.annotationType(), firstTag);
        // The view wraps a fresh copy, so later puts into firstMap would not show through it.
        Collections.unmodifiableMap(new HashMap<>(firstMap));

        Annotation secondTag = new AnnotationImpl(2, strategy);
        Map secondMap = new HashMap<>();
        secondMap.put(secondTag.annotationType(), secondTag);
        Collections.unmodifiableMap(new HashMap<>(secondMap));

        AnnotationImpl thirdTag = new AnnotationImpl(3, strategy);
        HashMap thirdMap = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(thirdTag, thirdMap, thirdTag, thirdMap);
    }
}
