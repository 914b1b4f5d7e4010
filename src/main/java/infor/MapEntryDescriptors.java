package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.util.Collections;

/** The two fields a map entry is written as: its key (tag 1) and its value (tag 2). */
public final class MapEntryDescriptors {
    public static final FieldDescriptor KEY = new FieldDescriptor("key",
            Collections.singletonMap(Protobuf.class, new AnnotationImpl(1, Protobuf.IntEncoding.DEFAULT)), null);
    public static final FieldDescriptor VALUE = new FieldDescriptor("value",
            Collections.singletonMap(Protobuf.class, new AnnotationImpl(2, Protobuf.IntEncoding.DEFAULT)), null);
}
