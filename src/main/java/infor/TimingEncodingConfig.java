/*
 * Encoder entry for EmptyHolderB values with one shared instance. Its static block builds tag
 * annotations for protobuf fields 1 to 3 with default int encoding, and the last goes through
 * AnnotationMapBuilder.putAnnotation. write casts its arguments and then throws a
 * NullPointerException.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TimingEncodingConfig implements TypedCallback {
	public static final TimingEncodingConfig INSTANCE;

	static {
		Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
		INSTANCE = new TimingEncodingConfig();
		// Per-field tag annotation maps for fields 1 to 3; the copies are not kept
		Annotation annotation = new AnnotationImpl(1, encoding);
		Map map = new HashMap<>();
		map.put(annotation.annotationType(), annotation);
		Collections.unmodifiableMap(new HashMap<>(map));
		Annotation annotation1 = new AnnotationImpl(2, encoding);
		Map map2 = new HashMap<>();
		map2.put(annotation1.annotationType(), annotation1);
		Collections.unmodifiableMap(new HashMap<>(map2));
		AnnotationImpl annotation2 = new AnnotationImpl(3, encoding);
		HashMap map4 = new HashMap<>();
		AnnotationMapBuilder.putAnnotation(annotation2, map4, annotation2, map4);
	}

	@Override
	public final void write(final Object o, final Object o2) {
		final EmptyHolderB emptyHolderB = (EmptyHolderB)o;
		final ValueWriter valueWriter = (ValueWriter)o2;
		// A mismatched argument fails at the casts with ClassCastException, and matching arguments
		// reach this throw.
		throw null;
	}
}
