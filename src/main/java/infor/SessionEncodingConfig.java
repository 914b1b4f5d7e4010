/*
 * Encoder entry for SessionMessage values with one shared instance. Its static block builds tag
 * annotations for protobuf fields 1 to 4 with default int encoding, and the last goes through
 * AnnotationMapBuilder.putAnnotation. write casts its arguments to SessionMessage and ValueWriter
 * and then throws a NullPointerException.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SessionEncodingConfig implements TypedCallback {
	public static final SessionEncodingConfig INSTANCE;

	static {
		Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
		INSTANCE = new SessionEncodingConfig();
		// Per-field tag annotation maps for fields 1 to 4; the copies are not kept
		Annotation annotation = new AnnotationImpl(1, encoding);
		Map map = new HashMap<>();
		map.put(annotation.annotationType(), annotation);
		Collections.unmodifiableMap(new HashMap<>(map));
		Annotation annotation1 = new AnnotationImpl(2, encoding);
		Map map2 = new HashMap<>();
		map2.put(annotation1.annotationType(), annotation1);
		Collections.unmodifiableMap(new HashMap<>(map2));
		Annotation annotation2 = new AnnotationImpl(3, encoding);
		Map map4 = new HashMap<>();
		map4.put(annotation2.annotationType(), annotation2);
		Collections.unmodifiableMap(new HashMap<>(map4));
		AnnotationImpl annotation3 = new AnnotationImpl(4, encoding);
		HashMap map6 = new HashMap<>();
		AnnotationMapBuilder.putAnnotation(annotation3, map6, annotation3, map6);
	}

	@Override
	public final void write(final Object o, final Object o2) {
		final SessionMessage message = (SessionMessage)o;
		final ValueWriter valueWriter = (ValueWriter)o2;
		// A mismatched argument fails at the casts with ClassCastException, and matching arguments
		// reach this throw.
		throw null;
	}
}
