/*
 * Encodes a String by writing it through a JsonValueWriter; one shared instance serves every call,
 * and other value or writer types fail the casts.
 */
package infor;

import java.io.IOException;

public final class StringWriterSerializer implements ValueEncoder {
   public static final StringWriterSerializer INSTANCE = new StringWriterSerializer();

   @Override
   public void write(Object obj, Object writer) throws IOException {
      String value = (String) obj;
      JsonValueWriter dataWriter = (JsonValueWriter) writer;
      dataWriter.writeString(value);
   }
}
