/*
 * Encodes an ItemSet by writing its items under a single "format" field descriptor, tagged as
 * protobuf field 1 with default int encoding. The descriptor is built once in the static block and
 * shared by every write call.
 */
package infor;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class FormatEncodingConfig implements TypedCallback {
   public static final FormatEncodingConfig INSTANCE = new FormatEncodingConfig();
   public static final FieldDescriptor FORMAT_DESCRIPTOR;

   static {
      Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
      Annotation annotation = new AnnotationImpl(1, encoding);
      HashMap map = new HashMap<>();
      map.put(annotation.annotationType(), annotation);
      FORMAT_DESCRIPTOR = new FieldDescriptor("format", MapUtils3.unmodifiableCopy(map), null);
   }

   @Override
   public final void write(Object o, Object o2) throws IOException {
      // The casts throw ClassCastException if the encoder passes any other object or writer type.
      ItemSet itemSet = (ItemSet) o;
      ((ValueWriter) o2).writeObject(FORMAT_DESCRIPTOR, itemSet.items);
   }
}
