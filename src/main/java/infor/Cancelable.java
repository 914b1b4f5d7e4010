package infor;

/**
 * A started piece of work that can be called off; the same thing as {@link Cancellable}.
 */
public interface Cancelable extends Cancellable {
}
