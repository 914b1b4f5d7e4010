package infor;

import java.io.IOException;

/**
 * Every write returns a ValueWriter so calls can be chained.
 */
public interface ValueWriter {
  public ValueWriter writeObject(FieldInfo field, Object value) throws IOException;

  public ValueWriter writeBoolean(FieldInfo field, boolean value) throws IOException;

  public ValueWriter writeLong(FieldInfo field, long value) throws IOException;

  public ValueWriter writeInt(FieldInfo field, int value) throws IOException;
}
