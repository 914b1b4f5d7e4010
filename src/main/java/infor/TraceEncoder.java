/*
 * A singleton TypedCallback for TraceData values written through a ValueWriter, casting both
 * arguments. Its static block, which runs after INSTANCE is assigned, prepares a field-tag
 * annotation for field number 1.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.util.HashMap;

public final class TraceEncoder implements infor.TypedCallback {

    @Override
    public final void write(Object _value, Object _context) {
        infor.TraceData _item = (infor.TraceData) _value;
        infor.ValueWriter _context1 = (infor.ValueWriter) _context;
        throw null;
    }

    public static final infor.TraceEncoder INSTANCE = new infor.TraceEncoder();

    static {
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        AnnotationImpl fieldTag = new AnnotationImpl(1, encoding);
        HashMap annotationMap = new HashMap<>();
        AnnotationMapBuilder.putAnnotation(fieldTag, annotationMap, fieldTag, annotationMap);
    }
}
