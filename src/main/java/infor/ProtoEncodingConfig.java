/*
 * Encoder entry for ProtoMessage values, shared through a single static instance. The static block
 * builds protobuf tag annotations for fields 1 to 5 with default int encoding, and the fifth goes
 * through AnnotationMapBuilder.putAnnotation. write casts its arguments to ProtoMessage and
 * ValueWriter and then throws a NullPointerException without writing anything.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncodingConfig implements TypedCallback {
	public static final ProtoEncodingConfig INSTANCE;

	static {
		Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;
		INSTANCE = new ProtoEncodingConfig();
		// Per-field tag annotation maps for fields 1 to 5; the copies are not kept
		Annotation annotation = new AnnotationImpl(1, strategy);
		Map map = new HashMap<>();
		map.put(annotation.annotationType(), annotation);
		Collections.unmodifiableMap(new HashMap<>(map));
		Annotation annotation1 = new AnnotationImpl(2, strategy);
		Map map2 = new HashMap<>();
		map2.put(annotation1.annotationType(), annotation1);
		Collections.unmodifiableMap(new HashMap<>(map2));
		Annotation annotation2 = new AnnotationImpl(3, strategy);
		Map map4 = new HashMap<>();
		map4.put(annotation2.annotationType(), annotation2);
		Collections.unmodifiableMap(new HashMap<>(map4));
		Annotation annotation3 = new AnnotationImpl(4, strategy);
		Map map6 = new HashMap<>();
		map6.put(annotation3.annotationType(), annotation3);
		Collections.unmodifiableMap(new HashMap<>(map6));
		AnnotationImpl annotation4 = new AnnotationImpl(5, strategy);
		HashMap map8 = new HashMap<>();
		AnnotationMapBuilder.putAnnotation(annotation4, map8, annotation4, map8);
	}

	@Override
	public final void write(final Object o, final Object o2) {
		final ProtoMessage message = (ProtoMessage)o;
		final ValueWriter valueWriter = (ValueWriter)o2;
		// Every call ends here after the casts. A wrong argument type shows up as
		// ClassCastException and matching types as NullPointerException.
		throw null;
	}
}
