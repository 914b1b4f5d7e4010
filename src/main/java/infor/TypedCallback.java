package infor;

/**
 * A bi-consumer that takes a value together with its ValueEncoderContext.
 */
public interface TypedCallback<T> extends IOBiConsumer<T, ValueEncoderContext> {
}
