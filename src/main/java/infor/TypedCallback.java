package infor;

/**
 * A bi-consumer that takes a value together with its ValueWriter.
 */
public interface TypedCallback<T> extends IOBiConsumer<T, ValueWriter> {
}
