package infor;

/**
 * Writes a single value (a string, a boolean...) to a JsonValueWriter.
 */
public interface ValueEncoder<T> extends IOBiConsumer<T, JsonValueWriter> {
}
