package infor;

import java.io.IOException;

/**
 * A functional interface for writing value objects.
 *
 *
 * @param <TValue> The value type.
 * @param <TContext> A context type for the write target.
 *
 */
public interface IOBiConsumer<TValue,TContext> {
  
  /**
   * Write an object using the given context.
   *
   * @param value the value to write
   * @param context the context to write to
   * @throws IOException if an I/O error occurs while writing
   */
  void write(TValue value, TContext context) throws IOException;
}
