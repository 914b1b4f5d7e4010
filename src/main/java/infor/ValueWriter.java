/*
 * Writes typed values, each keyed by a field descriptor. Every method returns a ValueWriter, so
 * calls can be chained, and any of them may throw IOException.
 */
package infor;

import java.io.IOException;

public interface ValueWriter {
  public ValueWriter writeObject(FieldDescriptor field, Object value) throws IOException;

  public ValueWriter writeBoolean(FieldDescriptor field, boolean value) throws IOException;

  public ValueWriter writeLong(FieldDescriptor field, long value) throws IOException;

  public ValueWriter writeInt(FieldDescriptor field, int value) throws IOException;
}
